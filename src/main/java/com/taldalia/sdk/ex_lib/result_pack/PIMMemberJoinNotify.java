/*
 * Group member join notification: the operator's id plus the profiles of the members who joined.
 */
package com.taldalia.sdk.ex_lib.result_pack;

import com.taldalia.sdk.tribe.TribeMemProfile;
import com.taldalia.sdk.util.BaseResult;

import java.util.List;

/**
 * 群成员加入下行返回参数
 */
public class PIMMemberJoinNotify extends BaseResult {

    public int id;//群操作者id
    public List<TribeMemProfile> list;//加入群聊成员
}
