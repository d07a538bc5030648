/*
 * Holds one message summary as plain mutable fields: sender id, role, name, nick and alias, plus
 * message id, type, timestamp and content. Every field is public, and the getters and setters only
 * read or write the field.
 */
package com.taldalia.sdk.session;

public class MsgSummary {

	/**
	 * Inline initializers give the ints and the timestamp 0 and every String "" rather than null,
	 * so a fresh summary can be read without null checks.
	 */
	public int sender_id =0;
	public int sender_role =0;
	public int msg_type =0;
	public long timestamp =0;
	public String msg_id = "";
	public String content="";
	public String sender_name="";
	public String sender_nick="";
	public String sender_alias ="";
	
	
	/**
	 * Static factory that returns a new instance with all defaults in place, the same as calling
	 * the constructor.
	 */
	public static MsgSummary CreateMsgSummaryObj()
	{
		MsgSummary res = new MsgSummary();
		return res;
	}

	public int getSender_id() {
		return sender_id;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public int getSender_role() {
		return sender_role;
	}

	public void setSender_id(int sender_id) {
		this.sender_id = sender_id;
	}

	public void setSender_role(int sender_role) {
		this.sender_role = sender_role;
	}

	public int getMsg_type() {
		return msg_type;
	}

	public String getSender_name() {
		return sender_name;
	}

	public void setMsg_type(int msg_type) {
		this.msg_type = msg_type;
	}

	public void setSender_name(String sender_name) {
		this.sender_name = sender_name;
	}

	public String getSender_nick() {
		return sender_nick;
	}

	public void setSender_nick(String sender_nick) {
		this.sender_nick = sender_nick;
	}

	public String getMsg_id() {
		return msg_id;
	}

	public void setMsg_id(String msg_id) {
		this.msg_id = msg_id;
	}

	public String getSender_alias() {
		return sender_alias;
	}

	public void setSender_alias(String sender_alias) {
		this.sender_alias = sender_alias;
	}

	

	
}
