/*
 * Holds six text fields of one message, copied from a JSON object by fromJson.
 */
package app.message;

import org.json.JSONObject;

public class MessageInfo2 {
    public String createTime;
    public String linkUrl;
    public String type;
    public String creator;
    public String title;
    public String content;

    /**
     * Each field gets optString's value. That is the key's text, a number or boolean turned to
     * text, or an empty string when the key is missing. So no copied field is null after the call.
     */
    public void fromJson(JSONObject json) {
        this.createTime = json.optString("createTime");
        json.optString("imReceiverIds");
        json.optString("backCnt");
        this.linkUrl = json.optString("linkUrl");
        json.optString("jobId");
        json.optString("receiver");
        json.optString("readCnt");
        json.optString("sendType");
        json.optString("receiverIds");
        // type is kept as text, so a numeric value such as 101 is stored as "101".
        this.type = json.optString("type");
        this.creator = json.optString("creator");
        json.optString("sender");
        json.optString("isDel");
        this.title = json.optString("title");
        json.optString("abs");
        json.optString("afterDel");
        json.optString("msgId");
        json.optString("successCnt");
        json.optString("needBack");
        json.optString("template");
        json.optString("linkUrlPc");
        json.optString("status");
        json.optString("sendTime");
        json.optString("linkType");
        json.optString("receiverCnt");
        this.content = json.optString("content");
        json.optString("schedule");
        json.optString("msgSource");
        json.optString("rootOrg");
    }
}
