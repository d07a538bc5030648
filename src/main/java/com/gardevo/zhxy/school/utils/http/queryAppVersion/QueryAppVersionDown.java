/*
 * Parses the version query response body into an AppVersionInfo; fitData replaces the preset empty
 * info with a fresh Gson result.
 */
package com.gardevo.zhxy.school.utils.http.queryAppVersion;

import app.net.ApiResult;

import com.google.gson.Gson;

/**
 * 查询app版本
 */
public class QueryAppVersionDown extends ApiResult {


    public AppVersionInfo info = new AppVersionInfo();


    /**
     * 将json转换为bean
     */
    @Override
    public void fitData(String json) {
        Gson gson = new Gson();
        info = gson.fromJson(json, AppVersionInfo.class);
    }

}
