/*
 * Request for the service-page services at the getService endpoint. After clearing any earlier
 * parameters, it always sends clientType set to 1.
 */
package com.gardevo.zhxy.school.utils.http.getService;

import app.net.ApiRequest;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 功 能:app服务页服务
 */

public class GetServiceUp extends ApiRequest {

    public GetServiceUp() {
    }

    @Override
    public String getUrl() {
        return "/spi?code=getService";
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        add("clientType","1");
        return nameValue;
    }
}
