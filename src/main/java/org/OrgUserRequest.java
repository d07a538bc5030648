/*
 * Requests an organisation's users from a fixed service path, passing orgCode; the "" +
 * concatenation sends the text "null" when orgCode is unset.
 */
package org;

import app.net.ApiRequest;
import org.apache.http.NameValuePair;

import java.util.List;

public class OrgUserRequest extends ApiRequest {
    @Override
    public String getUrl() {
        return "/spi?code=S20190611007";
    }

    public String orgCode;

    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        add("orgCode",""+orgCode);
        return nameValue;
    }
}
