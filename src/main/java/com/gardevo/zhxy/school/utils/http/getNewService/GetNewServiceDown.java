/*
 * Turns a JSON array in the response body into a list of ServiceInfo objects using Gson.
 */
package com.gardevo.zhxy.school.utils.http.getNewService;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.net.ApiResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 功 能:app获取新服务列表
 */

public class GetNewServiceDown extends ApiResult {

    public List<ServiceInfo> list = new ArrayList<>();

    @Override
    public void fitData(String result) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ServiceInfo elements rather than generic maps.
        Type listType = new TypeToken<ArrayList<ServiceInfo>>() {
        }.getType();
        list = new Gson().fromJson(result, listType);
    }
}
