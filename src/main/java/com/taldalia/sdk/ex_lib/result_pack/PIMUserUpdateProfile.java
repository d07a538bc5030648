/*
 * Friend profile update notification: the user id plus the changed profile data.
 */
package com.taldalia.sdk.ex_lib.result_pack;

import com.taldalia.sdk.user.UserUpdateProfile;
import com.taldalia.sdk.util.BaseResult;

/**
 * 好友资料更新下行返回参数
 */
public class PIMUserUpdateProfile extends BaseResult{
    public int uid;//用户id
    public UserUpdateProfile userUpdateProfile;//更新的资料
}
