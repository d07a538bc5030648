/*
 * Requests the service swiper items from a fixed endpoint; getHttpParams sends no parameters, only
 * emptying the inherited list.
 */
package com.gardevo.zhxy.school.utils.http.serviceSwiper;

import app.net.ApiRequest;

import java.util.List;

import org.apache.http.NameValuePair;

public class ServiceSwiperUp extends ApiRequest {

    @Override
    public String getUrl() {
        return "/spi?code=serviceSwiper";
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        return nameValue;
    }

}
