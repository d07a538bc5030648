/*
 * Requests account data from a fixed endpoint with no parameters; getHttpParams only empties the
 * inherited list and returns it.
 */
package com.gardevo.zhxy.school.utils.http.queryByAccount;

import app.net.ApiRequest;

import java.util.List;

import org.apache.http.NameValuePair;

public class QueryByAccountUp extends ApiRequest {


    @Override
    public String getUrl() {
        return "/spi?code=queryByAccount";
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        return nameValue;
    }

}
