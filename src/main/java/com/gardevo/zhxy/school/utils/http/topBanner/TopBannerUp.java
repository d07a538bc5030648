/*
 * Requests the top banners from a fixed endpoint with no parameters; getHttpParams just empties
 * and returns the inherited list.
 */
package com.gardevo.zhxy.school.utils.http.topBanner;

import app.net.ApiRequest;

import java.util.List;

import org.apache.http.NameValuePair;

public class TopBannerUp extends ApiRequest {

    @Override
    public String getUrl() {
        return "/spi?code=indexTopSwiper";
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        return nameValue;
    }

}
