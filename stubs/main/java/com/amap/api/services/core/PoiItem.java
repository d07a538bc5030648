/*
 * Stand-in for AMap's search SDK (its servers are not reachable here): one place of the list that
 * ships with the stand-in (places.tsv beside this class).
 */
package com.amap.api.services.core;

public class PoiItem {
    private final String title;
    private final String category;
    private final String provinceName;
    private final String cityName;
    private final String adName;
    private final String snippet;
    private final LatLonPoint point;
    private String direction = "";

    PoiItem(String[] row) {
        title = row[0];
        category = row[1];
        provinceName = row[2];
        cityName = row[3];
        adName = row[4];
        snippet = row[5];
        point = new LatLonPoint(Double.parseDouble(row[6]), Double.parseDouble(row[7]));
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdName() {
        return adName;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    /** The compass direction of this place from the search centre, "" outside a search. */
    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }
}
