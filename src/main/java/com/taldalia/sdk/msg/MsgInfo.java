/*
 * Flat record of one message as MessageCBInterface delivers it: in OnRecvMessageNotify, in
 * GetOneMessageResult, in MsgListResult and in local search results. It holds sender and receiver
 * identity as id, device and role, plus msgId, content, type and attribute codes, and a timestamp.
 * It also holds media details: resource path, width, height, duration and file size, along with
 * status and an unread count.
 */
package com.taldalia.sdk.msg;

public class MsgInfo {
    /**
     * This is the only field the constructor leaves unset, so it stays null until setAction stores
     * a MsgAction.
     */
    public MsgAction action;
    public int resCode;
    public int senderId;
    public int senderDev;
    public int senderRole;
    public int receiverId;
    public int receiverDev;
    public int receiverRole;
    public String msgId;
    public String content;
    public String senderName;
    public String senderPic;
    public int msgAttr;
    public int msgType;
    public long timestamp;
    public String res_path;
    public int status;
    public int width;
    public int height;
    public int duration;
    /**
     * A long, while width, height and duration are ints.
     */
    public long file_size;
    public int unread_num;

    /**
     * Sets every int and long to 0 and every string to empty. action is left null, so callers must
     * not assume a MsgAction is present.
     */
    public MsgInfo()
    {
        resCode = 0;
        senderId = 0;
        senderDev = 0;
        senderRole = 0;
        receiverId = 0;
        receiverDev = 0;
        receiverRole = 0;
        msgId = "";
        content = "";
        msgType = 0;
        msgAttr = 0;
        timestamp = 0;
        res_path = "";
        senderPic = "";
        senderName = "";
        status = 0;
        width=0;
        height=0;
        duration=0;
        file_size=0;
        unread_num=0;
    }

    /**
     * Static factory that returns the same defaults as the constructor.
     */
    public static MsgInfo CreateMsgInfoObj()
    {
        MsgInfo res = new MsgInfo();
        return res;
    }

    public int getReceiverDev() {
        return receiverDev;
    }

    public int getReceiverId() {
        return receiverId;
    }

    public int getMsgAttr() {
        return msgAttr;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getReceiverRole() {
        return receiverRole;
    }

    public int getResCode() {
        return resCode;
    }

    public int getSenderDev() {
        return senderDev;
    }

    public int getSenderId() {
        return senderId;
    }

    public int getSenderRole() {
        return senderRole;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getContent() {
        return content;
    }

    public String getMsgId() {
        return msgId;
    }

    /**
     * Returns null on a default object, because only setAction assigns action.
     */
    public MsgAction getAction() {
        return action;
    }

    public String getRes_path() {
        return res_path;
    }

    public String getSenderPic() {
        return senderPic;
    }

    public void setAction(MsgAction action) {
        this.action = action;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setMsgAttr(int msgAttr) {
        this.msgAttr = msgAttr;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setReceiverDev(int receiverDev) {
        this.receiverDev = receiverDev;
    }

    public void setReceiverId(int receiverId) {
        this.receiverId = receiverId;
    }

    public void setReceiverRole(int receiverRole) {
        this.receiverRole = receiverRole;
    }

    public void setRes_path(String res_path) {
        this.res_path = res_path;
    }

    public void setResCode(int resCode) {
        this.resCode = resCode;
    }

    public void setSenderDev(int senderDev) {
        this.senderDev = senderDev;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    public void setSenderRole(int senderRole) {
        this.senderRole = senderRole;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderPic(String senderPic) {
        this.senderPic = senderPic;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getFile_size() {
        return file_size;
    }

    public void setFile_size(long file_size) {
        this.file_size = file_size;
    }

    public int getUnread_num() {
        return unread_num;
    }

    /**
     * A plain int argument selects this overload. A long argument selects the narrowing overload
     * below.
     */
    public void setUnread_num(int unread_num) {
        this.unread_num = unread_num;
    }

    /**
     * Casting keeps only the low 32 bits. For example, 4294967297 becomes 1, and 2147483648
     * becomes -2147483648.
     */
    public void setUnread_num(long unreadNum) {
        this.unread_num = (int)unreadNum;
    }
}
