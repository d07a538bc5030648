/*
 * Builds the bottom-menu call as a fixed path with no parameters. Clearing nameValue drops any
 * parameters left from an earlier use of this object.
 */
package app.api.menu;

import org.apache.http.NameValuePair;

import java.util.List;

import app.net.ApiRequest;

/** Asks for the signed-in user's bottom menu. */
public class MenuRequest extends ApiRequest {
    @Override
    public String getUrl() {
        return "/spi?code=menu";
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        return nameValue;
    }
}
