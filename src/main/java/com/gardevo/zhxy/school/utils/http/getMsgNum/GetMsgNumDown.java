/*
 * Parses the response body as a plain integer into num; a non-numeric body makes Integer.parseInt
 * throw.
 */
package com.gardevo.zhxy.school.utils.http.getMsgNum;

import app.net.ApiResult;

/**
 * app 获取消息条数
 */

public class GetMsgNumDown extends ApiResult {
    public int num = 0;
    @Override
    public void fitData(String result) {
        num = Integer.parseInt(result);
    }
}
