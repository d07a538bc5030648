/*
 * Parses the account query response into a UseInfo via Gson, replacing the preset empty object,
 * which callers read from the public useInfo field.
 */
package com.gardevo.zhxy.school.utils.http.queryByAccount;

import app.net.ApiResult;

import com.google.gson.Gson;
import com.gardevo.zhxy.school.utils.http.loginByAccount.UseInfo;

public class QueryByAccountDown extends ApiResult {

    public UseInfo useInfo = new UseInfo();


    /**
     * 将json转换为bean
     */
    @Override
    public void fitData(String json) {
        Gson gson = new Gson();
        useInfo = gson.fromJson(json, UseInfo.class);
    }

}
