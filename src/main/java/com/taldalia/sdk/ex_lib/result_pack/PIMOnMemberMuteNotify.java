/*
 * Group mute-state notification: the group id and the ids of the affected members.
 */
package com.taldalia.sdk.ex_lib.result_pack;

import com.taldalia.sdk.util.BaseResult;

import java.util.List;

/**
 * 群成员禁言状态下行返回参数
 */
public class PIMOnMemberMuteNotify extends BaseResult {

    public int tribeId;//群id
    public List<Integer> list;//被操作成员id列表
}
