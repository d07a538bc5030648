/*
 * Request for deleteMessage that carries userId and msgIds. msgIds is sent as one string exactly
 * as given, so the caller must join several ids into it.
 */
package com.gardevo.zhxy.school.utils.http.deleteMessage;

import app.net.ApiRequest;

import java.util.List;

import org.apache.http.NameValuePair;

public class DeleteMessageUp extends ApiRequest {

    public String userId;
    public String msgIds;

    @Override
    public String getUrl() {
        return "/spi?code=deleteMessage";
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        add("userId", userId);
        add("msgIds", msgIds);
        return nameValue;
    }
}
