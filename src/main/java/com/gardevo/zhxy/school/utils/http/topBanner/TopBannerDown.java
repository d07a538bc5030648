/*
 * Parses the top banner response, a JSON array, into the bannerInfo list, replacing the preset
 * empty list.
 */
package com.gardevo.zhxy.school.utils.http.topBanner;

import app.net.ApiResult;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TopBannerDown extends ApiResult {

    public List<TopBannerInfo> bannerInfo = new ArrayList<>();

    @Override
    public void fitData(String json) {
        // The TypeToken gives Gson the element type lost to erasure.
        Type jsonType = new TypeToken<ArrayList<TopBannerInfo>>() {
        }.getType();
        Gson gson = new Gson();
        bannerInfo = gson.fromJson(json, jsonType);
    }
}
