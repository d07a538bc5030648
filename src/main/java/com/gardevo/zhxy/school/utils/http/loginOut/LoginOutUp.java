/*
 * Sign-out request to the endpoint with code signOut. getHttpParams clears the inherited list and
 * adds nothing, so the request carries no parameters.
 */
package com.gardevo.zhxy.school.utils.http.loginOut;

import app.net.ApiRequest;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 功 能:app退出登入
 */

public class LoginOutUp extends ApiRequest {
    public LoginOutUp() {
    }

    @Override
    public String getUrl() {
        return "/spi?code=signOut";
    }

    public String userId;
    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        return nameValue;
    }
}
