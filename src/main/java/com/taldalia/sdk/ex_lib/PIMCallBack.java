/*
 * Receives callbacks from the SDK's client, session, message, tribe, friend, file and user
 * services and hands each one to the app's listeners through a Handler. appStart registers the
 * shared instance as observer on all seven services, and appDestory removes it again. Each
 * callback packs its arguments into a BaseResult or a subclass, picks an integer event code, and
 * calls recResultHandler, which wraps both in a Message. handlerToMain unpacks that Message and
 * recResult passes the code and bean to every non-null PIMListener that PIMManager holds.
 * Listeners tell events apart by the code and, where one code is shared, by the bean's runtime
 * type.
 */
package com.taldalia.sdk.ex_lib;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.taldalia.sdk.client.ClientCBInterface;
import com.taldalia.sdk.client.LoginResult;
import com.taldalia.sdk.ex_lib.result_pack.PIMComm;
import com.taldalia.sdk.ex_lib.result_pack.PIMCustomEmoticon;
import com.taldalia.sdk.ex_lib.result_pack.PIMDeleteMsg;
import com.taldalia.sdk.ex_lib.result_pack.PIMEmotionResult;
import com.taldalia.sdk.ex_lib.result_pack.PIMGetRequestListResult;
import com.taldalia.sdk.ex_lib.result_pack.PIMMemberJoinNotify;
import com.taldalia.sdk.ex_lib.result_pack.PIMMemberLeaveNotify;
import com.taldalia.sdk.ex_lib.result_pack.PIMMemberProfileUpdataNotify;
import com.taldalia.sdk.ex_lib.result_pack.PIMMsgInfo;
import com.taldalia.sdk.ex_lib.result_pack.PIMMsgReadState;
import com.taldalia.sdk.ex_lib.result_pack.PIMMyUserInfo;
import com.taldalia.sdk.ex_lib.result_pack.PIMOnMemberMuteNotify;
import com.taldalia.sdk.ex_lib.result_pack.PIMPreLoginConfig;
import com.taldalia.sdk.ex_lib.result_pack.PIMQueryJoinListResult;
import com.taldalia.sdk.ex_lib.result_pack.PIMQueryMemberListResult;
import com.taldalia.sdk.ex_lib.result_pack.PIMQueryProfileResult;
import com.taldalia.sdk.ex_lib.result_pack.PIMQueryTribeListResult;
import com.taldalia.sdk.ex_lib.result_pack.PIMRecallMsg;
import com.taldalia.sdk.ex_lib.result_pack.PIMSearchUsersResult;
import com.taldalia.sdk.ex_lib.result_pack.PIMTribeEnterNotify;
import com.taldalia.sdk.ex_lib.result_pack.PIMTribeExitNotify;
import com.taldalia.sdk.ex_lib.result_pack.PIMTribeMemOperateResult;
import com.taldalia.sdk.ex_lib.result_pack.PIMTribeUpdateProfile;
import com.taldalia.sdk.ex_lib.result_pack.PIMUserUpdateProfile;
import com.taldalia.sdk.file.FileCBInterface;
import com.taldalia.sdk.file.OfflineFileTransResult;
import com.taldalia.sdk.friend.FriendCBInterface;
import com.taldalia.sdk.friend.FriendOperateResult;
import com.taldalia.sdk.friend.FriendOperation;
import com.taldalia.sdk.friend.FriendProfile;
import com.taldalia.sdk.msg.GetOneMessageResult;
import com.taldalia.sdk.msg.MessageCBInterface;
import com.taldalia.sdk.msg.MsgInfo;
import com.taldalia.sdk.msg.MsgListResult;
import com.taldalia.sdk.msg.RecallMsg;
import com.taldalia.sdk.msg.SendMessageResult;
import com.taldalia.sdk.session.QueryRecentContacts;
import com.taldalia.sdk.session.SessionCBInterface;
import com.taldalia.sdk.tribe.TribeCBInterface;
import com.taldalia.sdk.tribe.TribeCreateResult;
import com.taldalia.sdk.tribe.TribeJoinReq;
import com.taldalia.sdk.tribe.TribeMemOperateResult;
import com.taldalia.sdk.tribe.TribeMemProfile;
import com.taldalia.sdk.tribe.TribeOperateResult;
import com.taldalia.sdk.tribe.TribeProfile;
import com.taldalia.sdk.tribe.TribeUpdateProfile;
import com.taldalia.sdk.user.CustomEmoticon;
import com.taldalia.sdk.user.RegistUserResult;
import com.taldalia.sdk.user.SearchUserInfo;
import com.taldalia.sdk.user.UpdateProfileResult;
import com.taldalia.sdk.user.UserCBInterface;
import com.taldalia.sdk.user.UserInfo;
import com.taldalia.sdk.user.UserStatus;
import com.taldalia.sdk.user.UserUpdateProfile;
import com.taldalia.sdk.util.BaseResult;
import com.taldalia.sdk.util.LogUtil;
import com.taldalia.sdk.util.ValuePair;

import java.util.List;

/**
 * Implementing all seven callback interfaces lets one object be set as observer on every service.
 * Listeners are never called inside an SDK callback itself; they run later, when handlerToMain's
 * message queue delivers the posted Message.
 */
public class PIMCallBack implements ClientCBInterface, FriendCBInterface,
		UserCBInterface, SessionCBInterface, MessageCBInterface,
		TribeCBInterface, FileCBInterface {

	/**
	 * Filled lazily by getInstance. Because it is public and writable, assigning it directly
	 * replaces what later getInstance calls return.
	 */
	public static PIMCallBack instance = null;
	/**
	 * Tag used by every LogUtil call in this class.
	 */
	public final String LogTag = "znhCallBlack";

	public PIMCallBack() {
	}

	/**
	 * Creates the object on the first call and returns that same object afterwards. The
	 * constructor also builds handlerToMain, so the thread of this first call decides which Looper
	 * delivers all results.
	 */
	public static PIMCallBack getInstance() {
		if (instance == null) {
			instance = new PIMCallBack();
		}
		return instance;
	}

	/**
	 * All seven registrations share one try block. An exception from one service skips the
	 * registrations after it, and the exception is only printed, so appStart still returns
	 * normally.
	 */
	public void appStart() {
		try {
			PIMManager.getInstance().getClientService().SetObserver(this);
			PIMManager.getInstance().getSessionService().SetObserver(this);
			PIMManager.getInstance().getMessageService().SetObserver(this);
			PIMManager.getInstance().getTribeService().SetObserver(this);
			PIMManager.getInstance().getFriendService().SetObserver(this);
			PIMManager.getInstance().getFileService().SetObserver(this);
			PIMManager.getInstance().getUserService().SetObserver(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unregisters in the same order as appStart. As there, a failure part-way leaves the later
	 * services still holding this observer.
	 */
	public void appDestory() {
		try {
			PIMManager.getInstance().getClientService().UnsetObserver(this);
			PIMManager.getInstance().getSessionService().UnsetObserver(this);
			PIMManager.getInstance().getMessageService().UnsetObserver(this);
			PIMManager.getInstance().getTribeService().UnsetObserver(this);
			PIMManager.getInstance().getFriendService().UnsetObserver(this);
			PIMManager.getInstance().getFileService().UnsetObserver(this);
			PIMManager.getInstance().getUserService().UnsetObserver(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void OnGetPreLoginConfigResult(int reqId, List<ValuePair> list,
			BaseResult baseResult) {
		// The config list and the code and msg of baseResult are copied into a fresh
		// PIMPreLoginConfig, which is sent under event code 5 together with reqId.
		PIMPreLoginConfig bean = new PIMPreLoginConfig();
		bean.list = list;
		bean.code = baseResult.code;
		bean.msg = baseResult.msg;
		bean.reqId = reqId;
		recResultHandler(5, bean);
	}

	// 登录
	@Override
	public void OnLoginResult(int reqId, LoginResult loginResult) {
		// The SDK's own LoginResult is stamped with reqId and forwarded without copying, under
		// code 1. Listeners match it to their call through that reqId.
		loginResult.reqId = reqId;
		recResultHandler(1, loginResult);
	}

	// 登出
	@Override
	public void OnLogoutResult(int reqId, BaseResult baseResult) {
		baseResult.reqId = reqId;
		recResultHandler(2, baseResult);
	}

	// 游客登录
	@Override
	public void OnGuestLoginResult(int reqId, LoginResult loginResult) {
		loginResult.reqId = reqId;
		recResultHandler(3, loginResult);
	}

	// 被踢出响应
	@Override
	public void OnKickoutResult(int reqId, BaseResult baseResult) {
		// reqId is not stamped here. This response and OnKickoutNotify below both use code 11, so
		// listeners receive the two cases under the same code.
		recResultHandler(11, baseResult);
	}

	// SDK被踢下线
	@Override
	public void OnKickoutNotify(int reqId, int code) {
		// The notify only supplies a code, so a bare BaseResult is built for it and msg keeps its
		// default.
		BaseResult bean = new BaseResult();
		bean.code = code;
		bean.reqId = reqId;
		recResultHandler(11, bean);
	}

	// 网络状态变化通知
	@Override
	public void OnNetworkStatusNotify(int code) {
		// The network status travels in the code field. reqId is left at its default because the
		// notify has none.
		BaseResult bean = new BaseResult();
		bean.code = code;
		recResultHandler(13, bean);
	}

	// 重新登录通知
	@Override
	public void OnReLoginNotify(LoginResult result) {
		// The LoginResult argument is not forwarded. Listeners on code 49 only see a fixed code of
		// 200.
		BaseResult bean = new BaseResult();
		bean.code = 200;
		recResultHandler(49, bean);
	}

	// android 注册token
	@Override
	public void OnRegPushAndroidResult(int reqId, BaseResult baseResult) {
		// baseResult is passed on unchanged, and the reqId argument is not copied into it.
		recResultHandler(50, baseResult);
	}

	@Override
	public void OnUpLoadResult(int reqId, OfflineFileTransResult result) {
		result.reqId = reqId;
		recResultHandler(7, result);
	}

	@Override
	public void OnDownLoadResult(int reqId, OfflineFileTransResult result) {
		result.reqId = reqId;
		recResultHandler(6, result);
	}

	@Override
	public void OnRequestNotify(int inviter_id, String inviter_name,
			String inviter_nick, int invitee_id, String invitee_name,
			String invitee_nick, String description) {
		// inviter_id is stored in both reqId and code. Names, nicks, invitee_id and description
		// are dropped, so listeners on code 27 can read only the inviter id.
		BaseResult bean = new BaseResult();
		bean.reqId = inviter_id;
		bean.code = inviter_id;
		recResultHandler(27, bean);
	}

	@Override
	public void OnDeleteNotify(int reqId) {
		BaseResult bean = new BaseResult();
		bean.reqId = reqId;
		recResultHandler(28, bean);
	}

	@Override
	public void OnReplyNotify(int reqId, boolean result, String reason,
			String user_name, String user_nick) {
		// Only reqId is forwarded. The result flag, reason, user name and nick are dropped.
		BaseResult bean = new BaseResult();
		bean.reqId = reqId;
		recResultHandler(29, bean);
	}

	// 好友请求结果
	@Override
	public void OnRequestResult(int reqId, BaseResult baseResult) {
		baseResult.reqId = reqId;
		recResultHandler(12, baseResult);
	}

	// 删除好友
	@Override
	public void OnDeleteResult(int reqId, FriendOperateResult friendOperateResult) {
		friendOperateResult.reqId = reqId;
		recResultHandler(38,
				friendOperateResult);
	}

	// 通过好友请求
	@Override
	public void OnReplyResult(int reqId, FriendOperateResult friendOperateResult) {
		friendOperateResult.reqId = reqId;
		recResultHandler(36, friendOperateResult);
	}

	// 设置自动添加响应
	@Override
	public void OnSetAutoConfirmResult(int reqId, BaseResult baseResult) {
		baseResult.reqId = reqId;
		recResultHandler(37,
				baseResult);
	}

	// 设置好友信息
	@Override
	public void OnUpdateProfileResult(int reqId,
			FriendOperateResult friendOperateResult) {
		friendOperateResult.reqId = reqId;
		recResultHandler(35,
				friendOperateResult);
	}

	// 请求好友请求列表
	@Override
	public void OnGetRequestListResult(int reqId, BaseResult baseResult,
			List<FriendOperation> list) {
		// The request list and the code and msg of baseResult are merged into one
		// PIMGetRequestListResult, sent under code 34.
		PIMGetRequestListResult result = new PIMGetRequestListResult();
		result.list = list;
		result.code = baseResult.code;
		result.msg = baseResult.msg;
		result.reqId = reqId;
		recResultHandler(34, result);
	}

	// 好友资料更新通知
	@Override
	public void OnFriendProfileUpdateNotify(FriendProfile profile) {
		// The FriendProfile itself is posted, which the compiler only allows because it is a
		// BaseResult subtype. Nothing here stamps a reqId on it.
		recResultHandler(73, profile);
	}

	// 监听好友消息撤回通知
	@Override
	public void OnRecvRecallNotify(RecallMsg recallMsg) {
		// The recall is copied into a PIMRecallMsg through setData before it is posted under code
		// 43.
		PIMRecallMsg recall = new PIMRecallMsg();
		recall.setData(recallMsg);
		recResultHandler(43, recall);
	}

	@Override
	public void OnSendMsgResult(int reqId, SendMessageResult sendMessageResult) {
		sendMessageResult.reqId = reqId;
		recResultHandler(8,
				sendMessageResult);
	}

	@Override
	public void OnRecallMsgResult(int reqId, BaseResult baseResult) {
		baseResult.reqId = reqId;
		recResultHandler(42, baseResult);
	}

	@Override
	public void OnGetMessageByRangeResult(int reqId,
			MsgListResult msgListResult) {
		msgListResult.reqId = reqId;
		recResultHandler(41,
				msgListResult);
	}

	// 监听新消息通知
	@Override
	public void OnRecvMessageNotify(MsgInfo msgInfo) {
		// The incoming MsgInfo is wrapped into a PIMMsgInfo through setMessage, so listeners on
		// code 9 get the wrapper, not the SDK object.
		PIMMsgInfo msg = new PIMMsgInfo();
		msg.setMessage(msgInfo);
		recResultHandler(9, msg);
	}

	// 删除本地消息结果
	@Override
	public void OnDeleteLocalMessageResult(int reqid, String msgId,
			BaseResult result) {
		PIMDeleteMsg msg = new PIMDeleteMsg();
		msg.msgId = msgId;
		msg.code = result.code;
		msg.msg = result.msg;
		// reqId is taken from the BaseResult here, and the reqid parameter is not read.
		msg.reqId = result.reqId;

		recResultHandler(74, msg);
	}

	// 查询会话未读消息条数
	@Override
	public void OnQueryMsgUnreadNumResult(int reqid, int mateID, int mateRole,
			List<String> msgIdLst, List<Integer> unreadNumLst,
			BaseResult result) {
		// PIMMsgReadState carries codes 75 to 80. Each method fills only the fields its event has,
		// so a listener must read fields according to the code. This one sets mateID, mateRole and
		// the two lists, and takes reqId from result.
		PIMMsgReadState bean = new PIMMsgReadState();
		bean.code = result.code;
		bean.msg = result.msg;
		bean.reqId = result.reqId;
		bean.mateID = mateID;
		bean.mateRole = mateRole;
		bean.msgIdLst = msgIdLst;
		bean.unreadNumLst = unreadNumLst;
		recResultHandler(75, bean);

	}

	// 查询群消息已读未读结果
	@Override
	public void OnQueryTribeReadResult(int reqid, int tid, String msgId,
			List<Integer> readLst, List<Integer> unreadLst, BaseResult result) {
		// Tribe read state under code 79 fills tid, msgId and the read and unread lists. reqId
		// again comes from result, not from reqid.
		PIMMsgReadState bean = new PIMMsgReadState();
		bean.code = result.code;
		bean.msg = result.msg;
		bean.reqId = result.reqId;
		bean.tid = tid;
		bean.msgId = msgId;
		bean.readLst = readLst;
		bean.unreadLst = unreadLst;
		recResultHandler(79, bean);
	}

	// 查询多播消息已读未读结果
	@Override
	public void OnQueryMulticastMsgReadResult(int reqid, int mateID,
			int mateRole, String msgId, List<Integer> readLst,
			List<Integer> unreadLst, BaseResult result) {
		// Multicast read state under code 80 combines the mate fields with msgId and the read and
		// unread lists.
		PIMMsgReadState bean = new PIMMsgReadState();
		bean.code = result.code;
		bean.msg = result.msg;
		bean.reqId = result.reqId;
		bean.mateID = mateID;
		bean.mateRole = mateRole;
		bean.msgId = msgId;
		bean.readLst = readLst;
		bean.unreadLst = unreadLst;
		recResultHandler(80,
				bean);

	}

	// 对方已读消息通知
	@Override
	public void OnRecvMsgReadNotify(int matedId, int mateRole,
			List<String> msgIdLst, List<Integer> unreadLst, List<Integer> allLst) {
		PIMMsgReadState bean = new PIMMsgReadState();
		// The code is set to 0 here, while OnReLoginNotify and OnUserStatusNotify use 200 for
		// their notifies. A listener checking for success must know which value each code uses.
		bean.code = 0;
		bean.mateID = matedId;
		bean.mateRole = mateRole;
		bean.msgIdLst = msgIdLst;
		bean.unreadNumLst = unreadLst;
		bean.allNumLst = allLst;
		recResultHandler(76, bean);

	}

	// 本地搜索消息返回结果
	@Override
	public void OnSearchLocalMsgResult(int reqid, int mateID, int mateRole,
			String keyword, int msg_type, List<MsgInfo> msgList,
			boolean hasMore, BaseResult result) {
		PIMMsgReadState bean = new PIMMsgReadState();
		bean.code = result.code;
		bean.msg = result.msg;
		// Unlike its sibling read-state methods, this one stamps reqId from the reqid parameter.
		// keyword, msg_type, msgList and hasMore are used only by this event, code 77.
		bean.reqId = reqid;
		bean.keyword = keyword;
		bean.msg_type = msg_type;
		bean.mateID = mateID;
		bean.mateRole = mateRole;
		bean.msgList = msgList;
		bean.hasMore = hasMore;
		recResultHandler(77, bean);

	}

	// 设置消息已读的返回
	@Override
	public void OnSetMsgReadResult(int reqid, int mateID, int mateRole,
			BaseResult result) {
		// Set-read confirmation under code 78 carries only the mate fields plus the code, msg and
		// reqId of result.
		PIMMsgReadState bean = new PIMMsgReadState();
		bean.code = result.code;
		bean.msg = result.msg;
		bean.reqId = result.reqId;
		bean.mateID = mateID;
		bean.mateRole = mateRole;
		recResultHandler(78, bean);
	}

	@Override
	public void OnQueryRecentSessionsResult(int reqId,
			QueryRecentContacts queryRecentContacts) {
		// The session list result is stamped with reqId and forwarded as is under code 16.
		queryRecentContacts.reqId = reqId;
		recResultHandler(16,
				queryRecentContacts);
	}

	@Override
	public void OnSetTopResult(int reqId, BaseResult baseResult) {
		baseResult.reqId = reqId;
		recResultHandler(15, baseResult);
	}

	@Override
	public void OnClearBadgeResult(int reqId, BaseResult baseResult) {
		baseResult.reqId = reqId;
		recResultHandler(14, baseResult);
	}

	@Override
	public void OnRemoveRecentSessionResult(int reqId, BaseResult baseResult) {
		baseResult.reqId = reqId;
		recResultHandler(17,
				baseResult);
	}

	@Override
	public void OnCreateResult(int reqId, TribeCreateResult tribeCreateResult) {
		// Tribe create, dismiss and quit each stamp reqId on the SDK result and use their own
		// codes: 23, 24 and 26.
		tribeCreateResult.reqId = reqId;
		recResultHandler(23, tribeCreateResult);
	}

	@Override
	public void OnDismissResult(int reqId, TribeOperateResult tribeOperateResult) {
		tribeOperateResult.reqId = reqId;
		recResultHandler(24, tribeOperateResult);
	}

	@Override
	public void OnQuitResult(int reqId, TribeOperateResult tribeOperateResult) {
		tribeOperateResult.reqId = reqId;
		recResultHandler(26, tribeOperateResult);
	}

	@Override
	public void OnApplyJoinResult(int reqId,
			TribeMemOperateResult tribeMemOperateResult) {
		tribeMemOperateResult.reqId = reqId;
		recResultHandler(40,
				tribeMemOperateResult);
	}

	@Override
	public void OnAddMemberResult(int reqId, int operatedMemberId,
			TribeMemOperateResult tribeMemOperateResult) {
		// The result is rebuilt into PIMTribeMemOperateResult, with the operated member id carried
		// in operatedMemberId. reqId is not copied, so it keeps the new object's default.
		PIMTribeMemOperateResult result = new PIMTribeMemOperateResult();
		result.operatedMemberId = operatedMemberId;
		result.code = tribeMemOperateResult.code;
		result.member_version = tribeMemOperateResult.member_version;
		result.msg = tribeMemOperateResult.msg;
		recResultHandler(32, result);
	}

	@Override
	public void OnRemoveMemberResult(int reqId,
			TribeMemOperateResult tribeMemOperateResult) {
		tribeMemOperateResult.reqId = reqId;
		recResultHandler(47,
				tribeMemOperateResult);
	}

	@Override
	public void OnQueryMemberListResult(int reqId,
			List<TribeMemProfile> listTribeMem, BaseResult baseResult) {
		// Neither reqId nor baseResult.reqId is copied in, so the bean's reqId keeps its default.
		PIMQueryMemberListResult result = new PIMQueryMemberListResult();
		result.list = listTribeMem;
		result.code = baseResult.code;
		result.msg = baseResult.msg;
		recResultHandler(48, result);
	}

	@Override
	public void OnQueryTribeListResult(int reqId,
			List<TribeProfile> listTribeProfile, BaseResult baseResult) {

		PIMQueryTribeListResult tribeListResult = new PIMQueryTribeListResult();
		tribeListResult.msg = baseResult.msg;
		tribeListResult.code = baseResult.code;
		// reqId comes from baseResult, and the reqId parameter is not read.
		tribeListResult.reqId = baseResult.reqId;
		tribeListResult.list = listTribeProfile;

		recResultHandler(25,
				tribeListResult);
	}

	@Override
	public void OnTribeEnterNotify(TribeProfile tribeProfile,
			List<TribeMemProfile> listTribeMen) {
		// The tribe is copied in through setTribe, and the member list is attached directly.
		PIMTribeEnterNotify notify = new PIMTribeEnterNotify();
		notify.setTribe(tribeProfile);
		notify.listTribeMen = listTribeMen;
		recResultHandler(22, notify);
	}

	@Override
	public void OnTribeExitNotify(int postion, int il) {
		// The operation type goes to postion and the tribe id to index.
		PIMTribeExitNotify notify = new PIMTribeExitNotify();
		notify.postion = postion;
		notify.index = il;
		recResultHandler(21, notify);
	}

	@Override
	public void OnMemberJoinNotify(int reqId, List<TribeMemProfile> list) {
		PIMMemberJoinNotify bean = new PIMMemberJoinNotify();
		// The first argument is stored in id, not in reqId, for both this notify and the leave
		// notify below. A leave carries only a list of Integer values, while a join carries full
		// TribeMemProfile entries.
		bean.id = reqId;
		bean.list = list;
		recResultHandler(46, bean);

	}

	@Override
	public void OnMemberLeaveNotify(int reqId, List<Integer> list) {
		PIMMemberLeaveNotify mem = new PIMMemberLeaveNotify();
		mem.id = reqId;
		mem.list = list;
		recResultHandler(45, mem);

	}

	@Override
	public void OnTribeProfileUpdateNotify(TribeUpdateProfile tribeUpdateProfile) {
		// The tribe profile update is copied into a PIMTribeUpdateProfile via setData and posted
		// under code 20.
		PIMTribeUpdateProfile notify = new PIMTribeUpdateProfile();
		notify.setData(tribeUpdateProfile);
		recResultHandler(20,
				notify);

	}

	@Override
	public void OnUpdateTribeProfileResult(int reqId,
			TribeOperateResult tribeOperateResult) {
		tribeOperateResult.reqId = reqId;
		recResultHandler(31,
				tribeOperateResult);

	}

	// 查询加群申请列表结果
	@Override
	public void OnQueryJoinReqListResult(int reqid, List<TribeJoinReq> lst,
			BaseResult base_result) {
		// The join request list keeps its field name lst, unlike the other list results that use
		// list.
		PIMQueryJoinListResult result = new PIMQueryJoinListResult();
		result.lst = lst;
		result.code = base_result.code;
		result.msg = base_result.msg;
		result.reqId = reqid;
		recResultHandler(71,
				result);
	}

	@Override
	public void OnRegistUserResult(int reqId, RegistUserResult registUserResult) {
		// Registration, info update, password and picture results are stamped with reqId and
		// forwarded under codes 19, 30, 18 and 44.
		registUserResult.reqId = reqId;
		recResultHandler(19, registUserResult);
	}

	@Override
	public void OnUpdateInfoResult(int reqId, UpdateProfileResult profileResult) {
		profileResult.reqId = reqId;
		recResultHandler(30, profileResult);
	}

	@Override
	public void OnUpdatePwdResult(int reqId, BaseResult baseResult) {
		baseResult.reqId = reqId;
		recResultHandler(18, baseResult);
	}

	@Override
	public void OnUpdatePicResult(int reqId, UpdateProfileResult profileResult) {
		profileResult.reqId = reqId;
		recResultHandler(44, profileResult);
	}

	@Override
	public void OnQueryProfileResult(int reqId, TribeProfile tribeProfile,
			BaseResult baseResult) {
		// Both OnQueryProfileResult overloads use code 39. This one posts a PIMQueryProfileResult
		// holding a TribeProfile and the other posts a PIMMyUserInfo, so listeners must check the
		// bean's type. This overload also takes reqId from baseResult, while the other uses the
		// parameter.
		PIMQueryProfileResult beanResult = new PIMQueryProfileResult();
		beanResult.code = baseResult.code;
		beanResult.msg = baseResult.msg;
		beanResult.reqId = baseResult.reqId;
		beanResult.tribeProfile = tribeProfile;
		recResultHandler(39, beanResult);
	}

	@Override
	public void OnQueryProfileResult(int reqId, UserInfo userInfo,
			BaseResult baseResult) {
		PIMMyUserInfo myUserInfo = new PIMMyUserInfo();
		myUserInfo.setUserInfo(userInfo);
		myUserInfo.code = baseResult.code;
		myUserInfo.msg = baseResult.msg;
		myUserInfo.reqId = reqId;
		recResultHandler(39, myUserInfo);
	}

	@Override
	public void OnSearchUsersResult(int reqId,
			List<SearchUserInfo> searchUserInfo, boolean more,
			BaseResult baseResult) {
		// The more flag is not copied, so listeners on code 33 cannot tell whether further pages
		// exist.
		PIMSearchUsersResult bean = new PIMSearchUsersResult();
		bean.list = searchUserInfo;
		bean.code = baseResult.code;
		bean.msg = baseResult.msg;
		bean.reqId = reqId;
		recResultHandler(33, bean);
	}

	@Override
	public void OnRecvUpdateUserProfileNotify(int uid, UserUpdateProfile info) {

		// The uid and the raw UserUpdateProfile are kept side by side in a PIMUserUpdateProfile.
		PIMUserUpdateProfile bean = new PIMUserUpdateProfile();
		bean.uid = uid;
		bean.userUpdateProfile = info;
		recResultHandler(72,
				bean);
	}

	/**
	 * Every callback funnels through here. The event code goes into what, and the bean goes into
	 * the Message's Bundle.
	 */
	private void recResultHandler(int what, BaseResult bean) {
		// If bean is null, reading bean.code throws inside this try. The exception is printed and
		// the null bean is still posted.
		try {
			LogUtil.i(LogTag, "result=" + what + "  code" + bean.code);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Message mesage = new Message();
		mesage.what = what;
		Bundle bundle = new Bundle();
		// The key "value" must match the key handleMessage reads back below.
		bundle.putSerializable("value", bean);
		mesage.setData(bundle);

		// sendMessage only queues the Message. The SDK callback returns before any listener runs,
		// and listeners run in queue order on handlerToMain's thread.
		handlerToMain.sendMessage(mesage);

	}

	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that creates this
	 * object. On a thread without a Looper it throws, so the first getInstance call needs to come
	 * from a Looper thread such as the main thread.
	 */
	public Handler handlerToMain = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The bean is read back under the same key and cast to BaseResult, which matches the
			// type recResultHandler accepts.
			BaseResult bean = (BaseResult) msg.getData().getSerializable(
					("value"));
			recResult(msg.what, bean);
		}
	};

	private void recResult(int what, BaseResult bean) {
		// The list is fetched at delivery time, not when the Message was posted. A listener
		// registered in between still receives the event.
		List<PIMListener> listener = PIMManager.getInstance().getListener();

		// Every listener receives the same bean reference, so a change one listener makes to it is
		// seen by the listeners after it. Null entries are skipped, not removed.
		for (int j = 0; j < listener.size(); j++) {

			PIMListener item = listener.get(j);

			if (item == null)
				continue;
			item.recResult(what, bean);

		}
	}

	@Override
	public void OnDisconnectResult(int reqId, BaseResult baseResult) {
		LogUtil.i(LogTag, "OnDisconnectResult "+reqId);
		// The disconnect result is posted unchanged under code 51, and the reqId argument is only
		// logged.
		recResultHandler(51, baseResult);

	}
	
	@Override
	public void OnChangeStatusResult(int reqId, BaseResult baseResult) {
		LogUtil.i(LogTag, "OnChangeStatusResult"+reqId );
		recResultHandler(52, baseResult);
		
	}

	@Override
	public void OnMyDeviceStatusNotify(int code, int reqid) {
		// The device status code and reqid are packed into a bare BaseResult under code 53.
		LogUtil.i(LogTag, "OnMyDeviceStatusNotify"+code+"");
		BaseResult bean = new BaseResult();
		bean.code = code;
		bean.reqId = reqid;
		recResultHandler(53, bean);
	}

	@Override
	public void OnUnRegPushAndroidResult(int reqId, BaseResult baseResult) {
		LogUtil.i(LogTag, "OnUnRegPushAndroidResult " +reqId);
		recResultHandler(54, baseResult);
	}

	@Override
	public void OnGetOneMessageResult(int reqId, GetOneMessageResult getOneMessageResult) {
		LogUtil.i(LogTag, "OnGetOneMessageResult " +reqId);
		// Unlike most result callbacks, this one does not stamp reqId on the result before posting
		// it under code 55.
		recResultHandler(55, getOneMessageResult);	
		
	}

	@Override
	public void OnClearBadgeAllResult(int reqId, BaseResult baseResult) {
		LogUtil.i(LogTag,"OnClearBadgeAllResult"+reqId);
		// Clear-all-badges does stamp reqId, matching the single-session OnClearBadgeResult, but
		// it uses code 56 instead of 14.
		baseResult.reqId = reqId;
		recResultHandler(56,baseResult);
		
	}

	/**
	 * 全局用户  状态 通知
	 */
	@Override
	public void OnUserStatusNotify(List<UserStatus> list) {
		// list.size() is read for the log, so the list must not be null here. The statuses
		// themselves are not forwarded, and listeners on code 81 get only code 200.
		LogUtil.i(LogTag,"OnUserStatusNotify"+"   size="+list.size());
		BaseResult bean = new BaseResult();
		bean.code = 200;
		recResultHandler(81,bean);
		
	}

	/**
	 * 添加自定义表情包结果
	 */
	@Override
	public void OnAddCustomEmoticonResult(int reqid,
			CustomEmoticon custom_emoticon, BaseResult base_result) {
		LogUtil.i(LogTag,"OnAddCustomEmoticonResult"+reqid);
		// custom_emoticon is only received and never forwarded. Listeners on code 57 see
		// base_result alone.
		recResultHandler(57,base_result);
		
	}
	/**
	 * 删除自定义表情包结果
	 */

	@Override
	public void OnDeleteCustomEmoticonResult(int reqid, BaseResult base_result) {
		LogUtil.i(LogTag,"OnDeleteCustomEmoticonResult"+reqid);
		recResultHandler(58,base_result);
		
	}

	/**
	 * 查询自定义表情包结果
	 */

	@Override
	public void OnGetCustomEmoticonResult(int reqid,
			List<CustomEmoticon> lst, BaseResult base_result) {
		LogUtil.i(LogTag,"OnGetCustomEmoticonResult"+reqid);
		PIMEmotionResult bean = new PIMEmotionResult();
		bean.code = base_result.code;
		bean.msg = base_result.msg;
		// reqId is taken from base_result, not from reqid, and the emoticon list is attached as
		// lst.
		bean.reqId = base_result.reqId;
		bean.lst = lst;
		
		recResultHandler(59,bean);
		
	}

	/**
	 * 添加自定义表情包结果通知
	 */
	@Override
	public void OnRecvAddCustomEmoticonNotify(CustomEmoticon custom_emoticon) {
		LogUtil.i(LogTag,"OnRecvAddCustomEmoticonNotify" +custom_emoticon.emoticon_id);
		PIMCustomEmoticon bean = new PIMCustomEmoticon();
		// The emoticon is copied into a PIMCustomEmoticon through setValue. emoticon_id is also
		// read for the log, so the argument must not be null.
		bean.setValue(custom_emoticon);
		recResultHandler(60,bean);
	
		
	}

	/**
	 * 删除自定义表情包结果通知
	 */
	@Override
	public void OnRecvDeleteCustomEmoticonNotify(String emoticon_id) {
		LogUtil.i(LogTag,"OnRecvDeleteCustomEmoticonNotify"+emoticon_id);
		BaseResult  bean = new BaseResult();
		// Listeners on code 61 must read the deleted emoticon id from msg, because that is the
		// only field this bean sets.
		bean.msg = emoticon_id;
		recResultHandler(61,bean);
		
	}

	@Override
	public void OnVerifyJoinResult(int reqId,
			TribeMemOperateResult tribeMemOperateResult) {
		LogUtil.i(LogTag,"OnVerifyJoinResult"+reqId);
		// Of the member-verify, restrict, invite and manager results (codes 62 to 65), only this
		// one stamps reqId before posting.
		tribeMemOperateResult.reqId = reqId;
		recResultHandler(62,tribeMemOperateResult);
		
	}

	@Override
	public void OnRestricteMemberResult(int reqId,
			TribeMemOperateResult tribeMemOperateResult) {
		LogUtil.i(LogTag,"OnRestricteMemberResult"+reqId);
		recResultHandler(63,tribeMemOperateResult);
		
	}

	@Override
	public void OnVerifyInviteResult(int reqId,
			TribeMemOperateResult tribeMemOperateResult) {
		LogUtil.i(LogTag,"OnVerifyInviteResult"+reqId);
		recResultHandler(64,tribeMemOperateResult);
		
		
	}

	@Override
	public void OnSetManagerResult(int reqId,
			TribeMemOperateResult tribeMemOperateResult) {
		LogUtil.i(LogTag,"OnSetManagerResult"+reqId);
		recResultHandler(65,tribeMemOperateResult);
		
		
	}

	@Override
	public void OnMemberProfileUpdateNotify(int tribeId,
			List<TribeMemProfile> list) {
		LogUtil.i(LogTag,"OnMemberProfileUpdateNotify"+tribeId+"   "+list.size());
		// The tribe id and the updated member profiles go into a PIMMemberProfileUpdataNotify
		// under code 67. list.size() in the log requires a non-null list.
		PIMMemberProfileUpdataNotify bean = new PIMMemberProfileUpdataNotify();
		bean.tribeId = tribeId;
		bean.list = list;
		recResultHandler(67,bean);
		
		
	}

	@Override
	public void OnMemberMuteNotify(int tribeId, List<Integer> userList) {
		LogUtil.i(LogTag,"OnMemberMuteNotify"+"   "+tribeId+"   userList="+userList.size());
		// The muted user ids are posted with their tribe id under code 68. The log reads
		// userList.size(), so the list must not be null.
		PIMOnMemberMuteNotify notify = new PIMOnMemberMuteNotify();
		notify.tribeId = tribeId;
		notify.list = userList;
		recResultHandler(68,notify);
		
	}

	@Override
	public void OnRecvApplyJoinNotify(int tribeId, int operatedUserId, String str) {
		LogUtil.i(LogTag,"OnRecvApplyJoinNotify"+"   "+tribeId+"   "+operatedUserId+"   "+str);
		// str is only logged. tribeId goes to ob1 and operatedUserId to ob2. Apply and invite
		// notifies build the same PIMComm shape, so only codes 69 and 70 tell them apart.
		PIMComm comm = new PIMComm();
		comm.ob1 = tribeId;
		comm.ob2 = operatedUserId;
		recResultHandler(69,comm);
	}

	@Override
	public void OnRecvInviteJoinNotify(int tribeId, int operatedUserId,
			String str) {
		LogUtil.i(LogTag,"OnRecvInviteJoinNotify"+"   "+tribeId+"   "+operatedUserId+"   "+str);
		PIMComm comm = new PIMComm();
		comm.ob1 = tribeId;
		comm.ob2 = operatedUserId;
		recResultHandler(70,comm);
	}
}
