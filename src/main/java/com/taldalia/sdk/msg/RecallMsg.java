/*
 * Payload of OnRecvRecallNotify, naming the recalled message by msgId along with mateId and
 * mateRole. The constructor sets both ints to 0 and msgId to empty, and CreateRecallMsgObj returns
 * that same default object. Fields are public and mirrored by getters and setters.
 */
package com.taldalia.sdk.msg;

public class RecallMsg {
    public int mateId;
    public int mateRole;
    public String msgId;

    public RecallMsg()
    {
        mateId=0;
        mateRole=0;
        msgId="";
    }

    public static RecallMsg CreateRecallMsgObj()
    {
        RecallMsg res = new RecallMsg();
        return res;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getMateId() {
        return mateId;
    }

    public int getMateRole() {
        return mateRole;
    }

    public void setMateId(int mateId) {
        this.mateId = mateId;
    }

    public void setMateRole(int mateRole) {
        this.mateRole = mateRole;
    }
}
