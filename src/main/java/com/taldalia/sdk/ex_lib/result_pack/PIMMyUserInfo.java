/*
 * Result carrying the current user's own profile as a UserInfo, set through setUserInfo.
 */
package com.taldalia.sdk.ex_lib.result_pack;

import com.taldalia.sdk.user.UserInfo;
import com.taldalia.sdk.util.BaseResult;

/**
 * 返回自身资料结果
 */
public class PIMMyUserInfo extends BaseResult {
    public UserInfo userInfo;

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
