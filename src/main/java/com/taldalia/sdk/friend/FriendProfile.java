package com.taldalia.sdk.friend;

import com.taldalia.sdk.util.BaseResult;

/** A friend's profile as the friend service keeps it. */
public class FriendProfile extends BaseResult {
}
