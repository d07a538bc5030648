/* Stand-in for AMap's place data (its servers are not reachable here): the list in places.tsv. */
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Places {

    /** Every place of the list, read afresh on each call, so a search may mark its copies. */
    public static List<PoiItem> all() {
        List<PoiItem> places = new ArrayList<>();
        try (InputStream in = Places.class.getResourceAsStream("places.tsv");
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    places.add(new PoiItem(line.split("\t")));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("places.tsv cannot be read", e);
        }
        return places;
    }

    /** One of the eight compass directions (in Chinese, as AMap gives them) from one point to another. */
    public static String direction(LatLonPoint from, LatLonPoint to) {
        double dy = to.getLatitude() - from.getLatitude();
        double dx = (to.getLongitude() - from.getLongitude()) * Math.cos(Math.toRadians(from.getLatitude()));
        double angle = (Math.toDegrees(Math.atan2(dx, dy)) + 360) % 360;
        String[] names = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
        return names[(int) Math.round(angle / 45) % 8];
    }
}
