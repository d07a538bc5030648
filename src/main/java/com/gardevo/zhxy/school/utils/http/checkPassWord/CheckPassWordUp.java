/*
 * Builds the checkPassWord request from the endpoint path and a single password parameter taken
 * from the public field, which must be set before sending.
 */
package com.gardevo.zhxy.school.utils.http.checkPassWord;

import app.net.ApiRequest;

import java.util.List;

import org.apache.http.NameValuePair;

public class CheckPassWordUp extends ApiRequest {

    public String password;

    @Override
    public String getUrl() {
        return "/spi?code=checkPassWord";
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        // Clearing first means repeated calls rebuild the parameters instead of adding to them.
        nameValue.clear();
        add("password", password);
        return nameValue;
    }
}
