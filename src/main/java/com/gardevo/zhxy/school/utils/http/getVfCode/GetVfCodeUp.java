/*
 * Request to the getVfCode endpoint for a verification code. It sends the phone field as its only
 * parameter.
 */
package com.gardevo.zhxy.school.utils.http.getVfCode;

import app.net.ApiRequest;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 功 能:app请求验证码
 */

public class GetVfCodeUp extends ApiRequest {
    public GetVfCodeUp() {
    }

    @Override
    public String getUrl() {
        return "/spi?code=getVfCode";
    }

    /**
     * Must be set before getHttpParams is called, since its value is read there.
     */
    public String phone;
    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        add("phone",phone);
        return nameValue;
    }
}
