/*
 * Builds the version query request from a fixed endpoint, a constant client type and realVersion.
 */
package com.gardevo.zhxy.school.utils.http.queryAppVersion;

import app.net.ApiRequest;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 查询app版本
 */
public class QueryAppVersionUp extends ApiRequest {

    public String realVersion;

    @Override
    public String getUrl() {
        return "/spi?code=queryAppVersion";
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        // Clearing the reused list keeps repeated calls from stacking parameters.
        nameValue.clear();
        add("clientType", "1");
        add("realVersion", realVersion);
        return nameValue;
    }

}
