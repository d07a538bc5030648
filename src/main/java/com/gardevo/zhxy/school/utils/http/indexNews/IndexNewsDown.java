/*
 * Decodes the home-page news response, a JSON array, into NewsInfo objects with Gson.
 */
package com.gardevo.zhxy.school.utils.http.indexNews;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.net.ApiResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 功 能:app主页新闻
 */

public class IndexNewsDown extends ApiResult {

    public List<NewsInfo> list = new ArrayList<>();

    @Override
    public void fitData(String result) {
        // The TypeToken keeps the NewsInfo element type, and the decoded list replaces the default
        // empty one.
        Type listType = new TypeToken<ArrayList<NewsInfo>>() {
        }.getType();
        list = new Gson().fromJson(result, listType);
    }
}
