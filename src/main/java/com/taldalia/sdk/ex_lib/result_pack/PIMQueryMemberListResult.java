/*
 * Result carrying a group's member profiles from a member list query.
 */
package com.taldalia.sdk.ex_lib.result_pack;

import com.taldalia.sdk.tribe.TribeMemProfile;
import com.taldalia.sdk.util.BaseResult;

import java.util.List;

public class PIMQueryMemberListResult extends BaseResult {

    public List<TribeMemProfile> list;// 群成员列表
}
