/*
 * Request for the deleteHistory endpoint that sends the userId field as its only parameter; set
 * userId before the request is started.
 */
package com.gardevo.zhxy.school.utils.http.deleteHistory;

import app.net.ApiRequest;

import java.util.List;

import org.apache.http.NameValuePair;

public class DeleteHistoryUp extends ApiRequest {

    public String userId;

    @Override
    public String getUrl() {
        return "/spi?code=deleteHistory";
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        add("userId", userId);
        return nameValue;
    }
}
