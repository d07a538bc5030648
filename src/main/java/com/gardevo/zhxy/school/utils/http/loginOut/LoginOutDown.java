/*
 * Result for the sign-out request; the response body is not read.
 */
package com.gardevo.zhxy.school.utils.http.loginOut;

import app.net.ApiResult;

/**
 * 功 能:app退出登入
 */

public class LoginOutDown extends ApiResult {
    @Override
    public void fitData(String result) {
    }
}
