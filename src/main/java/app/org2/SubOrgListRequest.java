/*
 * Describes the sub-organisation list call, which sends the parent organisation code as its only
 * parameter.
 */
package app.org2;

import app.net.ApiRequest;

import java.util.List;

public class SubOrgListRequest extends ApiRequest {

    public String parentOrgCode;

    @Override
    public String getUrl() {
        return "/spi?code=S20190611008";
    }

    @Override
    public List<org.apache.http.NameValuePair> getHttpParams() {
        // Cleared first so that only this one pair is returned.
        nameValue.clear();
        add("parentOrgCode", parentOrgCode);
        return nameValue;
    }
}
