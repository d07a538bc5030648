/*
 * Decodes the home-page service list from JSON with Gson, then appends one extra entry named 全部服务
 * with id 999 after the decoded services.
 */
package com.gardevo.zhxy.school.utils.http.indexService;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.net.ApiResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 功 能:app主页服务
 */

public class IndexServiceDown extends ApiResult {

    public List<IndexServiceInfo> list = new ArrayList<>();
    @Override
    public void fitData(String result) {
        // The extra entry is built before parsing but added only once the decoded list has
        // replaced the field. For example, a response with two services yields three entries.
        IndexServiceInfo info = new IndexServiceInfo();
        info.setServiceName("全部服务");
        info.setServiceId("999");
        Type listType = new TypeToken<ArrayList<IndexServiceInfo>>() {
        }.getType();
        list = new Gson().fromJson(result, listType);
        list.add(info);
    }
}
