/*
 * Group exit notification holding an operation type and, in index, the group id.
 */
package com.taldalia.sdk.ex_lib.result_pack;

import com.taldalia.sdk.util.BaseResult;

/**
 * 群成员离开下行返回参数
 */
public class PIMTribeExitNotify extends BaseResult {

    public int postion;// 操作类型
    public int index;//群id

    public PIMTribeExitNotify() {
        postion = 0;
    }

}
