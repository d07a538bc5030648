/*
 * Result carrying a group's pending join requests as TribeJoinReq entries.
 */
package com.taldalia.sdk.ex_lib.result_pack;

import com.taldalia.sdk.tribe.TribeJoinReq;
import com.taldalia.sdk.util.BaseResult;

import java.util.List;

/**
 * 刷新群请求列表下行返回参数
 */
public class PIMQueryJoinListResult extends BaseResult {

    public List<TribeJoinReq> lst;// 群请求列表
}
