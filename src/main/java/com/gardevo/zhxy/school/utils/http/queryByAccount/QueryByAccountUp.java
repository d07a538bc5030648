package com.gardevo.zhxy.school.utils.http.queryByAccount;

import app.net.ApiRequest;

import java.util.List;

import m.a.a.a;

/**
 * Sends no parameters, so the account is not passed in this request.
 */
public class QueryByAccountUp extends ApiRequest {


    @Override
    public String getUrl() {
        return "/spi?code=queryByAccount";
    }

    @Override
    public List<a> getHttpParams() {
        // Clearing keeps a reused request from sending leftover pairs.
        nameValue.clear();
        return nameValue;
    }

}
