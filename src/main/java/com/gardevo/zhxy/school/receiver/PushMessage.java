package com.gardevo.zhxy.school.receiver;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * A pushed message, from its JSON {msg, linkUrl, jumpType}. A message with a link opens that web
 * page; one without opens the screen that its jump type names.
 */
public class PushMessage {
    public String msg = "";
    public String linkUrl = "";
    public String jumpType = "";

    /** null when the text is not a JSON object. */
    public static PushMessage parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            PushMessage message = new PushMessage();
            message.msg = object.optString("msg");
            message.linkUrl = object.optString("linkUrl");
            message.jumpType = object.optString("jumpType");
            return message;
        } catch (Exception e) {
            return null;
        }
    }

    public String getMsg() {
        return msg;
    }

    public boolean isJumpWeb() {
        return !TextUtils.isEmpty(linkUrl);
    }
}
