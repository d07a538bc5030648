package com.taldalia.sdk.friend;

import com.taldalia.sdk.util.BaseResult;

/** The outcome of a friend request, reply, deletion or profile update. */
public class FriendOperateResult extends BaseResult {
}
