/*
 * Sends a friend-add request with the friend's id and name plus flags; topFlag and shieldingType
 * default to "1".
 */
package app.friend;

import app.net.ApiRequest;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 添加好友
 */
public class FriendAddRequest extends ApiRequest {

    public String friendUserId;//	好友user的userId
    public String friendUserName;//		好友user的中文名
    public String importantFlag;//	重要用户标记（1：普通用户；2：重要用户）
    public String topFlag = "1";//	置顶标记（1：未置顶；2：置顶），默认1
    public String shieldingType = "1";//	（1、消息正常显示;2、消息免打扰），默认1

    @Override
    public String getUrl() {
        return "/spi?code=S20190611003";
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        // The form keys are written frientUserId, frientUserName and shieldingTpye rather than the
        // field names, and HttpTask sends them exactly as given; importantFlag has no default and
        // is dropped when null.
        add("frientUserId", friendUserId);
        add("frientUserName", friendUserName);
        add("importantFlag", importantFlag);
        add("shieldingTpye", shieldingType);
        add("topFlag", topFlag);
        return nameValue;
    }
}
