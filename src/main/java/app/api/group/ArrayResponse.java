package app.api.group;

import app.net.ApiResult;

/** An answer whose data the caller does not read (a list, or nothing). */
public class ArrayResponse extends ApiResult {
    @Override
    public void fitData(String data) {
    }
}
