/*
 * Request for the new-service list. It points at the getNewService endpoint and always sends
 * clientType set to 1.
 */
package com.gardevo.zhxy.school.utils.http.getNewService;

import app.net.ApiRequest;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 功 能:app获取新服务列表
 */

public class GetNewServiceUp extends ApiRequest {

    public GetNewServiceUp() {
    }

    @Override
    public String getUrl() {
        return "/spi?code=getNewService";
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        // Resets the inherited parameter list so each call returns only clientType.
        nameValue.clear();
        add("clientType","1");
        return nameValue;
    }
}
