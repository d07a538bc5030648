/*
 * Builds a friend-add call to a fixed service path with two parameters: friendUserId, sent under
 * the key frientUserId, and appendInfo.
 */
package friend;

import app.net.ApiRequest;
import org.apache.http.NameValuePair;

import java.util.List;

public class FriendAddRequest extends ApiRequest {
    @Override
    public String getUrl() {
        return "/spi?code=S20190611005";
    }

    public String friendUserId;
    public String appendInfo;

    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        add("frientUserId",friendUserId);
        add("appendInfo",appendInfo);
        return nameValue;
    }
}
