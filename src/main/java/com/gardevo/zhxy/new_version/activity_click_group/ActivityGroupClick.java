/*
 * Lists groups fetched for the current user and lets one be picked as a share target, reusing the
 * friend-list adapter by packing each group into a UserBean. initData binds the adapter to
 * memberList, creates the SharePresenter with this activity as its view, reads the intent and
 * starts the presenter, then loads the groups. The reply refills memberList in place. A tap sends
 * a type-2 MessageItem to the presenter and asks for confirmation, and the presenter reports back
 * through showShareConfirm, showMessage and onShareFinished.
 */
package com.gardevo.zhxy.new_version.activity_click_group;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevo.zhxy.R;

import app.base.BaseActivity;
import app.callback.PositionClickListener;
import app.card.BusinessCardManager;
import app.card.MessageItem;
import g.i.a.i.database.model.UserBean;
import app.net.ApiResult;
import app.net.HttpTask;
import app.group2.GroupInfo;
import app.group2.GroupListRequest;
import app.group2.GroupListResponse;
import app.message.list.FriendListAdapter;
import app.share.ui.ShareFriendView;
import app.share.ui.SharePresenter;
import app.ui.dialog.ConfirmCallback;
import app.ui.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class ActivityGroupClick extends BaseActivity implements ShareFriendView {
    public RecyclerView recyclerView;
    public FriendListAdapter adapter;
    /**
     * The adapter holds this list by reference, so loadGroupMembers changes it instead of
     * replacing it.
     */
    public List<UserBean> memberList = new ArrayList<>();
    public SharePresenter presenter;
    /**
     * Held in a field so its click callback can dismiss it.
     */
    public ConfirmDialog dialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_to);
        initData();
    }

    public final void initData(){
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        // presenter is assigned just below in initData, before any tap can reach this listener.
        adapter = new FriendListAdapter(memberList, new PositionClickListener() {
            @Override
            public void clickPos(int pos, int action) {
                UserBean userInfo = memberList.get(pos);
                MessageItem msgInfo = new MessageItem();
                msgInfo.setName(userInfo.userName);
                // loadGroupMembers turned the group ids into strings, so parsing recovers the
                // number.
                msgInfo.setId(Integer.parseInt(userInfo.userId));
                msgInfo.setAvatar(userInfo.userIcon);
                // target type 2: a group
                msgInfo.setType(2);
                presenter.selectTarget(msgInfo);
                presenter.showConfirm();
            }
        });
        recyclerView.setAdapter(adapter);

        presenter = new SharePresenter(this,this);
        presenter.readIntent();
        presenter.onStart();

        loadGroupMembers();
    }

    public final void loadGroupMembers(){
        // The intent extra "code" is passed unchanged as the request's groupType, together with
        // the current user's id from BusinessCardManager.
        final String groupId = getIntent().getStringExtra("code");
        GroupListRequest packMyTeamUp = new GroupListRequest();
        packMyTeamUp.groupType = groupId;
        packMyTeamUp.userId = BusinessCardManager.getInstance().getUserInfo().userId;
        packMyTeamUp.start(new GroupListResponse(), new HttpTask.ResultListener() {
            @Override
            public void result(ApiResult response) {
                // The reply is cast before its code is checked. A non-zero code leaves memberList
                // as it was and, unlike the friend screen, shows no toast.
                GroupListResponse teamListData = (GroupListResponse) response;
                if (teamListData.code == 0) {
                    memberList.clear();
                    for (int i = 0; i < teamListData.groups.size(); i++) {
                        GroupInfo beanTemp = teamListData.groups.get(i);
                        UserBean beanDB = new UserBean();
                        // Group fields fill the user slots: groupId becomes the id string,
                        // groupName the name and groupPhoto the icon.
                        beanDB.userId = beanTemp.groupId + "";
                        beanDB.userName = beanTemp.groupName;
                        beanDB.userIcon = beanTemp.groupPhoto;
                        // default group icon resource
                        beanDB.status = R.mipmap.default_advance_group;
                        memberList.add(beanDB);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void showShareConfirm(MessageItem msg, String txtBtn, String Txtshare) {
        TextView tv = new TextView(this);
        // For example, the prompt "Share to " and the group "Class 3" give "Share to Class 3?".
        tv.setText(Txtshare+msg.getName()+"?");
        dialog = new ConfirmDialog(this,tv,txtBtn,getString(R.string.cancel),new ConfirmCallback(){
            @Override
            public void click(String str) {
                dialog.dismiss();
                // Any label other than cancel is taken as the confirm button and triggers send;
                // the dialog closes first either way.
                if (!str.equals(getString(R.string.cancel))){
                    presenter.send();
                }
            }
        });
        dialog.show();
    }
    @Override
    public void showMessage(String str) {
        showToast(str);
    }
    @Override
    public void onShareFinished(boolean finishAct, String str) {
        // A finished share returns RESULT_OK and closes the screen, and a non-empty message is
        // toasted as well.
        if (finishAct) {
            setResult(RESULT_OK);
            finish();
        }
        if (!TextUtils.isEmpty(str))
            showToast(str);
    }
}
