package com.gardevo.zhxy.school.utils.http.readMessage;

import app.net.ApiRequest;

import java.util.List;

import m.a.a.a;

/**
 * Marks one message as read for one user.
 */
public class ReadMessageUp extends ApiRequest {

    public String userId;
    public String msgId;

    @Override
    public String getUrl() {
        return "/spi?code=readMessage";
    }

    @Override
    public List<a> getHttpParams() {
        // Cleared first so each call sends exactly userId and msgId.
        nameValue.clear();
        add("userId", userId);
        add("msgId", msgId);
        return nameValue;
    }

}
