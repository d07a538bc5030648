/*
 * Notification of changed member profiles within one group; tribeId tells which group the listed
 * profiles belong to.
 */
package com.taldalia.sdk.ex_lib.result_pack;

import com.taldalia.sdk.tribe.TribeMemProfile;
import com.taldalia.sdk.util.BaseResult;

import java.util.List;

/**
 * 群成员信息改变下行返回参数
 */
public class PIMMemberProfileUpdataNotify extends BaseResult {

    public int tribeId;// 群id
    public List<TribeMemProfile> list;//群聊成员
}
