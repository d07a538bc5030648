/*
 * Builds a user search call to a fixed service path with userName and userCode. Both default to
 * the empty string, so unset fields go out as "" rather than null.
 */
package userSearch;

import app.net.ApiRequest;
import org.apache.http.NameValuePair;

import java.util.List;

public class UserSearchRequest extends ApiRequest {
    @Override
    public String getUrl() {
        return "/spi?code=S20190611006";
    }

    public String userName = "";
    public String userCode = "";

    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        add("userName",userName);
        add("userCode",userCode);
        return nameValue;
    }
}
