/*
 * Request for the mid-page banners. Its endpoint code is indexSwiper, and it sends no parameters.
 */
package com.gardevo.zhxy.school.utils.http.midBanner;

import app.net.ApiRequest;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 功 能:app主页广告
 */

public class MidBannerUp extends ApiRequest {
    public MidBannerUp() {
    }

    @Override
    public String getUrl() {
        return "/spi?code=indexSwiper";
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        return nameValue;
    }
}
