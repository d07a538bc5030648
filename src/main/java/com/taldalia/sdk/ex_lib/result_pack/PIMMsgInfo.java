/*
 * Wraps one MsgInfo as a result, together with a flag for voice playback state.
 */
package com.taldalia.sdk.ex_lib.result_pack;

import com.taldalia.sdk.msg.MsgInfo;
import com.taldalia.sdk.util.BaseResult;

public class PIMMsgInfo extends BaseResult {

    public boolean voicePlaying = false;//消息是否正在播放
    public MsgInfo msg;

    /**
     * Starts with an empty MsgInfo, so msg is non-null unless setMessage is later given null.
     */
    public PIMMsgInfo() {
        msg = new MsgInfo();
    }

    public void setMessage(MsgInfo msg) {
        this.msg = msg;
    }

}
