/*
 * Requests a user list filtered by userName from a fixed service path; a null userName is sent as
 * the text "null".
 */
package userList;

import app.net.ApiRequest;
import org.apache.http.NameValuePair;

import java.util.List;

public class UserInfoListRequest extends ApiRequest {
    @Override
    public String getUrl() {
        return "/spi?code=S20190528005";
    }

    public String userName;

    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        add("userName", ""+userName);
        return nameValue;
    }
}
