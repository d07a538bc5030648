/*
 * Full description of one tribe. It covers identity, creator and creation time, display text and
 * image, member limit and count, invite and verify modes, tribe-wide restriction values, a
 * do-not-disturb flag, an extension string, and two version numbers. Every field is public and
 * mirrored by getters and setters that add no checks. TribeService passes TribeProfile objects to
 * QueryLocalProfile and QueryLocalTribeList, and TribeCBInterface hands them to the profile-query,
 * tribe-list and tribe-enter callbacks.
 */
package com.taldalia.sdk.tribe;

public class TribeProfile {
	/**
	 * 群类型
	 */
	public int type;
    /**
     * 群号ID
     */
    public int tid;
    /**
     * 群名字
     */
    public String name;
    /**
     * 创建者的用户ID
     */
    public int creatorID;
    /**
     * 群创建时间
     */
    public long createTime;
    /**
     * 群公告
     */
    public String announcement;
    /**
     * 简介
     */
    public String introduce;
    /**
     * 群头像
     */
    public String image;
    /**
     * 入群人数上限
     */
    public int memberLimit;
    /**
     * 群模式
     */
    public int inviteMode;
    /**
     * 入群验证方式
     */
    public int verifyMode;

    /**
     * These two ints have no descriptive comment. They are 0 by default and are read and written
     * only through their own accessors or direct assignment.
     */
    public int allrestricte_num;
    public int allrestricte_secs;
    /**
     * 成员数量
     */
    public int memberCount;
    /**
     * 是否免打扰
     */
    public boolean dnd; // Do not disturb
    /**
     * 扩展信息
     */
    public String extension;
    /**
     * 群版本号
     */
    public long version;
    /**
     * 群成员版本号
     */
    public long memVersion;
    /**
     * 群信息修改权
     */
    public int modifyRight;
    /**
     * 被邀请人加群是否需要同意。
     */
    public int inviteeVerify;
	
	/**
	 * Initializes every field except modifyRight and inviteeVerify. Those two are not assigned
	 * here and keep Java's default of 0, strings start as "", and dnd starts as false.
	 */
	public TribeProfile(){
		type = 0;
		tid =0;
		name ="";
		creatorID =0;
		createTime = 0;
		announcement ="";
		introduce ="";
		image ="";
		memberLimit =0;
	 	inviteMode =0;
	 	verifyMode =0;
	 	allrestricte_num = 0;
	 	allrestricte_secs = 0;
	 	memberCount =0;
		dnd = false;
		extension ="";
	 	version  = 0;
	 	memVersion = 0;
	}
	
	/**
	 * Static factory that returns a default-built profile; it adds nothing to the constructor.
	 */
	public static TribeProfile CreateTribeProfileObj()
	{
		TribeProfile res = new TribeProfile();
		return res;
	}

	public void setTid(int tid) {
		this.tid = tid;
	}

	public int getTid() {
		return tid;
	}

	/**
	 * Boolean getter in the isX form, unlike the getX form used by the other accessors.
	 */
	public boolean isDnd() {
		return dnd;
	}

	public int getCreatorID() {
		return creatorID;
	}

	public int getInviteMode() {
		return inviteMode;
	}

	public int getMemberCount() {
		return memberCount;
	}

	public int getMemberLimit() {
		return memberLimit;
	}

	public int getType() {
		return type;
	}

	public int getVerifyMode() {
		return verifyMode;
	}

	public long getCreateTime() {
		return createTime;
	}

	public long getVersion() {
		return version;
	}

	public long getMemVersion() {
		return memVersion;
	}

	public String getAnnouncement() {
		return announcement;
	}

	public String getExtension() {
		return extension;
	}

	public String getImage() {
		return image;
	}

	public String getIntroduce() {
		return introduce;
	}

	public String getName() {
		return name;
	}

	public void setAnnouncement(String announcement) {
		this.announcement = announcement;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setCreatorID(int creatorID) {
		this.creatorID = creatorID;
	}

	public void setDnd(boolean dnd) {
		this.dnd = dnd;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public void setInviteMode(int inviteMode) {
		this.inviteMode = inviteMode;
	}

	public void setMemberCount(int memberCount) {
		this.memberCount = memberCount;
	}

	public void setMemberLimit(int memberLimit) {
		this.memberLimit = memberLimit;
	}

	public void setMemVersion(long memVersion) {
		this.memVersion = memVersion;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setVerifyMode(int verifyMode) {
		this.verifyMode = verifyMode;
	}

	public void setVersion(long version) {
		this.version = version;
	}

	public int getAllrestricte_num() {
		return allrestricte_num;
	}

	public int getAllrestricte_secs() {
		return allrestricte_secs;
	}

	/**
	 * inviteeVerify and modifyRight are ints, not booleans, and this class defines no constants
	 * for them or for any of its other mode and type ints.
	 */
	public int getInviteeVerify() {
		return inviteeVerify;
	}

	public int getModifyRight() {
		return modifyRight;
	}

	public void setInviteeVerify(int inviteeVerify) {
		this.inviteeVerify = inviteeVerify;
	}

	public void setAllrestricte_secs(int allrestricte_secs) {
		this.allrestricte_secs = allrestricte_secs;
	}

	public void setAllrestricte_num(int allrestricte_num) {
		this.allrestricte_num = allrestricte_num;
	}

	public void setModifyRight(int modifyRight) {
		this.modifyRight = modifyRight;
	}
	
}
