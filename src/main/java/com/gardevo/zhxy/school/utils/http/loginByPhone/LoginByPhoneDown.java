/*
 * Decodes the verification-code login response into the UseInfo type that account login also uses,
 * then hands it to BusinessCardManager.getInstance() through setUseInfo.
 */
package com.gardevo.zhxy.school.utils.http.loginByPhone;

import com.gardevo.zhxy.school.utils.http.loginByAccount.UseInfo;

import com.google.gson.Gson;
import app.card.BusinessCardManager;
import app.net.ApiResult;

/**
 * 功 能:app验证码登入
 */

public class LoginByPhoneDown extends ApiResult {

    public UseInfo useInfo = new UseInfo();;//登入信息
    @Override
    public void fitData(String result) {
        useInfo = new Gson().fromJson(result,UseInfo.class);
        BusinessCardManager.getInstance().setUseInfo(useInfo);
    }
}
