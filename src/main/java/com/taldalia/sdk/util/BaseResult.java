/*
 * Common result type with an error code, a message and a reqId, which stay 0, empty and 0 until
 * set. UpdateProfileResult extends it, and the callbacks hand it to observers.
 */
package com.taldalia.sdk.util;

import java.io.Serializable;

public class BaseResult implements Serializable {
    //错误码
    public int code = 0;
    //错误描述
    public String msg = "";
    //回调函数使用
    public int reqId = 0;

    public int getCode() {
        return code;
    }
    public String getMsg() {
        return msg;
    }
    public int getReqId() {
        return reqId;
    }
    public void setCode(int code) {
        this.code = code;
    }
    public void setMsg(String msg) {
        this.msg = msg;
    }
    public void setReqId(int reqId) {
        this.reqId = reqId;
    }

    /**
     * Static factory returning a fresh default instance.
     */
    public static BaseResult CreateBaseResultObj() {
        BaseResult res = new BaseResult();

        return res;
    }
}
