package app.api.ping;

import app.net.ApiResult;

/** The answer to a logout; it carries no data. */
public class PingResponse extends ApiResult {
    @Override
    public void fitData(String data) {
    }
}
