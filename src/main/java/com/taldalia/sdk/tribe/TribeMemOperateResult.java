package com.taldalia.sdk.tribe;

import com.taldalia.sdk.util.BaseResult;

/**
 * Operation result that carries only member_version on top of BaseResult. It starts at 0.
 */
public class TribeMemOperateResult extends BaseResult {
	
	public long member_version;
	
	public TribeMemOperateResult(){
		
		member_version=0;
		
	}
	/**
	 * Static factory returning a result with member_version set to 0.
	 */
	public static TribeMemOperateResult CreateTribeMemOperateResultObj()
	{
		TribeMemOperateResult res = new TribeMemOperateResult();
		return res;
	}
	public void setMember_version(long member_version) {
		this.member_version = member_version;
	}
	public long getMember_version() {
		return member_version;
	}
}
