/*
 * Group member leave notification: the operator's id plus the ids of the members removed.
 */
package com.taldalia.sdk.ex_lib.result_pack;

import com.taldalia.sdk.util.BaseResult;

import java.util.List;

/**
 * 群成员离开下行返回参数
 */
public class PIMMemberLeaveNotify extends BaseResult {

    public int id;//群操作者id
    public List<Integer> list;//删除群聊成员
}
