/*
 * Result carrying the profiles of the groups returned by a group list query.
 */
package com.taldalia.sdk.ex_lib.result_pack;

import com.taldalia.sdk.tribe.TribeProfile;
import com.taldalia.sdk.util.BaseResult;

import java.util.List;

public class PIMQueryTribeListResult extends BaseResult {

    public List<TribeProfile> list;// 群信息列表
}
