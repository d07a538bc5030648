/*
 * Describes the group-list call by its service path and two form parameters, groupType and userId,
 * both sent exactly as set.
 */
package app.group2;

import app.net.ApiRequest;

import java.util.List;

public class GroupListRequest extends ApiRequest {

    //groupType, userId
    public String groupType;
    public String userId;

    @Override
    public String getUrl() {
        return "/spi?code=S20190528002";
    }

    @Override
    public List<org.apache.http.NameValuePair> getHttpParams() {
        // Cleared first so that the list holds only these two pairs.
        nameValue.clear();
        add("groupType", groupType);
        add("userId", userId);
        return nameValue;
    }
}
