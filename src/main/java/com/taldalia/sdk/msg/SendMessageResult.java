/*
 * Outcome of a send, passed to OnSendMsgResult: BaseResult status plus the sent message's msgId
 * and timestamp.
 */
package com.taldalia.sdk.msg;

import com.taldalia.sdk.util.BaseResult;

public class SendMessageResult extends BaseResult {
    public String msgId;
    public long timestamp;

    /**
     * Defaults msgId to empty and timestamp to 0, so an unfilled result reads as empty rather than
     * null.
     */
    public SendMessageResult()
    {
        msgId="";
        timestamp=0;
    }

    public static SendMessageResult CreateSendMessageResultObj()
    {
        SendMessageResult res = new SendMessageResult();
        return res;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
