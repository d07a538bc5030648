/*
 * Request for home-page services at the indexService endpoint. After clearing earlier parameters,
 * it always sends clientType set to 1.
 */
package com.gardevo.zhxy.school.utils.http.indexService;

import app.net.ApiRequest;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 功 能:app主页服务
 */

public class IndexServiceUp extends ApiRequest {

    public IndexServiceUp() {
    }

    @Override
    public String getUrl() {
        return "/spi?code=indexService";
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        add("clientType","1");
        return nameValue;
    }
}
