/*
 * Java front for friend operations carried out in native code. IsFriend answers directly, while
 * most other calls return an int. The FriendCBInterface registered with SetObserver receives their
 * asynchronous results.
 */
package com.taldalia.sdk.friend;

import java.util.List;

public class FriendService {

    /**
     * Field selectors. EFriendUndefined is the last constant and names no field.
     */
    public enum EFriendField{
        EFriendAlias,
        EFriendExtend,
        EFriendUndefined
    }

    public native boolean SetObserver(FriendCBInterface msgCB);
    public native boolean UnsetObserver(FriendCBInterface msgCB);

    public native boolean IsFriend(int jid);
    public native int GetList(List<FriendProfile> friendList);
    public native int GetProfile(int jid, FriendProfile info);
    public native int Request(int jid, String msg);
    public native int Reply(int jid, int accept, String msg);
    public native int Delete(int jid);
    public native int UpdateProfile(int jid, FriendProfile friendInfo);
    public native int SetAutoConfirm(boolean autoConfirm);
    public native int GetRequestList();
}
