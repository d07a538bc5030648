/*
 * Describes the group-detail call, which sends the numeric groupId as text.
 */
package app.groupinfo;

import app.net.ApiRequest;

import java.util.List;

public class GroupInfoRequest extends ApiRequest {

    public int groupId;

    @Override
    public String getUrl() {
        return "/spi?code=S20190621001";
    }

    @Override
    public List<org.apache.http.NameValuePair> getHttpParams() {
        nameValue.clear();
        // Concatenating with "" gives the int's decimal text, so 42 becomes "42".
        add("groupId", groupId + "");
        return nameValue;
    }
}
