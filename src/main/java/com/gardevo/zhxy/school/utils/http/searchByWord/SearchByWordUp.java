/*
 * Search request that posts the caller's userId and content text plus a fixed client type to one
 * endpoint.
 */
package com.gardevo.zhxy.school.utils.http.searchByWord;

import app.net.ApiRequest;

import java.util.List;

import org.apache.http.NameValuePair;

public class SearchByWordUp extends ApiRequest {
    public String userId;
    public String content;

    @Override
    public String getUrl() {
        return "/spi?code=searchByWord";
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        // Emptied first so repeated calls send three pairs only.
        nameValue.clear();
        add("userId", userId);
        add("content", content);
        add("clientType", "1");
        return nameValue;
    }

}
