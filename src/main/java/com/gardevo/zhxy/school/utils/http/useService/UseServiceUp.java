/*
 * Request that records one service use, sending the caller-set userId and serviceId to a fixed
 * endpoint.
 */
package com.gardevo.zhxy.school.utils.http.useService;

import app.net.ApiRequest;

import java.util.List;

import org.apache.http.NameValuePair;

public class UseServiceUp extends ApiRequest {
    public String userId;
    public String serviceId;

    @Override
    public String getUrl() {
        return "/spi?code=useService";
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        // Emptied first so each call sends just these two pairs.
        nameValue.clear();
        add("userId", userId);
        add("serviceId", serviceId);
        return nameValue;
    }

}
