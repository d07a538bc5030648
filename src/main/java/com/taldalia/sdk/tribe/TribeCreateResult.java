/*
 * Result of a tribe creation: BaseResult plus the new tribe id, its creation time, and two version
 * counters, tribe_version and member_version.
 */
package com.taldalia.sdk.tribe;

import com.taldalia.sdk.util.BaseResult;

public class TribeCreateResult extends BaseResult {
	 
	public int tid ;
	public long tribe_version;
	public long member_version;
	public long create_time;
	
	/**
	 * Sets each field to 0 explicitly. A result that is never filled therefore reads as tid 0,
	 * with zero versions and a zero creation time.
	 */
	public TribeCreateResult(){
		tid=0;
		tribe_version =0;
		member_version =0;
		create_time=0;
	}
	
	public static TribeCreateResult CreateTribeCreateResultObj()
	{
		TribeCreateResult res = new TribeCreateResult();
		return res;
	}

	public int getTid() {
		return tid;
	}

	public long getCreate_time() {
		return create_time;
	}

	public long getMember_version() {
		return member_version;
	}

	public long getTribe_version() {
		return tribe_version;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public void setMember_version(long member_version) {
		this.member_version = member_version;
	}

	public void setTid(int tid) {
		this.tid = tid;
	}

	public void setTribe_version(long tribe_version) {
		this.tribe_version = tribe_version;
	}
}
