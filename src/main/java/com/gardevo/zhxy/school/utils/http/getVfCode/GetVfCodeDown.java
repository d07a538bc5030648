/*
 * Result for the verification-code request; the response body is ignored.
 */
package com.gardevo.zhxy.school.utils.http.getVfCode;

import app.net.ApiResult;

/**
 * 功 能:app请求验证码
 */

public class GetVfCodeDown extends ApiResult {
    @Override
    public void fitData(String result) {

    }
}
