/*
 * Result type for deleteMessage; the response body is never parsed.
 */
package com.gardevo.zhxy.school.utils.http.deleteMessage;

import app.net.ApiResult;

public class DeleteMessageDown extends ApiResult {

    @Override
    public void fitData(final String data) {
    }
}
