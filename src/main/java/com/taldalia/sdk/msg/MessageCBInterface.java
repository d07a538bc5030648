/*
 * Observer that MessageService calls once it is registered through SetObserver. Notify methods
 * report incoming messages, read receipts and recalls. Each Result method answers an earlier
 * MessageService call and carries that call's requestId. Status comes as a BaseResult, or as a
 * subclass such as SendMessageResult, MsgListResult or GetOneMessageResult when data comes back.
 */
package com.taldalia.sdk.msg;

import com.taldalia.sdk.util.BaseResult;

import java.util.List;

public interface MessageCBInterface {
    void OnRecvMessageNotify(MsgInfo msg);
    void OnRecvMsgReadNotify(int mid,int role,List<String> msgList,List<Integer> readCntList,List<Integer> noReadCntList);
    void OnRecvRecallNotify(RecallMsg notify);

    /**
     * The result carries the sent message's msgId and timestamp along with the status.
     */
    void OnSendMsgResult(int requestId,SendMessageResult result);
    void OnSetMsgReadResult(int requestId, int mid, int role, BaseResult result);
    void OnQueryMsgUnreadNumResult(int requestId,int mid,int role,List<String> sessionIdList,List<Integer> msgNumList,BaseResult result);
    void OnRecallMsgResult(int requestId,BaseResult result);
    /**
     * Returned messages are in result.msgLst, which can be null when no list was set.
     */
    void OnGetMessageByRangeResult(int requestId, MsgListResult result);
    void OnQueryMulticastMsgReadResult(int requestId,int readCount,int unreadCount,
                                       String msgId,List<Integer> readList,List<Integer> unreadList,BaseResult result);
    void OnGetOneMessageResult(int requestId,GetOneMessageResult result);
    void OnQueryTribeReadResult(int requestId, int total, String msgId,List<Integer> readList,List<Integer> unreadIds,BaseResult result);
    void OnDeleteLocalMessageResult(int requestId,String msgId,BaseResult result);
    void OnSearchLocalMsgResult(int requestId,int mid,int role,String keyword,int total,List<MsgInfo> msgLst,boolean isOver,BaseResult result);
}
