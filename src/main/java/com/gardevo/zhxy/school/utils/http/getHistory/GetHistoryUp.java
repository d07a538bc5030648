/*
 * Request for the getHistory endpoint that sends the userId field as its only parameter; set
 * userId before the request is started.
 */
package com.gardevo.zhxy.school.utils.http.getHistory;

import app.net.ApiRequest;

import java.util.List;

import org.apache.http.NameValuePair;

public class GetHistoryUp extends ApiRequest {

    public String userId;

    @Override
    public String getUrl() {
        return "/spi?code=getHistory";
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        add("userId", userId);
        return nameValue;
    }
}
