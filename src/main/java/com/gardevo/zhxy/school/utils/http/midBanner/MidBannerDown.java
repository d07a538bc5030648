/*
 * Decodes the home-page banner response into TopBannerInfo objects, reusing the top-banner type,
 * and stores them in bannerInfo.
 */
package com.gardevo.zhxy.school.utils.http.midBanner;

import com.gardevo.zhxy.school.utils.http.topBanner.TopBannerInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.net.ApiResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 功 能:app主页广告
 */

public class MidBannerDown extends ApiResult {

    public List<TopBannerInfo> bannerInfo = new ArrayList<>();
    @Override
    public void fitData(String result) {
        // The TypeToken keeps the element type so Gson builds TopBannerInfo objects rather than
        // generic maps.
        Type listType = new TypeToken<ArrayList<TopBannerInfo>>() {
        }.getType();
        bannerInfo = new Gson().fromJson(result, listType);
    }
}
