/*
 * Result of adding or removing a group member: the new member version and the member id.
 */
package com.taldalia.sdk.ex_lib.result_pack;

import com.taldalia.sdk.util.BaseResult;

/**
 * 删除/新增群成员下行返回参数
 */
public class PIMTribeMemOperateResult extends BaseResult {

    public long member_version;  // 群成员版本号
    public int operatedMemberId;// 操作id

}
