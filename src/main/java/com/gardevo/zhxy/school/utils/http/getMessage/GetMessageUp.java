/*
 * Request for one page of a user's messages, sending userId and the pageIndex field.
 */
package com.gardevo.zhxy.school.utils.http.getMessage;

import app.net.ApiRequest;

import java.util.List;

import org.apache.http.NameValuePair;

public class GetMessageUp extends ApiRequest {

    public String userId;
    public int pageIndex;

    @Override
    public String getUrl() {
        return "/spi?code=getMessage";
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        add("userId", userId);
        // The int is sent as its decimal text, so 2 becomes "2".
        add("pageIndex", pageIndex + "");
        return nameValue;
    }
}
