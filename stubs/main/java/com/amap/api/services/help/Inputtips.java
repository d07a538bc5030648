/*
 * Stand-in for AMap's input tips (its servers are not reachable here), over the place list that
 * ships with the stand-in: the places whose name or address contains the typed text (in the city
 * when the query is limited to one), answered on the main thread with AMap's success code 1000.
 */
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final List<Tip> tips = new ArrayList<>();
        if (!TextUtils.isEmpty(query.keyword)) {
            for (PoiItem place : Places.all()) {
                boolean inCity = !query.cityLimit || TextUtils.isEmpty(query.city) || place.getCityName().equals(query.city);
                if (inCity && (place.getTitle().contains(query.keyword) || place.getSnippet().contains(query.keyword))) {
                    tips.add(new Tip(place));
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetInputtips(tips, 1000);
                }
            }
        });
    }
}
