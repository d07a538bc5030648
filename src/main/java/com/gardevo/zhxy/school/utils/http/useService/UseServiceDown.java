/*
 * Result for recording a service use; the body goes unparsed.
 */
package com.gardevo.zhxy.school.utils.http.useService;

import app.net.ApiResult;

public class UseServiceDown extends ApiResult {


    @Override
    public void fitData(String json) {
    }

}
