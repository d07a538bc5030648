package app;

import com.taldalia.sdk.friend.FriendProfile;

/** One contact or menu entry of the directory lists (ContactManager, the contacts tab, sharing). */
public class ContactBean extends FriendProfile {
    public int userId;
    public int id;
    public int orderNum;
    public String name = "";
    public String displayName = "";
    public String userName = "";
    public String remarkName = "";
    public String remark = "";
    public String account = "";
    public String photo = "";
    public String avatar = "";
    public String headIcon = "";
    public String icon = "";
    public String orgCode = "";
    public String code = "";
    public String message = "";
}
