/*
 * Builds the logout call as a fixed path with no parameters. Clearing nameValue drops any
 * parameters left from an earlier use of this object.
 */
package app.api.ping;

import org.apache.http.NameValuePair;

import java.util.List;

import app.net.ApiRequest;

/** Ends the session on the server (logout). */
public class PingRequest extends ApiRequest {
    @Override
    public String getUrl() {
        return "/spi?code=ping";
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        return nameValue;
    }
}
