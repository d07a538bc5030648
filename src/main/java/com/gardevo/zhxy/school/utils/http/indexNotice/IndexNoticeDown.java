/*
 * Decodes the home-page notice response, a JSON array, into NoticeInfo objects with Gson.
 */
package com.gardevo.zhxy.school.utils.http.indexNotice;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.net.ApiResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 功 能:app主页公告
 */

public class IndexNoticeDown extends ApiResult {

    public List<NoticeInfo> list = new ArrayList<>();

    @Override
    public void fitData(String result) {
        // The TypeToken keeps the NoticeInfo element type, and the decoded list replaces the
        // default empty one.
        Type listType = new TypeToken<ArrayList<NoticeInfo>>() {
        }.getType();
        list = new Gson().fromJson(result, listType);
    }
}
