/*
 * Result type for deleteHistory; the response body is never parsed.
 */
package com.gardevo.zhxy.school.utils.http.deleteHistory;

import app.net.ApiResult;

public class DeleteHistoryDown extends ApiResult {

    @Override
    public void fitData(final String data) {
    }
}
