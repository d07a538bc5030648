package app.api.contact;

/** One friend: the friend's user id, account name, nickname and photo path. */
public class FriendInfo {
    public int friendUserId;
    public String friendUserName;
    public String nickName;
    public String photo;
}
