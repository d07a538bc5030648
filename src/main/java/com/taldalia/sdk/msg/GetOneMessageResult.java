/*
 * Outcome of fetching a single message: BaseResult status plus the fetched MsgInfo, delivered
 * through OnGetOneMessageResult.
 */
package com.taldalia.sdk.msg;

import com.taldalia.sdk.util.BaseResult;

public class GetOneMessageResult extends BaseResult {
    public MsgInfo message;

    public void setMsgInfo(MsgInfo msg)
    {
        message=msg;
    }

    public MsgInfo getMsgInfo()
    {
        return message;
    }

    /**
     * Starts with a default MsgInfo rather than null, so getMsgInfo returns an object until
     * setMsgInfo replaces it.
     */
    public GetOneMessageResult()
    {
        message=new MsgInfo();
    }

    public static GetOneMessageResult CreateGetOneMessageResultObj()
    {
        GetOneMessageResult res = new GetOneMessageResult();
        return res;
    }
}
