/*
 * Result of a tribe-level operation: BaseResult plus a tribe_version number, which stays 0 until
 * the setter or a direct assignment changes it.
 */
package com.taldalia.sdk.tribe;

import com.taldalia.sdk.util.BaseResult;

public class TribeOperateResult extends BaseResult {
	
	public long tribe_version;
	
	public TribeOperateResult(){
		tribe_version=0;
		
	}
	
	public static TribeOperateResult CreateTribeOperateResultObj()
	{
		TribeOperateResult res = new TribeOperateResult();
		return res;
	}
	public void setTribe_version(long tribe_version) {
		this.tribe_version = tribe_version;
	}
	public long getTribe_version() {
		return tribe_version;
	}
}
