/*
 * Carries the values for a tribe profile update: the tribe id, a tribeField int, the editable
 * tribe settings, a dnd flag and an alias. TribeService.UpdateTribeProfile takes one of these
 * along with a tid, and TribeCBInterface hands one to OnTribeProfileUpdateNotify. The accessors
 * are plain reads and writes.
 */
package com.taldalia.sdk.tribe;

public class TribeUpdateProfile 
{

	/**
	 * tid is not set in the constructor and stays 0 until setTid or a direct assignment changes
	 * it. UpdateTribeProfile also receives a separate tid argument, and nothing here ties the two
	 * together.
	 */
	public int tid;
	
	/**
	 * tribeField is a plain int, 0 by default. No method in this class sets or reads it based on
	 * which other fields were changed.
	 */
	public int tribeField;

	public int type;

	public String name;     // 群名字

	public String announcement;     // 群公告

	public String introduce;     // 群简介

	public String image;     // 群头像

	public int memberLimit;     // 群单位上限

	public int inviteMode;     // 入群模式

	public int	verifyMode;    // 入群验证方式
	
	public boolean dnd;   // 自身的免打扰
	
	public int modifyRight; // 群信息修改权
	
	public int	allrestricte_secs;    // 全员禁言时长
	public int	allrestricte_num;    // 全员禁言条数
	
	public int inviteeVerify;// 被邀请人加群是否需要同意。
	public String alias;
	
	/**
	 * Like tid, modifyRight and inviteeVerify are left at Java's default of 0. Strings start as ""
	 * and dnd as false, so an untouched object carries zeros, false and empty strings throughout.
	 */
	public TribeUpdateProfile(){
		
		tribeField =0;

		type =0;

		name ="";

		announcement ="";

		introduce ="";

		image ="";

		memberLimit =0;

		inviteMode =0;

		verifyMode =0;
		
		allrestricte_secs = 0;
		
		allrestricte_num = 0;
		
		dnd = false;
		
		alias ="";
	}
	
	
	public static TribeUpdateProfile CreateTribeUpdateProfileObj()
	{
		TribeUpdateProfile res = new TribeUpdateProfile();
		return res;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getImage() {
		return image;
	}

	public String getName() {
		return name;
	}

	public int getMemberLimit() {
		return memberLimit;
	}

	public int getTribeField() {
		return tribeField;
	}

	public String getAnnouncement() {
		return announcement;
	}

	public String getIntroduce() {
		return introduce;
	}

	public int getInviteMode() {
		return inviteMode;
	}

	public int getType() {
		return type;
	}

	public void setAnnouncement(String announcement) {
		this.announcement = announcement;
	}

	public int getVerifyMode() {
		return verifyMode;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public void setInviteMode(int inviteMode) {
		this.inviteMode = inviteMode;
	}

	public void setMemberLimit(int memberLimit) {
		this.memberLimit = memberLimit;
	}

	public void setTribeField(int tribeField) {
		this.tribeField = tribeField;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setVerifyMode(int verifyMode) {
		this.verifyMode = verifyMode;
	}

	public void setTid(int tid) {
		this.tid = tid;
	}

	public int getTid() {
		return tid;
	}

	public boolean isDnd() {
		return dnd;
	}

	public void setDnd(boolean dnd) {
		this.dnd = dnd;
	}

	public void setModifyRight(int modifyRight) {
		this.modifyRight = modifyRight;
	}

	public void setAllrestricte_num(int allrestricte_num) {
		this.allrestricte_num = allrestricte_num;
	}

	public void setAllrestricte_secs(int allrestricte_secs) {
		this.allrestricte_secs = allrestricte_secs;
	}

	public void setInviteeVerify(int inviteeVerify) {
		this.inviteeVerify = inviteeVerify;
	}

	public int getModifyRight() {
		return modifyRight;
	}

	public int getInviteeVerify() {
		return inviteeVerify;
	}

	public int getAllrestricte_secs() {
		return allrestricte_secs;
	}


	public int getAllrestricte_num() {
		return allrestricte_num;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}
}
