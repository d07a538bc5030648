/*
 * Request for personal information at the getPersonMsg endpoint. It adds no parameters, so the
 * list it returns is the cleared, empty inherited list.
 */
package com.gardevo.zhxy.school.utils.http.getPersonMsg;

import app.net.ApiRequest;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 功 能:app请求个人信息
 */

public class GetPersonMsgUp extends ApiRequest {
    public GetPersonMsgUp() {
    }

    @Override
    public String getUrl() {
        return "/spi?code=getPersonMsg";
    }
    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        return nameValue;
    }
}
