/*
 * Builds the friend-list call as a fixed path with no parameters. Clearing nameValue stops
 * parameters left from an earlier use of this object from being sent.
 */
package app.api.contact;

import org.apache.http.NameValuePair;

import java.util.List;

import app.net.ApiRequest;

/** Asks for the signed-in user's friends. */
public class FriendListRequest extends ApiRequest {
    @Override
    public String getUrl() {
        return "/spi?code=friendList";
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        return nameValue;
    }
}
