/*
 * Describes the group-update call, which sends a numeric group id and a content string.
 */
package app.groupupdate;

import app.net.ApiRequest;

import java.util.List;

public class GroupUpdateRequest extends ApiRequest {
    public int groupId;
    public String content;

    @Override
    public String getUrl() {
        return "/spi?code=S20190918001";
    }

    @Override
    public List<org.apache.http.NameValuePair> getHttpParams() {
        nameValue.clear();
        add("groupId", groupId + "");
        // Adding "" turns a null content into the text "null" instead of passing null on.
        add("content", content + "");
        return nameValue;
    }
}
