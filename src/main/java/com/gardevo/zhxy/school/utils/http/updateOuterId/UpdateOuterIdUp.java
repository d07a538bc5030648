/*
 * Request that sends the caller-set id to the outer id update endpoint.
 */
package com.gardevo.zhxy.school.utils.http.updateOuterId;

import app.net.ApiRequest;

import java.util.List;

import org.apache.http.NameValuePair;

public class UpdateOuterIdUp extends ApiRequest {
    public String id;

    @Override
    public String getUrl() {
        return "/spi?code=updateOuterId";
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        // The parameter key is upper-case ID, unlike the lower-case field name.
        add("ID", id);
        return nameValue;
    }

}
