/*
 * Parses the service swiper response, a JSON array, into a list of TopBannerInfo.
 */
package com.gardevo.zhxy.school.utils.http.serviceSwiper;

import app.net.ApiResult;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardevo.zhxy.school.utils.http.topBanner.TopBannerInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ServiceSwiperDown extends ApiResult {

    public List<TopBannerInfo> bannerInfo = new ArrayList<>();

    @Override
    public void fitData(String json) {
        // TypeToken keeps the generic element type that erasure would drop, so Gson builds
        // TopBannerInfo objects instead of maps.
        Type jsonType = new TypeToken<ArrayList<TopBannerInfo>>() {
        }.getType();
        Gson gson = new Gson();
        bannerInfo = gson.fromJson(json, jsonType);
    }
}
