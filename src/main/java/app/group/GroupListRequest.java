/*
 * Requests one page of groups filtered by groupCode and groupName; page starts at 1 and pageSize
 * at 50.
 */
package app.group;

import app.net.ApiRequest;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 群列表请求
 */
public class GroupListRequest extends ApiRequest {
    public String groupCode;
    public String groupName;
    public int page = 1; // 默认1
    public int pageSize = 50; // 默认 50个

    @Override
    public String getUrl() {
        return "/spi?code=S20190528007";
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        add("groupCode", groupCode);
        add("groupName", groupName);
        // Numbers are sent as text, so page 2 becomes "2"; HttpTask omits a null groupCode or
        // groupName.
        add("page","" + page);
        add("pageSize","" + pageSize);
        return nameValue;
    }
}
