/*
 * Requests the users of an organization, sending orgCode and reqUserId; HttpTask drops either one
 * from the form when it is null.
 */
package app.user;

import app.net.ApiRequest;

import java.util.List;

import org.apache.http.NameValuePair;

public class OrgUserRequest extends ApiRequest {
    public String orgCode;
    public String reqUserId;

    @Override
    public String getUrl() {
        return "/spi?code=S20190728001";
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        add("orgCode", orgCode);
        add("reqUserId", reqUserId);
        return nameValue;
    }
}
