/*
 * Delivery options passed with every MessageService send call, and also held in MsgInfo.action.
 * All five boolean options default to false and read_req_flag defaults to 0, so an object from the
 * constructor or from CreateMsgActionObj turns on none of them. Callers change options through the
 * public fields or the setters.
 */
package com.taldalia.sdk.msg;

public class MsgAction {

    public boolean online_only;
    public boolean not_cc_self;
    public boolean not_session;
    public boolean not_3rd_push;
    public boolean need_receipt;
    /**
     * An int rather than a boolean, so it can carry more than on or off. This class only stores it
     * and never reads its value.
     */
    public int read_req_flag;

    public MsgAction()
    {
        online_only = false;
        not_cc_self = false;
        not_session = false;
        not_3rd_push = false;
        need_receipt = false;
        read_req_flag = 0;
    }

    public static MsgAction CreateMsgActionObj()
    {
        MsgAction res = new MsgAction();
        return res;
    }

    public boolean isNot_cc_self() {
        return not_cc_self;
    }

    public boolean isNeed_receipt() {
        return need_receipt;
    }

    public boolean isNot_3rd_push() {
        return not_3rd_push;
    }

    public boolean isNot_session() {
        return not_session;
    }

    public boolean isOnline_only() {
        return online_only;
    }

    public void setNot_3rd_push(boolean not_3rd_push) {
        this.not_3rd_push = not_3rd_push;
    }

    public void setNeed_receipt(boolean need_receipt) {
        this.need_receipt = need_receipt;
    }

    public void setNot_cc_self(boolean not_cc_self) {
        this.not_cc_self = not_cc_self;
    }

    public void setNot_session(boolean not_session) {
        this.not_session = not_session;
    }

    public void setOnline_only(boolean online_only) {
        this.online_only = online_only;
    }

    public int getRead_req_flag() {
        return read_req_flag;
    }

    public void setRead_req_flag(int read_req_flag) {
        this.read_req_flag = read_req_flag;
    }
}
