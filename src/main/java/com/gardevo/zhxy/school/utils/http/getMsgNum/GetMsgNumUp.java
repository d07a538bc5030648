/*
 * Request for the message count. It targets the getMsgNum endpoint and sends the current userId as
 * its only parameter.
 */
package com.gardevo.zhxy.school.utils.http.getMsgNum;

import app.net.ApiRequest;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * app 获取消息条数
 */

public class GetMsgNumUp extends ApiRequest {

    @Override
    public String getUrl() {
        return "/spi?code=getMsgNum";
    }

    public String userId;//用户id

    @Override
    public List<NameValuePair> getHttpParams() {
        // Clearing the inherited list first keeps repeated calls from piling up old parameters.
        nameValue.clear();
        add("userId",userId);
        return nameValue;
    }
}
