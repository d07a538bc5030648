package com.taldalia.sdk.ex_lib;

import com.taldalia.sdk.util.BaseResult;

/**
 * 监听所有接口逻辑
 */
public interface PIMListener {
    int LOGIN = 1;  //登录信息通知
    int LOGINOUT = 2;  //登出信息通知
    int GUESTLOGIN = 3;//游客登录
    int GUESTLOGINOUT = 4;//游客登出
    int PRELOGINCONFIG = 5;//配置信息通知
    int DOWNLOAD = 6;  //下载信息通知
    int OnUpLoadResult = 7; // 上传
    int SENDMSG = 8;  //发送信息通知
    int RECMSG = 9;  //收到信息通知
    /**
     * No constant uses 10, so the code jumps from 9 to 11.
     */
    int OnKickoutNotify = 11;  //踢除信息通知
    int OnRequestResult = 12;  // 添加好友接口
    int OnNetworkStatusNotify = 13;  // 网络类型通知
    int OnClearBadgeResult = 14;  // 重置未读数
    int OnSetTopResult = 15;  //置顶
    int OnQueryRecentSessionsResult = 16;  //查询会话
    int SETRRMOVERECENTSESSION = 17;  //删除会话
    /**
     * This value is also 17, the same as SETRRMOVERECENTSESSION. A switch cannot list both as
     * separate case labels.
     */
    int OnRemoveRecentSessionResult = 17;  // 删除会话结果
    int UpdatePwd = 18;  //修改密码
    int RegistUserResult = 19;  // 注册用户
    int TribeProfileUpdateNotify = 20;  // 群信息更新
    int TribeExitNotify = 21; //  退出群
    int TribeEnterNotify = 22;  // 加入群
    int CreateResult = 23;  //创建群
    int DismissResult = 24;  //群解散
    int QueryTribeListResult = 25;  //查询群列表
    int OnQuitResult = 26;  //群用户退出
    int OnRequestNotify = 27;  // 添加好友请求通知
    int OnDeleteNotify = 28;  // 删除主动添加好友后清空通讯录通知
    int OnReplyNotify = 29;  // 回复是否同意添加好友
    int UpdateInfoResult = 30;  // 编辑用户信息
    int UpdateTribeProfileResult = 31;  // 编辑群信息接口
    int OnAddMemberResult = 32;  // 添加群成员
    int OnSearchUsersResult = 33;  // 查找好友/群
    int OnGetRequestListResult = 34;  // 查看好友请求列表
    int UpdateProfileResult = 35;  // 修改个人信息
    int ReplyResult = 36;  // 回复通讯录的是否同意添加好友
    int SetAutoConfirmResult = 37;  //设置是否允许添加好友
    int DeleteResult = 38;  // 删除好友
    int QueryProfileResultUserInfo = 39;  // 查看群信息
    int ApplyJoinResult = 40;  // 加入群申请
    int GetMessageByRangeResult = 41;  // 查询聊天记录
    int RecallMsgResult = 42;  //撤回消息
    int RecvRecall = 43;  //撤回消息通知
    int OnUpdatePicResult = 44;  // 用户头像改变推送
    int OnMemberLeaveNotify = 45;  //成员退出通知
    int MemberJoinNotify = 46;  //成员加入通知
    int RemoveMemberResult = 47;  // 删除群成员
    int QueryMemberListResult = 48;  //查询群成员列表
    int OnReLoginNotify = 49;  //异地登录
    int OnRegPushAndroidResult = 50;  // 绑定推送
    int OnDisconnectResult = 51;  // 断线通知
    int OnChangeStatusResult = 52; // 改变设备状态
    int OnMyDeviceStatusNotify = 53;  // 用户设备状态改变通知
    int OnUnRegPushAndroidResult = 54;  // 解绑推送
    int OnGetOneMessageResult = 55;  // 跟新消息状态
    int OnClearBadgeAllResult = 56;  // 重置所有未读数
    int OnAddCustomEmoticonResult = 57;  // 添加自定义表情
    int OnDeleteCustomEmoticonResult = 58;  // 删除自定义表情
    int OnGetCustomEmoticonResult = 59;  // 获取自定义表情
    int OnRecvAddCustomEmoticonNotify = 60;  // 自定义表情添加通知
    int OnRecvDeleteCustomEmoticonNotify = 61;  // 自定义表情删除通知
    int OnVerifyJoinResult = 62;  // 通过/拒绝群用户加入群聊
    int OnRestricteMemberResult = 63;  // 群限言接口
    int OnVerifyInviteResult = 64;  // 同意/拒绝群用户邀请
    int OnSetManagerResult = 65;  // 设置/取消群管理员

    /**
     * No constant uses 66, so the code jumps from 65 to 67.
     */
    int OnMemberProfileUpdateNotify = 67;  // 群用户信息更新通知
    int OnMemberMuteNotify = 68;  // 群禁言状态通知
    int OnRecvApplyJoinNotify = 69;  // 群用户申请加入群聊通知
    int OnRecvInviteJoinNotify = 70;  // 群用户邀请加入群聊通知
    int OnQueryJoinReqListResult = 71;  // 刷新群请求列表
    int OnRecvUpdateUserProfileNotify = 72;  // 用户信息更新
    int OnFriendProfileUpdateNotify = 73;  // 好友信息更新通知
    int OnDeleteLocalMessageResult = 74;  // 删除本地消息
    int OnQueryMsgUnreadNumResult = 75;  // 查询个人聊天记录未读数
    int OnRecvMsgReadNotify = 76;  // 个人聊天已读消息通知
    int OnSearchLocalMsgResult = 77;  // 搜索本地消息
    int OnSetMsgReadResult = 78;  // 设置个人消息已读
    int OnQueryTribeReadResult = 79;  // 查询群消息状态
    int OnQueryMulticastMsgReadResult = 80;  // 群消息已读人数

    int REQLOGIN = 1;  // 登录通知
    int REQLOGINOUT = 2;  //登出
    int REQGUESTLOGIN = 3;  //游客登录
    int REQGETPRELOGINCONFIG = 5;  // 配置信息获取
    int REQDOWNLOAD = 6;  //下载图片等
    int REQUPLOAD = 7;  //上传图片等
    int REQSENDMSG = 8;  //发送消息
    int REQRECVMESSAGENOTIFY = 9;  //收到的消息
    /**
     * REQKICKOUT and REQKICKOUTNOTIFY are both 11. A switch may list only one of them.
     */
    int REQKICKOUT = 11;  //踢除通知
    int REQKICKOUTNOTIFY = 11;  //踢除通知
    int REQREQUEST = 12;  //发送添加好友请求
    int REQNEYWORKSTATUSNOTIFY = 13;  // 网络类型通知
    int REQCLEARBADGE = 14;  // 重置未读数
    int REQSETTOR = 15;  //设置对应聊天会话置顶
    int REQQUERYRECENTSESSIONS = 16;  // 查询最近会话id
    int REQUPDATEPWD = 18;  //  设置新密码
    int REQREGISTUSER = 19;  //注册用户
    int REQTRIBEPROFILEUNDATENOTIFY = 20;  //群信息更新通知
    int REQTRIBEEXITNOTYFI= 21;  // 推出群通知
    int REQTRIBEENTER = 22;  // 加入群通知
    int REQCREATE = 23;  // 创建群组
    int REQDISMISS = 24;  // 系统回复群解散成功
    int REQQUERYTRIBELIST = 25;  // 查询该用户所有群列表
    int REQQUIT = 26;  // 系统回复退出群成功
    int REQREQUESTOTIFY = 27;  // 申请添加好友的通知
    int REQDELETENOTIFY = 28;  // 删除好友后清空通讯录
    int REQREPLYNOTIFY = 29;  // 是否同意添加好友
    int REQUPDATEINFO = 30;  // 编辑个人信息
    int REQUPDATETRIBEPROFILE = 31;  // 编辑群信息
    int REQADDMEMBER = 32;  // 邀请添加成员
    int REQSEARCHUSERS = 33;  // 查找好友
    int REQGETREQUESTLIST = 34;  // 查看好友请求列表
    int REQUPDATEPROFILE = 35;  // 修改自己的个人信息
    int REQREPLY = 36;  // 回复是否同意添加好友
    int REQSETAUTOCONFIRM = 37;  // 设置是否允许添加好友
    int REQDELETE = 38;  // 删除好友
    int REQQUERYPROFILE = 39;  // 查看群信息
    int REQAPPLYJOIN = 40;  // 主动加入群申请
    int REQMESSAGEBYRANGE = 41;  // 根据传入消息时间查询此时间前的聊天记录
    int REQRECALLMSG = 42;  // 撤回消息
    int REQRECVRECALLNOTIFY = 43;  // 撤回消息通知
    int REQUPDATEPIC = 44;  // 用户头像改变推送
    int REQMEMBERLEAVENOTIFY = 45;  // 成员退出通知
    int REQMEMBERJOINNOTIFY = 46;  // 成员加入通知
    int REQRMOVEMEMBER = 47;  // 删除群成员
    int REQQUERYMEMVERLIST = 48;  // 查询群成员列表
    int REQRELOGINNOTIFY = 49;  // 异地登录
    int REQREGPUSHANDROID = 50;  // 绑定推送
    int REQDISCONNECT = 51;  // 断线通知
    int REQCHANGESTATUS = 52;  // 改变设备状态
    int REQMYDEVICESTATUS = 53;  // 用户设备状态改变通知
    int REQUNREGPUSHANDROID = 54;  // 解绑推送
    int REQGETONEMESSAGE = 55;  // 获取单个检查消息状态
    int REQCLEARBADGEALL = 56;  // 重置所有未读数
    int REQADDCUSTOMEMOTICON = 57;  // 添加自定义表情
    int REQDELETECUSTOMEMOTICON = 58;  // 删除自定义表情
    int REQGETCUSTOMEMOTICON = 59;  // 获取自定义表情
    int REQRECVADDCUSTOMEMOTICONNOTIFY = 60;  // 自定义表情添加通知
    int REQRECVDELETECUSTOMEMOTICONNOTIFY = 61;  // 自定义表情删除通知
    int REQVERIFYJOIN = 62;  // 通过/拒绝群用户加入群聊
    int REQRESTRICTEMEMBER = 63;  // 群限言接口
    int REQVERIFYINVITE = 64;  // 同意/拒绝群用户邀请
    int REQSETMANAGER = 65;  // 设置/取消群管理员
    int REQMEMBERPROFILEUPDATENOTIFY = 67;  // 群用户信息更新通知
    int REQONMEMBERMUTENOTIFY = 68;  // 群禁言状态通知
    int REQRECVAPPLYJOINNOTIFY = 69;  // 群用户申请加入群聊通知
    int REQRECVINVITEJOINNOTIFY = 70;  // 群用户邀请加入群聊通知
    int REQQUERYJOINREQLIST = 71;  // 刷新群请求列表
    int REQRECVUPDATEUSERPROFILENOTIFY = 72;  // 用户信息更新
    int REQFRIENDPPROFILEUPDATENOTIFY = 73;  // 好友信息更新通知
    int REQDELETELOCALMESSAGE = 74;  // 删除本地消息
    int REQQUERYMSGUNREADNUM = 75;  // 查询个人聊天记录未读数
    int REQRECVMsGREADNOTIFY = 76;  // 个人聊天已读消息通知
    int REQSEARCHLOCALMSG = 77;  // 搜索本地消息
    int REQSETMSGREAD = 78;  // 设置个人消息已读
    int REQQUERYTRIBEREAD = 79;  // 查询群消息状态
    int REQQUERYMULTICASTMSGREAD = 80;  // 群消息已读人数
    /**
     * This code, 81, has no counterpart in the first group above.
     */
    int REQUSERSTATUSNOTIFY = 81;  // 用户当前状态通知

    /**
     * Every result and notification arrives here, and postion is one of the codes above. The two
     * groups share values: LOGIN and REQLOGIN are both 1, and SENDMSG and REQSENDMSG are both 8.
     * So one switch over postion can use names from either group.
     */
    void recResult(int postion, BaseResult result);// 返回所有结果
}
