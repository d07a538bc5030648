/*
 * Decodes the personal-information response, a JSON array of key/value rows, into UserDetail
 * entries with Gson.
 */
package com.gardevo.zhxy.school.utils.http.getPersonMsg;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.net.ApiResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 功 能:app请求个人信息
 */

public class GetPersonMsgDown extends ApiResult {

    public List<UserDetail> list = new ArrayList<>();
    @Override
    public void fitData(String result) {
        Type listType = new TypeToken<ArrayList<UserDetail>>() {
        }.getType();
        // The decoded list replaces the default empty one instead of adding to it.
        list = new Gson().fromJson(result, listType);
    }
}
