/*
 * Result carrying the user's custom emoticon list; lst stays null until it is assigned.
 */
package com.taldalia.sdk.ex_lib.result_pack;

import com.taldalia.sdk.user.CustomEmoticon;
import com.taldalia.sdk.util.BaseResult;

import java.util.List;

/**
 * 获取自定表情下行返回参数
 */
public class PIMEmotionResult extends BaseResult {


    public List<CustomEmoticon> lst;// 用户自定义表情列表

}
