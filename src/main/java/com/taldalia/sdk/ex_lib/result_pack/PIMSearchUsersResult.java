/*
 * Result carrying the users found by a search, as SearchUserInfo entries.
 */
package com.taldalia.sdk.ex_lib.result_pack;

import com.taldalia.sdk.user.SearchUserInfo;
import com.taldalia.sdk.util.BaseResult;

import java.util.List;

public class PIMSearchUsersResult extends BaseResult {

    public List<SearchUserInfo> list;//用户列表
}
