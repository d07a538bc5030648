/*
 * Java face of the user module: every method is declared native, so each call passes through JNI
 * into a loaded native library, and the class keeps no state of its own.
 */
package com.taldalia.sdk.user;

import java.util.List;
import java.util.Map;

/**
 * The methods are not static, so an instance is needed. Observer registration and GetMyProfile
 * return boolean, and every other call returns int.
 */
public class UserService {
    //设置监听器
    public native boolean SetObserver(UserCBInterface observer);
    //取消监听器
    public native boolean UnsetObserver(UserCBInterface observer);
    //注册用户
    public native int RegistUser(RegistUserInfo userInfo);
    //获取当前用户信息
    public native boolean GetMyProfile(UserInfo userInfo);
    //获取用户状态
    public native int GetStatus(int userId);
    //获取多个用户状态
    public native int GetBatchStatus(List<Integer> userIds, Map<Integer, Integer> userStatus);
    //搜索用户
    public native int SearchUsers(String key, int filterFlag);
    //查询用户信息
    public native int QueryProfile(int userId);
    //更新用户信息
    public native int UpdateProfile(UserUpdateProfile profile);
    //更新用户头像
    public native int UpdatePic(String path);
    //修改用户密码
    public native int UpdatePwd(String oldPwd, String newPwd);
    //获取自定义表情
    public native int GetCustomEmoticon();
    //添加自定义表情
    public native int AddCustomEmoticon(String path);
    //删除自定义表情
    public native int DeleteCustomEmoticon(String emoticonID);
}
