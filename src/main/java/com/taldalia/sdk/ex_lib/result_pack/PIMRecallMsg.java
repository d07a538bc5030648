/*
 * Message recall result or notification; setData copies the conversation partner, conversation
 * type and message id from a RecallMsg.
 */
package com.taldalia.sdk.ex_lib.result_pack;

import com.taldalia.sdk.msg.RecallMsg;
import com.taldalia.sdk.util.BaseResult;

/**
 * 撤回消息下行返回参数
 */
public class PIMRecallMsg extends BaseResult {

    public int mateId;//消息的发送者或者接收者，当为群聊时，是群id
    public int mateRole;//会话类型，0：个人会话，1：群会话，其他值以后扩展
    public String msgId;//需要撤回的消息id


    /**
     * Defaults are ids of 0 and an empty msgId rather than null.
     */
    public PIMRecallMsg() {
        mateId = 0;
        mateRole = 0;
        msgId = "";
    }

    /**
     * 设置返回数据
     *
     * @param recallMsg
     */
    public void setData(RecallMsg recallMsg) {
        // Copies all three fields; recallMsg must not be null.
        this.mateId = recallMsg.mateId;
        this.mateRole = recallMsg.mateRole;
        this.msgId = recallMsg.msgId;
    }

}
