/*
 * Decodes the service-page response, a JSON array, into AllServiceInfo objects with Gson and
 * stores them in list.
 */
package com.gardevo.zhxy.school.utils.http.getService;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.net.ApiResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 功 能:app服务页服务
 */

public class GetServiceDown extends ApiResult {

    public List<AllServiceInfo> list = new ArrayList<>();

    @Override
    public void fitData(String result) {
        // The TypeToken keeps the element type so that Gson builds AllServiceInfo objects.
        Type listType = new TypeToken<ArrayList<AllServiceInfo>>() {
        }.getType();
        list = new Gson().fromJson(result, listType);
    }
}
