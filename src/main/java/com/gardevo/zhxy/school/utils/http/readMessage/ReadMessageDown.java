/*
 * Result for marking a message read; the body is not parsed.
 */
package com.gardevo.zhxy.school.utils.http.readMessage;

import app.net.ApiResult;

public class ReadMessageDown extends ApiResult {


    @Override
    public void fitData(String json) {
    }

}
