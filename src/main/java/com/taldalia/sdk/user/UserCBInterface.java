/*
 * Callback contract for user events, implemented by callers and registered through
 * UserService.SetObserver. Request outcomes arrive with an int reqId plus a BaseResult or a
 * dedicated result object holding code and msg. The notify callbacks for profile updates, status
 * changes and emoticon additions or deletions take no reqId.
 */
package com.taldalia.sdk.user;

import com.taldalia.sdk.util.BaseResult;

import java.util.List;

/**
 * OnSearchUsersResult passes an isOver flag with each list, while OnUpdatePwdResult and
 * OnDeleteCustomEmoticonResult carry nothing beyond reqId and a BaseResult.
 */
public interface UserCBInterface {
    //注册用户返回
    void OnRegistUserResult(int reqId, RegistUserResult result);
	//用户信息更新时回调
	void OnRecvUpdateUserProfileNotify(int accountId, UserUpdateProfile profile);
	//用户状态变更通知
	void OnUserStatusNotify(List<UserStatus> userStatus);
	//搜索用户结果
	void OnSearchUsersResult(int reqId, List<SearchUserInfo> userList, boolean isOver, BaseResult result);
	//获取用户信息
	void OnQueryProfileResult(int reqId, UserInfo userInfo, BaseResult result);
	//修改用户信息
	void OnUpdateInfoResult(int reqId, UpdateProfileResult result);
	//上传用户头像
	void OnUpdatePicResult(int reqId, UpdateProfileResult result);
	//修改用户密码
	void OnUpdatePwdResult(int reqId, BaseResult result);

    //获取自定义表情
    void OnGetCustomEmoticonResult(int reqId, List<CustomEmoticon> customEmoticons, BaseResult result);
    //添加自定义表情
    void OnAddCustomEmoticonResult(int reqId, CustomEmoticon customEmoticon, BaseResult result);
    //删除自定义表情
    void OnDeleteCustomEmoticonResult(int reqId, BaseResult result);

    //添加自定义表情通知
    void OnRecvAddCustomEmoticonNotify(CustomEmoticon customEmoticon);
    //删除自定义表情通知
    void OnRecvDeleteCustomEmoticonNotify(String emoticonId);
}
