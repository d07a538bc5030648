/*
 * Parses the search response into a SearchInfo with Gson, replacing the preset empty object held
 * in searchInfo.
 */
package com.gardevo.zhxy.school.utils.http.searchByWord;

import app.net.ApiResult;

import com.google.gson.Gson;

public class SearchByWordDown extends ApiResult {

    public SearchInfo searchInfo = new SearchInfo();

    /**
     * 将json转换为bean
     */
    @Override
    public void fitData(String json) {
        Gson gson = new Gson();
        searchInfo = gson.fromJson(json, SearchInfo.class);
    }

}
