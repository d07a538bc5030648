/*
 * Plain data record of one friend operation between a from side and a to side, each with an id,
 * name and nick, plus a description. It reaches clients in the list passed to
 * FriendCBInterface.OnGetRequestListResult. Fields are public and are also exposed through getters
 * and setters.
 */
package com.taldalia.sdk.friend;

public class FriendOperation {
    public int from_id;
    public String from_name;
    public String from_nick;
    public int to_id;
    public String to_name;
    public String to_nick;
    public String description;

    /**
     * Sets both ids to 0 and every string to empty, so no field of a fresh object is null.
     */
    public FriendOperation()
    {
        from_id=0;
        from_name="";
        from_nick="";
        to_id=0;
        to_name="";
        to_nick="";
        description="";
    }

    /**
     * Static factory that does nothing beyond the no-argument constructor.
     */
    public static FriendOperation CreateFriendOperationObj()
    {
        FriendOperation res = new FriendOperation();
        return res;
    }

    public int getFrom_id() {
        return from_id;
    }

    public int getTo_id() {
        return to_id;
    }

    public String getDescription() {
        return description;
    }

    public String getFrom_name() {
        return from_name;
    }

    public String getFrom_nick() {
        return from_nick;
    }

    public String getTo_name() {
        return to_name;
    }

    public String getTo_nick() {
        return to_nick;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFrom_id(int from_id) {
        this.from_id = from_id;
    }

    public void setFrom_name(String from_name) {
        this.from_name = from_name;
    }

    public void setFrom_nick(String from_nick) {
        this.from_nick = from_nick;
    }

    public void setTo_id(int to_id) {
        this.to_id = to_id;
    }

    public void setTo_name(String to_name) {
        this.to_name = to_name;
    }

    public void setTo_nick(String to_nick) {
        this.to_nick = to_nick;
    }
}
