package com.gardevo.zhxy.school.utils.http.getHistory;

import app.net.ApiRequest;

import java.util.List;

import http.request.param.ParamPair;

/**
 * Fetches the search history for one user.
 */
public class GetHistoryUp extends ApiRequest {

    public String userId;

    @Override
    public String getUrl() {
        return "/spi?code=getHistory";
    }

    @Override
    public List<ParamPair> getHttpParams() {
        // Cleared first so a reused request does not send duplicate pairs.
        nameValue.clear();
        add("userId", userId);
        return nameValue;
    }
}
