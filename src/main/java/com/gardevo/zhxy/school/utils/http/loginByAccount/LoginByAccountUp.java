/*
 * Account-login request to the loginByAccount endpoint. Callers set loginCode and password on the
 * public fields before the parameters are built.
 */
package com.gardevo.zhxy.school.utils.http.loginByAccount;

import app.net.ApiRequest;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 功 能:app账号登入
 */

public class LoginByAccountUp extends ApiRequest {

    public LoginByAccountUp() {
    }

    @Override
    public String getUrl() {
        return "/spi?code=loginByAccount";
    }

    public String loginCode;//登入账号
    public String password;//登入密码
    @Override
    public List<NameValuePair> getHttpParams() {
        // Clearing first means each call sends only the current values of the two fields.
        nameValue.clear();
        add("loginCode",loginCode);
        add("password",password);
        return nameValue;
    }
}
