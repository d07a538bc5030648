/*
 * Result of a message delete call, carrying the id of the affected message.
 */
package com.taldalia.sdk.ex_lib.result_pack;

import com.taldalia.sdk.util.BaseResult;

/**
 * 删除消息上行返回参数
 */
public class PIMDeleteMsg extends BaseResult {
    public String msgId;// 要删除的消息id

}
