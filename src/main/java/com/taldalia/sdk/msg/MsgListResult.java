/*
 * Result of a message range query: BaseResult status plus the list of MsgInfo found.
 */
package com.taldalia.sdk.msg;

import com.taldalia.sdk.util.BaseResult;

import java.util.List;

public class MsgListResult extends BaseResult {
    public List<MsgInfo> msgLst;

    public List<MsgInfo> getMsgLst() {
        return msgLst;
    }

    public void setMsgLst(List<MsgInfo> lst)
    {
        msgLst=lst;
    }

    /**
     * Starts msgLst as null rather than empty. getMsgLst returns null until setMsgLst stores a
     * list, so check it before iterating.
     */
    public MsgListResult()
    {
        msgLst=null;
    }

    public static MsgListResult CreateMsgListResultObj()
    {
        MsgListResult res = new MsgListResult();
        return res;
    }
}
