/*
 * Settings screen for a one-to-one chat with the friend whose id comes in the "id" extra. initData
 * fetches the friend's profile to fill a one-item horizontal member list and the pin checkbox.
 * Clicks open message search or the background picker, change pinning through a FriendAddRequest,
 * or clear local history. Clearing registers this activity as a PIMManager listener, asks for the
 * chat's messages and waits for a recResult whose id matches. The screen closes itself when
 * EventBus reports this friend deleted or when a new background is picked.
 */
package com.gardevo.zhxy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.activity.search_chat.ActiitySearchChatMsg;
import com.gardevo.zhxy.utils.LogUtil;

import app.ui.adapter.TeamUserAdapter;
import app.base.BaseActivity;
import g.i.a.i.bean.CountItem;
import g.i.a.i.bean.TopItem;
import app.callback.PositionClickListener;
import g.i.a.i.net.user.FriendSearchRequest;
import g.i.a.i.net.user.UserInfoResponse;
import app.net.ApiResult;
import app.net.HttpTask;
import app.model.info.AppInfo;
import app.friend.FriendAddRequest;
import app.friend.FriendAddResult;
import app.ui.dialog.ConfirmCallback;
import app.ui.dialog.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.taldalia.sdk.ex_lib.PIMListener;
import com.taldalia.sdk.ex_lib.PIMManager;
import com.taldalia.sdk.msg.MsgInfo;
import com.taldalia.sdk.msg.MsgListResult;
import com.taldalia.sdk.util.BaseResult;

import java.util.ArrayList;
import java.util.List;

public class ActivityFriendSet extends BaseActivity implements View.OnClickListener, PIMListener {
    public RelativeLayout cleanHistoryView;
    public View searchView, backgroundView;
    public CheckBox topCheck;
    public RecyclerView members;
    public TeamUserAdapter adapter;

    /**
     * Is 0 when the extra is absent, and that value is still used in the profile request and in
     * the message calls.
     */
    public int friendId;
    public List<AppInfo> memberBeans = new ArrayList<>();
    public UserInfoResponse rsp;
    public ConfirmDialog confirmDialog;

    /**
     * Request code for ActivityChangeChatBlack, matched again in onActivityResult.
     */
    public int resultRequestCode = 624;
    /**
     * Snapshot of the checkbox taken at click time; the request and its callback both read it, so
     * a revert goes back relative to the value that was sent.
     */
    public boolean topChecked;
    /**
     * Request id returned by GetMessageByRange; recResult ignores results carrying any other id.
     */
    public int historyId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_set);
        EventBus.getDefault().register(this);
        setTitleText(getString(R.string.chatSet));
        initView();
        initData();
        initEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed here too, which covers the screen closing before the history
        // result arrives.
        EventBus.getDefault().unregister(this);
        PIMManager.getInstance().removeListener(this);
    }

    public final void initView() {
        cleanHistoryView = (RelativeLayout) findViewById(R.id.cleanChatHistory);
        searchView = findViewById(R.id.searchUserChat);
        backgroundView = findViewById(R.id.setBackground);
        topCheck = (CheckBox) findViewById(R.id.user_set_top);
        members = (RecyclerView) findViewById(R.id.teamUserList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        members.setLayoutManager(layoutManager);
        // Clicks on the member item do nothing.
        adapter = new TeamUserAdapter(this, memberBeans, true, new PositionClickListener() {
            @Override
            public void clickPos(int position, int type) {

            }
        });
        members.setAdapter(adapter);
    }

    @Subscribe
    public void onDeletFriend(CountItem countItem){
        if (friendId ==countItem.count){
            finish();
        }
    }


    public final void initData() {
        friendId = getIntent().getIntExtra("id", 0);

        FriendSearchRequest req = new FriendSearchRequest();
        // The friend id is sent as a string, with searchType 1.
        req.friendUserId = "" + friendId;
        req.searchType = 1;

        req.start(new UserInfoResponse(), new HttpTask.ResultListener() {
            @Override
            public void result(ApiResult result) {
                rsp = (UserInfoResponse) result;
                if (rsp.code == 0) {
                    memberBeans.clear();
                    AppInfo bean = new AppInfo();
                    // The display name is the nickname, falling back to userName; bean.url is
                    // reused to hold the user id and summary holds the area.
                    if (!TextUtils.isEmpty(rsp.userInfo.nickName)) {
                        bean.name = rsp.userInfo.nickName;
                    } else {
                        bean.name = rsp.userInfo.userName;
                    }
                    bean.url = rsp.userInfo.userId;
                    bean.summary = rsp.userInfo.area;

                    // Only "1" means pinned; any other value unchecks the box.
                    if (rsp.userInfo.topFlag.equals("1")) {
                        topCheck.setChecked(true);
                    } else {
                        topCheck.setChecked(false);
                    }

                    memberBeans.add(bean);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public final void initEvent() {
        topCheck.setOnClickListener(this);
        backgroundView.setOnClickListener(this);
        searchView.setOnClickListener(this);
        cleanHistoryView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cleanChatHistory:
                showClearHistoryDialog();
                break;
            case R.id.searchUserChat:
                ActiitySearchChatMsg.start(ActivityFriendSet.this, friendId, 1, 1);
                break;
            case R.id.user_set_top:
                // The CheckBox has already toggled itself before onClick, so isChecked gives the
                // new state the user wants.
                topChecked = topCheck.isChecked();
                showProgressDialog("");
                sendSetTopRequest();
                break;
            case R.id.setBackground:
                ActivityChangeChatBlack.start(this,""+friendId,resultRequestCode);
                break;
        }
    }

    public final void showClearHistoryDialog() {
        TextView tvContent = new TextView(this);
        tvContent.setTextColor(getResources().getColor(R.color.text_black));
        tvContent.setTextSize(14);
        tvContent.setText(getString(R.string.removeHistory));

        confirmDialog = new ConfirmDialog(this, tvContent, getString(R.string.sure), getString(R.string.cancel), new ConfirmCallback() {
            @Override
            public void click(String key) {
                confirmDialog.dismiss();
                // The clicked key is compared with the localized confirm text, so cancel or any
                // other key just closes the dialog.
                if (key.equals(getString(R.string.sure))) {
                    // The chat's messages are listed first, then each is deleted (recResult).
                    showProgressDialog("");
                    PIMManager.getInstance().setListener(ActivityFriendSet.this);
                    historyId = PIMManager.getInstance().getMessageService().GetMessageByRange(friendId, 1, 0,
                            System.currentTimeMillis() * 1000, Short.MAX_VALUE, true, false);
                }
            }
        });
        confirmDialog.show();
    }

    @Override
    public void recResult(int postion, BaseResult result) {
        // Results for other calls or other request ids pass through untouched; the listener is
        // removed only once the matching result arrives.
        if (postion == GetMessageByRangeResult && result.reqId == historyId) {
            PIMManager.getInstance().removeListener(this);
            // Messages are deleted only on code 200, but the progress dialog closes either way.
            if (result.code == 200) {
                for (MsgInfo msg : ((MsgListResult) result).msgLst) {
                    PIMManager.getInstance().getMessageService().DeleteLocalMessage(msg.msgId);
                }
            }
            closeProgressDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK comes back only when a new image was picked, so resetting the background keeps
        // this screen open.
        if (requestCode == resultRequestCode && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * 发送置顶请求
     */
    public void sendSetTopRequest() {
        FriendAddRequest req = new FriendAddRequest();
        req.friendUserId = "" + friendId;
        // topFlag uses the same "1"/"0" convention that initData reads back.
        if (topChecked) {
            req.topFlag = "1";
        } else {
            req.topFlag = "0";
        }

        req.start(new FriendAddResult(), new HttpTask.ResultListener() {
            @Override
            public void result(ApiResult result) {
                closeProgressDialog();
                // On failure the checkbox returns to its previous state and no TopItem is posted.
                if (result.code == 0) {
                    EventBus.getDefault().post(new TopItem(topChecked, friendId));
                    LogUtil.info("znh_set_top", "send set top");
                } else {
                    topCheck.setChecked(!topChecked);
                }
            }
        });
    }
}
