/*
 * Describes one tribe join request in three parts: the tribe (tid, t_name, pic), the joining user
 * (join_uid, join_name, join_nick, join_type), and the operator (operator_uid, operator_name,
 * operator_nick), with a free-text description. Fields are public, and the getters and setters are
 * plain reads and writes with no checks.
 */
package com.taldalia.sdk.tribe;

public class TribeJoinReq {
 
	public int tid;
	public String t_name;
	public String pic;
	public int join_type;
	public int join_uid;
	public String join_name;
	public String join_nick;
	public String description;
	public int operator_uid;
	public String operator_name;	
	public String operator_nick;	

    /**
     * Gives every int 0 and every String "", so no field starts as null. A request whose join_uid
     * or operator_uid is 0 cannot be told apart from one where that value was never set.
     */
    public TribeJoinReq(){
    	tid = 0;
    	t_name ="";
    	pic="";
    	join_type =0;
    	join_uid=0;
    	join_name ="";
    	join_nick ="";
    	description ="";
    	operator_uid =0;
    	operator_name = "";
    	operator_nick = "";
    }
	/**
	 * Static factory returning a default-built request, the same as calling the constructor.
	 */
	public static TribeJoinReq CreateTribeJoinReqObj()
	{
		TribeJoinReq res = new TribeJoinReq();
		return res;
	}
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public String getT_name() {
		return t_name;
	}
	public void setT_name(String t_name) {
		this.t_name = t_name;
	}
	public int getJoin_type() {
		return join_type;
	}
	public int getJoin_uid() {
		return join_uid;
	}
	public int getTid() {
		return tid;
	}
	public String getJoin_name() {
		return join_name;
	}
	public int getOperator_uid() {
		return operator_uid;
	}
	public String getJoin_nick() {
		return join_nick;
	}

	public void setJoin_name(String join_name) {
		this.join_name = join_name;
	}
	public String getDescription() {
		return description;
	}
	public void setJoin_nick(String join_nick) {
		this.join_nick = join_nick;
	}
	public void setJoin_type(int join_type) {
		this.join_type = join_type;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setJoin_uid(int join_uid) {
		this.join_uid = join_uid;
	}
	public void setTid(int tid) {
		this.tid = tid;
	}
	public String getOperator_name() {
		return operator_name;
	}
	public String getOperator_nick() {
		return operator_nick;
	}
	public void setOperator_name(String operator_name) {
		this.operator_name = operator_name;
	}
	public void setOperator_uid(int operator_uid) {
		this.operator_uid = operator_uid;
	}
	public void setOperator_nick(String operator_nick) {
		this.operator_nick = operator_nick;
	}
}
