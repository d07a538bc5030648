/*
 * Request for home-page news at the indexNews endpoint. It sends no parameters and returns the
 * cleared inherited list.
 */
package com.gardevo.zhxy.school.utils.http.indexNews;

import app.net.ApiRequest;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 功 能:app主页新闻
 */

public class IndexNewsUp extends ApiRequest {

    public IndexNewsUp() {
    }

    @Override
    public String getUrl() {
        return "/spi?code=indexNews";
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        return nameValue;
    }
}
