/*
 * Decodes the account-login response into a UseInfo object with Gson and passes it to
 * BusinessCardManager.getInstance() through setUseInfo.
 */
package com.gardevo.zhxy.school.utils.http.loginByAccount;

import com.google.gson.Gson;
import app.card.BusinessCardManager;
import app.net.ApiResult;

/**
 * 功 能:app账号登入
 */

public class LoginByAccountDown extends ApiResult {

    public UseInfo useInfo = new UseInfo();//登入信息

    @Override
    public void fitData(String result) {
        useInfo = new Gson().fromJson(result, UseInfo.class);

        BusinessCardManager.getInstance().setUseInfo(useInfo);
    }
}
