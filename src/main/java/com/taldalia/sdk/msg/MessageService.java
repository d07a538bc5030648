/*
 * Native entry points for sending, querying, marking read, recalling, searching and deleting
 * messages. Every send method takes mid, role, a type-specific payload, a MsgAction with delivery
 * options and an int flags value. Each call returns an int, and the matching outcome arrives on
 * the MessageCBInterface registered with SetObserver.
 */
package com.taldalia.sdk.msg;

import java.util.List;

public class MessageService {
    public native int SendTextMessage(int mid, int role, String text, MsgAction action, int flags);
    public native int SendImageMessage(int mid, int role, ImageInfo info, MsgAction action, int flags);
    public native int SendAudioMessage(int mid, int role, AudioInfo info, MsgAction action, int flags);
    public native int SendVideoMessage(int mid, int role, VideoInfo info, MsgAction action, int flags);
    public native int SendFileMessage(int mid, int role, FileInfo info, MsgAction action, int flags);
    public native int SendLocationMessage(int mid, int role, LocationInfo info, MsgAction action, int flags);
    /**
     * Unlike the other send methods, this one passes its content as the mime string instead of an
     * info object.
     */
    public native int SendCustomizedMesasge(int mid, int role, String mime, MsgAction action, int flags);

    public native int RecallMsg(String msgId);
    public native int QueryMsgUnreadNum(int mid,int role,List<String> sessionIdList);
    public native int SetMsgRead(int mid, int role, List<String> msgIds);
    /**
     * size is a short, so no value above 32767 can be requested.
     */
    public native int GetMessageByRange(int mid, int srole, long start, long end, short size, boolean reverse, boolean direction);
    public native int QueryMulticastMsgRead(String msgId);
    public native int QueryTribeRead(int tid,String msgId);
    public native int GetOneMessage(String msgId);
    public native int DeleteLocalMessage(String msgId);
    /**
     * The reply arrives in OnSearchLocalMsgResult, together with mid, role, keyword, a total and
     * an isOver flag.
     */
    public native int SearchLocalMessage(int mid, int srole, long start, long end,String keyword, short size, int offset);

    public native boolean SetObserver(MessageCBInterface msgCB);
    public native boolean UnsetObserver(MessageCBInterface msgCB);

    /**
     * Cancels by requestId, the same key that send results carry back.
     */
    public native void CancelSendFileMessage(int requestId);
}
