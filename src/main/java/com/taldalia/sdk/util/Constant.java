/*
 * Shared constants for the SDK, grouped by topic: connection state, message and session types,
 * gender, presence, device types, privilege and role levels, tribe settings, kick-out reasons,
 * reply choices, search filters and file-transfer codes. Most groups are plain enumerations.
 * Device types, user info fields, tribe fields and search filters are powers of two, so several
 * can be OR-ed into one mask.
 */
package com.taldalia.sdk.util;

public class Constant {
	//建立连接的状态
	public static final int ConnectStatusDisconnect = 0;
	/**
	 * Connection states rise from 0 for disconnected through 1 for connecting to 2 for connected.
	 */
	public static final int ConnectStatusConnecting = 1;
	public static final int ConnectStatusConnected = 2;

	//消息类别(客户端使用)
	public static final int MESSAGE_TYPE_TEXT = 1;	// 文本
	/**
	 * Message type values are not contiguous: 1, 2, 5, 10 and 100.
	 */
	public static final int MESSAGE_TYPE_IMAGE = 2;// 单图联表情
	public static final int MESSAGE_TYPE_VOICE = 5;// 录音
	public static final int MESSAGE_TYPE_FILE = 10;// 文件
	public static final int MESSAGE_TYPE_GIF = 100;// GIF

    /**
     * The only String constant in the class.
     */
    public static final String AllVOICE = "all_voice";

	//用户性别信息
	public static final int GenderUnknown = 0;
	/**
	 * Gender codes run from 0 to 3, with 0 for unknown.
	 */
	public static final int GenderMale = 1;
	public static final int GenderFemale = 2;
	public static final int GenderOthers = 3;

	//用户状态
	public static final int StatusOffline = 0;
	/**
	 * Presence codes run from 0 to 4, and StatusPushNotify below adds 5 after StatusHide.
	 */
	public static final int StatusOnline = 1;
	public static final int StatusBusy = 2;
	public static final int StatusLeave = 3;
	public static final int StatusHide = 4;

    //用户状态(自定义)
    public static final int StatusPushNotify = 5;

	//登录设备类型
	public static final int DevTypeAll = 0;
	/**
	 * Each device type is a separate bit, so DevTypeIOS | DevTypeAndroid = 6 names both devices,
	 * while DevTypeAll above is 0 and sets no bit.
	 */
	public static final int DevTypeWindows = 1;//1是windows
	public static final int DevTypeIOS = 2;//2是ios
	public static final int DevTypeAndroid = 4;//4是android
	public static final int DevTypeMac = 8;//8是mac
	public static final int DevTypeWeb = 16;//16是web

	//用户信息掩码
	public static final int UserInfoPasswd 		= 	0x01;
	/**
	 * One bit per profile field from 0x01 to 0x400; for example, UserInfoNick | UserInfoPic = 0x0C
	 * selects nickname and picture together.
	 */
	public static final int UserInfoName 		= 	0x02;
	public static final int UserInfoNick 		= 	0x04;
	public static final int UserInfoPic 		= 	0x08;
	public static final int UserInfoBirthDay 	= 	0x10;
	public static final int UserInfoEmail 		= 	0x20;
	public static final int UserInfoGender 		= 	0x40;
	public static final int UserInfoMobile 		= 	0x80;
	public static final int UserInfoSignature 	= 	0x100;
	public static final int UserInfoVerify 		= 	0x200;
	public static final int UserInfoExtend 		= 	0x400;

	//群掩码
	public static final int ETribeFieldType 		= 1;
	/**
	 * Tribe field flags are also single bits from 1 to 4096, so ETribeFieldName | ETribeFieldImage
	 * = 6.
	 */
	public static final int ETribeFieldName 		= 2;
	public static final int ETribeFieldImage 		= 4;
	public static final int ETribeFieldAnnounce 	= 8;
	public static final int ETribeFieldIntroduce 	= 16;
	public static final int ETribeFieldIsAllMute 	= 32;
	public static final int ETribeFieldMemberLimit 	= 64;
	public static final int ETribeFieldInviteMode 	= 128;
	public static final int ETribeFieldVerifyMode	= 256;
	public static final int ETribeFieldProfileRight	= 512;
	public static final int ETribeFieldInviteeVerifyMode= 1024;
	public static final int ETribeFieldDND 			= 2048;
	public static final int ETribeFieldNick 		= 4096;


	//用户权限
	public static final int EPrivVisitor = 0;
	/**
	 * Privilege levels are numbered 0 for visitor through 4 for system.
	 */
	public static final int EPrivUser = 1;
	public static final int EPrivSubManager = 2;
	public static final int EPrivManager = 3;
	public static final int EPrivSystem = 4;

	//用户角色
	public static final int Role_Unknown 	= 0;
	/**
	 * Roles run from 0 to 3, with 0 marking an unknown role.
	 */
	public static final int Role_User 		= 1;
	public static final int Role_Tribe 		= 2;
	public static final int Role_Biz 		= 3;

	//群类型
	public static final int ETribeTypeUnknown = 0;
	public static final int ETribeTypeNormal = 1;
	public static final int ETribeTypeSenior = 2;

	//用户在群中角色
	public static final int TribeRoleUnknown = 0;
	/**
	 * Member roles run from 1 to 3, with 0 for unknown; owner has the lowest nonzero value.
	 */
	public static final int TribeRoleOwner 	= 1;
	public static final int TribeRoleManager = 2;
	public static final int TribeRoleMember 	= 3;

	//踢人原因
	public static final int KickoutCode_System = 0;
	/**
	 * Kick-out reason codes run from 0 to 4.
	 */
	public static final int KickoutCode_Admin = 1;
	public static final int KickoutCode_Login = 2;
	public static final int KickoutCode_OtherDevice = 3;
	public static final int KickoutCode_PwdModify = 4;

	//邀请验证模式
	public static final int TribeInviteModeManager = 0;
	public static final int TribeInviteModeEveryone = 1;

	//入群验证模式
	public static final int TribeVerifyTypeAuth	= 0;   //需要验证
	/**
	 * Invite modes and join verification modes both use 0 and 1, so a bare value does not tell
	 * which setting it belongs to.
	 */
	public static final int TribeVerifyTypeAuto = 1;	  // 自动同意

	//消息类型
	public static final int MsgTypeRecall = 14;	  //消息撤回
	//文件传输
	public static final int OfflineFileSucc = 200;
	/**
	 * File-transfer codes share the 200 range, with 200 for success. OfflineNetworkError is 202
	 * even though it is listed last, and each value from 200 to 209 is used exactly once.
	 */
	public static final int OfflineFileCancel = 201;
	public static final int OfflineFileNotExists = 203;
	public static final int OfflineFileIsNull = 204;
	public static final int OfflineFileTooLong = 205;
	public static final int OfflineFileReadError = 206;
	public static final int OfflineRemotePathError = 207;
	public static final int OfflineInternalError = 208;
	public static final int OfflineInvalidParam  = 209;
	public static final int OfflineNetworkError = 202;

	//群处理方式
	public static final int TribeReply_Agree = 1;
	/**
	 * Tribe and friend reply codes both start at 1; friend replies add a fourth code, 4, for
	 * expiry during review.
	 */
	public static final int TribeReply_Disagree = 2;
	public static final int TribeReply_Ignore = 3;//忽略（管理员拒绝）

	//好友处理方式
	public static final int FriendReply_Agree = 1;			//同意
	public static final int FriendReply_Disagree = 2;		//拒绝
	public static final int FriendReply_InviteeIgnore = 3;	//申请时过期
	public static final int FriendReply_InviterIgnore = 4;	//审核时过期

	//过滤条件
	public static final int ESearchAccount	=1;	//帐号名
	/**
	 * Search filters are bits, so ESearchAccount | ESearchNick = 3, and all three together give 7.
	 */
	public static final int ESearchNick	=2;  	//昵称
	public static final int ESearchUID	=4;	//Id

	public static final int ResCodeUnauth	=1401;	//认证失败，需要重连

	//Msg session type
	public static final int ESessionType_Unknown = 0;
	/**
	 * Session types 0, 1 and 2 match Role_Unknown, Role_User and Role_Tribe by value only.
	 */
	public static final int ESessionType_User = 1;
	public static final int ESessionType_Tribe = 2;
}
