/*
 * Result carrying one group's profile from a group info query.
 */
package com.taldalia.sdk.ex_lib.result_pack;

import com.taldalia.sdk.tribe.TribeProfile;
import com.taldalia.sdk.util.BaseResult;

/**
 * 查询群信息下行返回参数
 */
public class PIMQueryProfileResult extends BaseResult {

    public TribeProfile tribeProfile;// 群信息
}
