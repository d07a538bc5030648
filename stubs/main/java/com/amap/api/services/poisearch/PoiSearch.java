/*
 * Stand-in for AMap's POI search (its servers are not reachable here), over the place list that
 * ships with it: a search near a point answers the places within the radius, nearest first,
 * filtered by the keyword (in the title) and the category, at most a page of them. The answer comes
 * on the main thread with AMap's success code 1000.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        final String keyword;
        final String category;
        final String city;
        int pageSize = 20;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The stub searches on the calling thread before anything is posted. AMap's searchPOIAsyn
     * instead queries AMap's servers away from the main thread, so here only the callback is
     * handed to the main looper.
     */
    public void searchPOIAsyn() {
        final PoiResult result = new PoiResult(query, search());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, 1000);
                }
            }
        });
    }

    ArrayList<PoiItem> search() {
        ArrayList<PoiItem> found = new ArrayList<>();
        for (PoiItem place : Places.all()) {
            if (!TextUtils.isEmpty(query.keyword) && !place.getTitle().contains(query.keyword)) {
                continue;
            }
            if (!TextUtils.isEmpty(query.category) && !place.getCategory().equals(query.category)) {
                continue;
            }
            if (!TextUtils.isEmpty(query.city) && !place.getCityName().equals(query.city)) {
                continue;
            }
            if (bound != null) {
                if (bound.center.distanceTo(place.getLatLonPoint()) > bound.radius) {
                    continue;
                }
                place.setDirection(Places.direction(bound.center, place.getLatLonPoint()));
            }
            found.add(place);
        }
        if (bound != null) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Double.compare(bound.center.distanceTo(a.getLatLonPoint()), bound.center.distanceTo(b.getLatLonPoint()));
                }
            });
        }
        while (found.size() > query.pageSize) {
            found.remove(found.size() - 1);
        }
        return found;
    }
}
