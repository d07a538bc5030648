/*
 * Member record for one user in one tribe. tid and uid identify the record, while role, jointime,
 * name, nick, pic, alias, extend and friend_alias describe the member. restricte_timespan_secs and
 * restricte_msg_num hold two restriction numbers for each member, and memField is a bare int with
 * no logic attached.
 */
package com.taldalia.sdk.tribe;

public class TribeMemProfile {

	public int memField;
	public int tid;
	public int uid;
	public String nick;
	public int role;
	/**
	 * Both restriction values start at 0 and change only through their setters or direct
	 * assignment. No method here combines or validates them.
	 */
	public int restricte_timespan_secs;
	public int restricte_msg_num;
	public long jointime;
	public String name;
	public String pic;
	public String alias;
	public String extend;
	public String friend_alias;
	
	
	/**
	 * Static factory returning a default-built profile. It is declared ahead of the constructor
	 * but does nothing beyond calling it.
	 */
	public static TribeMemProfile CreateTribeMemProfileObj()
	{
		TribeMemProfile res = new TribeMemProfile();
		return res;
	}

	/**
	 * Sets each int and jointime to 0 and each String to "". Getters therefore return null only if
	 * a setter later stores null.
	 */
	public TribeMemProfile() {
		memField =0;
		tid =0; 
		uid =0; 
		
		nick = nick=""; 
		role =0;
		restricte_timespan_secs =0;
		restricte_msg_num =0;
		jointime =0; 
		name ="";
		pic ="";
		alias ="";
		extend ="";
		friend_alias ="";
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public int getUid() {
		return uid;
	}

	public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
	}

	public int getTid() {
		return tid;
	}


	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
	public long getJointime() {
		return jointime;
	}

	public String getPic() {
		return pic;
	}

	public void setJointime(long jointime) {
		this.jointime = jointime;
	}

	public String getExtend() {
		return extend;
	}

	public void setExtend(String extend) {
		this.extend = extend;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setTid(int tid) {
		this.tid = tid;
	}

	public int getMemField() {
		return memField;
	}

	public void setMemField(int memField) {
		this.memField = memField;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getNick() {
		return nick;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public int getRestricte_msg_num() {
		return restricte_msg_num;
	}

	public int getRestricte_timespan_secs() {
		return restricte_timespan_secs;
	}

	public void setRestricte_msg_num(int restricte_msg_num) {
		this.restricte_msg_num = restricte_msg_num;
	}

	public void setRestricte_timespan_secs(int restricte_timespan_secs) {
		this.restricte_timespan_secs = restricte_timespan_secs;
	}

	public String getFriend_alias() {
		return friend_alias;
	}

	public void setFriend_alias(String friend_alias) {
		this.friend_alias = friend_alias;
	}
}
