/*
 * Result carrying the friend request list as FriendOperation entries; null until set.
 */
package com.taldalia.sdk.ex_lib.result_pack;

import com.taldalia.sdk.friend.FriendOperation;
import com.taldalia.sdk.util.BaseResult;

import java.util.List;

/**
 * 拉取好友请求列表下行返回参数
 */
public class PIMGetRequestListResult extends BaseResult {

    public List<FriendOperation> list;//通知列表

}
