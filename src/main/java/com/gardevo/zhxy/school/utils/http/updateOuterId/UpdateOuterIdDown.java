/*
 * Result for the outer id update; the response body is ignored.
 */
package com.gardevo.zhxy.school.utils.http.updateOuterId;

import app.net.ApiResult;

public class UpdateOuterIdDown extends ApiResult {


    @Override
    public void fitData(String json) {
    }

}
