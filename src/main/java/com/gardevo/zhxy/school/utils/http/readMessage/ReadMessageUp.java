/*
 * Request that marks one message read, sending the caller-set userId and msgId to a fixed
 * endpoint.
 */
package com.gardevo.zhxy.school.utils.http.readMessage;

import app.net.ApiRequest;

import java.util.List;

import org.apache.http.NameValuePair;

public class ReadMessageUp extends ApiRequest {

    public String userId;
    public String msgId;

    @Override
    public String getUrl() {
        return "/spi?code=readMessage";
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        // Emptied first so each call sends exactly two pairs.
        nameValue.clear();
        add("userId", userId);
        add("msgId", msgId);
        return nameValue;
    }

}
