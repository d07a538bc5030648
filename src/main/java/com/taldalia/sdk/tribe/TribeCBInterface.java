/*
 * Callback contract for tribe operations, with two kinds of methods. The On...Result methods take
 * an int error code and a result object, which is either a BaseResult subtype or a list or profile
 * passed beside a BaseResult. The On...Notify methods carry no error code and pass a tribe id with
 * user ids, member profiles, a reason string or a profile object.
 */
package com.taldalia.sdk.tribe;

import com.taldalia.sdk.util.BaseResult;

import java.util.List;

public interface TribeCBInterface {
	

	void OnCreateResult(int errCode, TribeCreateResult result);
	
	void OnDismissResult(int errCode,  TribeOperateResult res);

	void OnQuitResult(int errCode,  TribeOperateResult res);
	
	void OnUpdateTribeProfileResult(int errCode,  TribeOperateResult res);
   
	
	/**
	 * Beside the error code and the result, this callback alone carries an extra int, failedUids.
	 */
	void OnAddMemberResult(int errCode, int failedUids,TribeMemOperateResult res);

	
	void OnRemoveMemberResult(int errCode,  TribeMemOperateResult res);

	
	void OnQueryTribeListResult(int errCode,List<TribeProfile> profiles,BaseResult res);

	
	void OnQueryProfileResult(int errCode,  TribeProfile profile,BaseResult res);
	
	void OnQueryMemberListResult(int errCode, List<TribeMemProfile> members ,BaseResult res);
	
	void OnQueryJoinReqListResult(int errCode, List<TribeJoinReq> reqList,BaseResult res);
	
	void OnApplyJoinResult(int errCode, TribeMemOperateResult res);
	   
	void OnSetManagerResult(int errCode,  TribeMemOperateResult res);

	void OnRestricteMemberResult(int errCode,  TribeMemOperateResult res);
	
	void OnVerifyJoinResult(int errCode, TribeMemOperateResult res);

	void OnVerifyInviteResult(int errCode, TribeMemOperateResult res);
	
	void OnRecvApplyJoinNotify(int tid, int applyUid, String reason);
	
	void OnRecvInviteJoinNotify(int tid,  int inviterUid, String reason);
	
	void OnMemberJoinNotify(int tid, List<TribeMemProfile> members);
	
	/**
	 * Leaving members and muted members arrive only as Integer user ids. Join and profile-update
	 * notifications carry full TribeMemProfile entries instead.
	 */
	void OnMemberLeaveNotify(int tid, List<Integer> members);
	
	void OnMemberProfileUpdateNotify(int tid, List<TribeMemProfile> members);

	void OnMemberMuteNotify(int tid, List<Integer> muteduids);

	void OnTribeExitNotify(int tid, int removedMe);
	
	void OnTribeProfileUpdateNotify(TribeUpdateProfile tribe);

	void OnTribeEnterNotify(TribeProfile profile, List<TribeMemProfile> member);


}
