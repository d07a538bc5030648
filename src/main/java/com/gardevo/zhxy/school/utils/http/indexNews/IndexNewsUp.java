package com.gardevo.zhxy.school.utils.http.indexNews;

import app.net.ApiRequest;

import java.util.List;

import lib.http.param.HttpParam;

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

    /**
     * Sends no parameters. Clearing keeps the list empty on reuse.
     */
    @Override
    public List<HttpParam> getHttpParams() {
        nameValue.clear();
        return nameValue;
    }
}
