package app.api.friend;

import org.apache.http.NameValuePair;

import java.util.List;

import app.net.ApiRequest;

/** Asks whether a user is already the signed-in user's friend. */
public class FriendExistsRequest extends ApiRequest {
    public String friendUserId;

    @Override
    public String getUrl() {
        return "/spi?code=friendExists";
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        add("friendUserId", friendUserId);
        return nameValue;
    }
}
