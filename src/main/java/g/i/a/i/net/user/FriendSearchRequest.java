/*
 * Builds a request for one fixed service path carrying two form parameters: the friend's user id
 * and searchType, which defaults to 2.
 */
package g.i.a.i.net.user;

import java.util.List;

import app.net.ApiRequest;

public class FriendSearchRequest extends ApiRequest {
    public String friendUserId;
    public int searchType = 2;

    @Override
    public String getUrl() {
        return "/spi?code=S20190611001";
    }

    @Override
    public List<org.apache.http.NameValuePair> getHttpParams() {
        // Clearing first keeps repeated calls from adding duplicate parameters; a null
        // friendUserId is sent as the text null.
        nameValue.clear();
        add("frientUserId", "" + friendUserId);
        add("searchType", "" + searchType);
        return nameValue;
    }
}
