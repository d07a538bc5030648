/*
 * Observer for friend events, in two groups. Notify methods report friend requests, replies,
 * profile updates and deletions. Result methods report the outcome of an earlier FriendService
 * call, carry that call's requestId, and give status as a BaseResult or a FriendOperateResult.
 */
package com.taldalia.sdk.friend;

import com.taldalia.sdk.util.BaseResult;

import java.util.List;

public interface FriendCBInterface {
    void OnRequestNotify(int uuid, String name, String nick,int urole, String toname,String tonick, String description);
    void OnReplyNotify(int accept,boolean isAccepted,String toname,String tonick,String description);
    void OnFriendProfileUpdateNotify(FriendProfile toProfile);
    void OnDeleteNotify(int deletedBy);

    void OnSetAutoConfirmResult(int requestId,BaseResult result);
    void OnRequestResult(int requestId,BaseResult result);
    void OnReplyResult(int requestId,FriendOperateResult result);
    void OnDeleteResult(int requestId,FriendOperateResult result);
    void OnUpdateProfileResult(int requestId,FriendOperateResult result);
    /**
     * friendList holds the pending requests as FriendOperation records.
     */
    void OnGetRequestListResult(int requestId,BaseResult result,List<FriendOperation> friendList);
}
