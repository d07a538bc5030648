/*
 * Tribe operations declared as native (JNI) methods, with no Java state and no explicit
 * constructor. SetObserver and UnsetObserver return a boolean and take a TribeCBInterface; every
 * other call returns an int. The QueryLocal variants also take a caller-supplied List or
 * TribeProfile, which their plain counterparts do not.
 */
package com.taldalia.sdk.tribe;

import java.util.List;

public class TribeService {
	
	public native  boolean SetObserver(TribeCBInterface cb);
	
	public native  boolean UnsetObserver(TribeCBInterface cb);
	
	public native  int Create(String name ,List<Integer> uidList , int type);
	
	public native  int Dismiss(int tid);
	
	public native  int Quit(int tid);
	
	public native  int UpdateTribeProfile(int tid , TribeUpdateProfile updateProfile);
	
	public native  int AddMember(int tid ,List<Integer> uidList);
	
	public native  int RemoveMember(int tid, List<Integer> uidList);
	
	public native  int QueryTribeList(int type);
	
	/**
	 * Unlike QueryTribeList, this takes a List<TribeProfile> from the caller along with the type,
	 * so the caller creates and holds the list it passes in.
	 */
	public native  int QueryLocalTribeList(List<TribeProfile> profiles, int type);
	
	public native  int QueryProfile(int tid );
	
	public native  int QueryLocalProfile(int tid, TribeProfile profile);

	public native  int QueryMemberList(int tid);
	
	public native  int QueryLocalMemberList(int tid , List<TribeMemProfile> memList);
	
	public native  int QueryJoinReqList();
	
	public native  int ApplyJoin(int tid , String reason);
	

	public native  int VerifyJoin(int tid, int applyUid, int result ,int verify_type, String reason);
	
	
	public native  int VerifyInvite(int tid , int inviterUid,  int result, String reason);
	
	public native  int SetManager(int tid, int uid, boolean on);
	
	public native  int RestricteMember(int tid, int uid, int timespan_sec, int message_num);
	
	
}
