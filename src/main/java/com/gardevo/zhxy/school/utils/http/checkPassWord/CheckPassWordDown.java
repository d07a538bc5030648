/*
 * Parses the checkPassWord response body with Gson into a CheckPassWordInfo, replacing the default
 * empty instance.
 */
package com.gardevo.zhxy.school.utils.http.checkPassWord;

import com.google.gson.Gson;
import app.net.ApiResult;

public class CheckPassWordDown extends ApiResult {

    public CheckPassWordInfo info = new CheckPassWordInfo();

    @Override
    public void fitData(final String data) {
        Gson gson = new Gson();
        info = gson.fromJson(data, CheckPassWordInfo.class);

    }
}
