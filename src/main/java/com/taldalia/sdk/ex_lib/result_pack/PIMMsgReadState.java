package com.taldalia.sdk.ex_lib.result_pack;

import com.taldalia.sdk.msg.MsgInfo;
import com.taldalia.sdk.util.BaseResult;

import java.util.List;

/**
 * One container shared by several read-state and search results. Only the fields that match the
 * result code are filled in, and the others keep their Java defaults.
 */
public class PIMMsgReadState extends BaseResult {

    public int mateID; // 会话对象id
    public int mateRole; // 会话类型
    public int tid; // 群id
    public String msgId; // 消息id
    public boolean hasMore;  // 是否还有更多
    public int msg_type; // 消息类型
    public String keyword; // 搜索关键字
    /**
     * The comment above does not say what this holds.
     */
    public List<Integer> allNumLst;
    public List<Integer> unreadNumLst; // 群回话未读数
    public List<Integer> readLst; // 群 已读人数 userId 列表
    public List<Integer> unreadLst; // 群 未读人数 userId 列表
    public List<MsgInfo> msgList;  // 搜索到的聊天记录列表
    public List<String> msgIdLst;  // 群聊已读消息id列表


}
