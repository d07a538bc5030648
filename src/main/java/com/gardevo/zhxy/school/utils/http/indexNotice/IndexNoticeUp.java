/*
 * Request for home-page notices at the indexNotice endpoint. It sends no parameters and returns
 * the cleared inherited list.
 */
package com.gardevo.zhxy.school.utils.http.indexNotice;

import app.net.ApiRequest;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 功 能:app主页公告
 */

public class IndexNoticeUp extends ApiRequest {
    public IndexNoticeUp() {
    }

    @Override
    public String getUrl() {
        return "/spi?code=indexNotice";
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        return nameValue;
    }
}
