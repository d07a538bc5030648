/*
 * Describes a paged message-list call for one user, with the message type defaulting to "101".
 */
package app.message;

import app.net.ApiRequest;

import java.util.List;

public class MessageListRequest extends ApiRequest {
    public String userCode;
    public String messageType = "101";
    public int page;
    public int row;

    @Override
    public String getUrl() {
        return "/spi?code=SMT599TC_7NR6OJO9";
    }
    @Override
    public List<org.apache.http.NameValuePair> getHttpParams() {
        nameValue.clear();
        add("userCode", userCode);
        // page and row default to 0 and are sent as decimal text, so page 2 goes out as "2".
        add("page", page + "");
        add("row", row + "");
        add("type", messageType + "");
        return nameValue;
    }
}
