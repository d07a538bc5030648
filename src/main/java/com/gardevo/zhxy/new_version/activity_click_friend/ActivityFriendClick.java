/*
 * Lists the current user's friends and lets one be picked as the target of a share. initData binds
 * a RecyclerView adapter to userList, builds a SharePresenter with this activity as its view,
 * reads the launching intent and starts the presenter, then requests the friend list. The network
 * reply refills userList in place. A tap turns the row into a type-1 MessageItem and hands it to
 * the presenter for confirmation. showShareConfirm, showMessage and onShareFinished are the view
 * callbacks through which the presenter shows the dialog and toasts and ends the screen.
 */
package com.gardevo.zhxy.new_version.activity_click_friend;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevo.zhxy.R;

import app.base.BaseActivity;
import app.callback.PositionClickListener;
import app.card.MessageItem;
import g.i.a.i.database.model.UserBean;
import app.net.ApiResult;
import app.net.HttpTask;
import app.api.contact.FriendInfo;
import app.api.contact.FriendListRequest;
import app.api.contact.FriendListResponse;
import app.message.list.FriendListAdapter;
import app.share.ui.ShareFriendView;
import app.share.ui.SharePresenter;
import app.ui.dialog.ConfirmCallback;
import app.ui.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class ActivityFriendClick extends BaseActivity implements ShareFriendView {
    /**
     * The adapter holds this same list instance, so loadFriends clears and adds in place rather
     * than replacing it.
     */
    public List<UserBean> userList = new ArrayList<>();
    public FriendListAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Held in a field so the dialog's own callback can dismiss it.
     */
    public ConfirmDialog dialog;
    public SharePresenter presenter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_to);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void initData(){
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        // The listener reads presenter, which is assigned below; taps only arrive after onCreate
        // returns, so it is set by then.
        adapter = new FriendListAdapter(userList, new PositionClickListener() {
            @Override
            public void clickPos(int pos, int action) {
                UserBean userInfo = userList.get(pos);
                MessageItem msgInfo = new MessageItem();
                msgInfo.setName(userInfo.userName);
                // loadFriends built userId by appending friendUserId to an empty string, so
                // parsing recovers the numeric id.
                msgInfo.setId(Integer.parseInt(userInfo.userId));
                msgInfo.setAvatar(userInfo.userIcon);
                // target type 1: a friend
                msgInfo.setType(1);
                presenter.selectTarget(msgInfo);
                presenter.showConfirm();
            }
        });
        recyclerView.setAdapter(adapter);

        presenter = new SharePresenter(this,this);
        presenter.readIntent();
        presenter.onStart();

        loadFriends();
    }

    public final void loadFriends(){
        FriendListRequest packMyConnUp = new FriendListRequest();
        packMyConnUp.start(new FriendListResponse(), new HttpTask.ResultListener() {
            @Override
            public void result(ApiResult response) {
                // Only code 0 rebuilds the list; any other code keeps the old rows and toasts
                // errStr.
                if(response.code == 0){
                    FriendListResponse down = (FriendListResponse) response;
                    userList.clear();
                    for(int i = 0;i < down.friends.size();i ++){
                        FriendInfo tempItem = down.friends.get(i);
                        UserBean beanDB = new UserBean();
                        beanDB.userId = tempItem.friendUserId + "";
                        // A set nickname wins: nickName "Ann" shows "Ann", while a null or empty
                        // nickName falls back to friendUserName.
                        if(TextUtils.isEmpty(tempItem.nickName))
                            beanDB.userName = tempItem.friendUserName;
                        else
                            beanDB.userName = tempItem.nickName;
                        beanDB.userIcon = tempItem.photo;
                        userList.add(beanDB);
                    }
                    adapter.notifyDataSetChanged();
                }
                else
                    showToast(response.errStr);
            }
        });
    }

    @Override
    public void showShareConfirm(MessageItem msg, String txtBtn, String Txtshare) {
        TextView tv = new TextView(this);
        // The prompt is joined to the name, e.g. "Share to " and "Lee" give "Share to Lee?".
        tv.setText(Txtshare+msg.getName()+"?");
        dialog = new ConfirmDialog(this,tv,txtBtn,getString(R.string.cancel),new ConfirmCallback(){
            @Override
            public void click(String str) {
                dialog.dismiss();
                // The dialog closes for either button; any label other than cancel counts as
                // confirmation and sends.
                if (!str.equals(getString(R.string.cancel)))
                    presenter.send();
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
        // A finished share reports RESULT_OK to the caller and closes; a non-empty message is
        // still toasted.
        if (finishAct) {
            setResult(RESULT_OK);
            finish();
        }
        if (!TextUtils.isEmpty(str))
            showToast(str);
    }
}
