/*
 * Phone-login request to the loginByPhone endpoint, sending phone and vfCode.
 */
package com.gardevo.zhxy.school.utils.http.loginByPhone;

import app.net.ApiRequest;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 功 能:app验证码登入
 */

public class LoginByPhoneUp extends ApiRequest {

    public LoginByPhoneUp() {
    }

    @Override
    public String getUrl() {
        return "/spi?code=loginByPhone";
    }

    public String phone;
    public String vfCode;
    @Override
    public List<NameValuePair> getHttpParams() {
        // Both fields are read here, so they must be set before this call; clearing first drops
        // any earlier values.
        nameValue.clear();
        add("phone",phone);
        add("vfCode",vfCode);
        return nameValue;
    }
}
