package app.api.group;

import org.apache.http.NameValuePair;

import java.util.List;

import app.net.ApiRequest;

/** Applies to join a group, with the applicant and a note for the group's owner. */
public class GroupRequest extends ApiRequest {
    public String groupId;
    public String reqUserId;
    public String remark;

    @Override
    public String getUrl() {
        return "/spi?code=joinGroup";
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        add("groupId", groupId);
        add("reqUserId", reqUserId);
        add("remark", remark);
        return nameValue;
    }
}
