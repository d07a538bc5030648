/*
 * Shows a person's card for the user id in the "id" extra. It first asks the server whether that
 * user is already a friend, then requests the profile with a search type based on the answer,
 * caches a reduced user record and fills the views. userInfo, set once the profile arrives, is
 * what rendering, the click handlers and the remark dialog all read. Setting a remark name sends a
 * FriendAddRequest; on success it updates userInfo and the cache, passes a BeanItem to c.b().a and
 * renders the card again.
 */
package com.gardevo.zhxy.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.new_version.activity_zcode.ActivityZCode;

import app.base.BaseActivity2;
import g.i.a.i.bean.BeanItem;
import app.card.BusinessCardManager;
import app.card.UrlUtils;
import g.i.a.i.database.model.UserBean;
import app.api.friend.FriendExistsRequest;
import app.api.friend.FriendExistsResponse;
import app.net.ApiResult;
import app.net.HttpTask;
import app.friend.FriendAddRequest;
import app.friend.FriendAddResult;
import g.i.a.i.net.user.FriendSearchRequest;
import g.i.a.i.net.user.UserInfo2;
import g.i.a.i.net.user.UserInfoResponse;
import app.ui.dialog.ConfirmCallback;
import app.ui.dialog.ConfirmDialog;
import app.core.main.userinfo.ChatHelper;
import app.userinfo.UserCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 名片页面
 */

public class AttributeCardFriendActivity extends BaseActivity2 {
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.friend_set)
    public ImageView friend_set;
    @BindView(R.id.toZCode)
    public ImageView toZCode;
    @BindView(R.id.root_layout)
    public View root_layout;
    @BindView(R.id.avatar)
    public ImageView avatar;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.account)
    public TextView account;
    @BindView(R.id.remarkUser)
    public TextView remarkUser;
    @BindView(R.id.phoneNum)
    public TextView phoneNum;
    @BindView(R.id.email)
    public TextView email;
    @BindView(R.id.city)
    public TextView city;
    @BindView(R.id.rootOrgName)
    public TextView rootOrgName;
    @BindView(R.id.userOrgPhoto)
    public ImageView userOrgPhoto;
    @BindView(R.id.chat)
    public TextView chat;
    @BindView(R.id.call_phone)
    public TextView call_phone;
    @BindView(R.id.setRemarkName)
    public RelativeLayout setRemarkName;

    /**
     * Read from the extra with a default of 0 and sent as a string in all three requests.
     */
    public int friendId;
    public ConfirmDialog remarkDialog;
    public EditText remarkEdit;
    /**
     * Starts false and is replaced by the friend-exists answer before requestFriendInfo runs. The
     * "fromchat" extra is read in onCreate but never stored here.
     */
    public boolean fromChat = false;
    /**
     * Null until the profile response arrives, which is why the call button checks it.
     */
    public UserInfoResponse friendResponse;
    public UserInfo2 userInfo;
    /**
     * Stays empty until a photo is rendered, and avatar clicks are ignored while it is empty.
     */
    public String avatarUrl = "";

    /**
     * Puts the same extras as start, but act receives a result under the request code toResult.
     */
    public static void startForResult(Activity act, int userId,boolean fromChat, int toResult) {
        Intent intent = new Intent(act, AttributeCardFriendActivity.class);
        intent.putExtra("id", userId);
        intent.putExtra("fromchat", fromChat);
        act.startActivityForResult(intent, toResult);
    }
    public static void start(Context act, int userId,boolean fromChat) {
        Intent intent = new Intent(act, AttributeCardFriendActivity.class);
        intent.putExtra("id", userId);
        intent.putExtra("fromchat", fromChat);
        act.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attribute_card_friend);
        BusinessCardManager.getInstance().onCardDeleted(0);
        ButterKnife.bind(this);
        // Matched by EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);

        Intent intentPro = getIntent();
        friendId = intentPro.getIntExtra("id", 0);
        intentPro.getBooleanExtra("is_from_group", false);
        intentPro.getBooleanExtra("fromchat",false);
        FriendExistsRequest packIsFriendUp = new FriendExistsRequest();
        packIsFriendUp.friendUserId =friendId+"";
            // The profile request is made inside this callback so that searchType sees the
            // friendship answer. A null response counts as not a friend.
            packIsFriendUp.start(new FriendExistsResponse(), new HttpTask.ResultListener() {
                @Override
                public void result(ApiResult response) {
                    FriendExistsResponse packDown = (FriendExistsResponse) response;
                    if (packDown != null) {
                        fromChat = packDown.exists;
                    }else {
                        fromChat = false;

                    }
                    requestFriendInfo();
                }
            });


        // Set after ButterKnife.bind, so it replaces the click listener that bind attached to
        // call_phone; onViewClicked never receives this view.
        call_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only once a profile with a non-empty tel has loaded. ACTION_DIAL opens the
                // dialer with the number filled in; it does not place the call.
                if (friendResponse!=null && !TextUtils.isEmpty(friendResponse.userInfo.tel)){
                    Intent intent = new Intent("android.intent.action.DIAL",  Uri.parse("tel:" + friendResponse.userInfo.tel ));
                    startActivity(intent);
                }
            }
        });
    }

    @Subscribe
    public void delete(g.e.a.a.a eve) {
    }

    /**
     * searchType is 2 for an existing friend and 1 otherwise. On code 0 the profile is saved and
     * rendered; any other code only shows errStr.
     */
    public final void requestFriendInfo(){
        FriendSearchRequest packFriend = new FriendSearchRequest();
        packFriend.friendUserId = friendId + "";
        if (fromChat) {
            packFriend.searchType = 2;
        }else {
            packFriend.searchType = 1;
        }
        packFriend.start(new UserInfoResponse(), new HttpTask.ResultListener() {
            @Override
            public void result(ApiResult response) {
                friendResponse = (UserInfoResponse) response;
                if (friendResponse.code ==0){
                    saveUserInfo(friendResponse.userInfo);
                }else {
                    showToast(friendResponse.errStr);
                }

            }
        });

    }
    /**
     * The cached name prefers friendUserName over userName, the same order the header and the
     * remark dialog use, and the cache key is userId as a string.
     */
    public final void saveUserInfo(UserInfo2 userInfo2){
        userInfo = userInfo2;
       UserBean beanDbNew = new UserBean();
        beanDbNew.userId =userInfo.userId;
        beanDbNew.userIcon =userInfo.photo;

        if (!TextUtils.isEmpty(userInfo.friendUserName)){
            beanDbNew.userName =userInfo.friendUserName;
        }else {
            beanDbNew.userName =userInfo.userName;
        }
        UserCache.getInstance().saveUser(beanDbNew.userId + "", beanDbNew);
        renderUserInfo();
    }


    /**
     * Needs userInfo to be set. The avatar request adds imageSizeSuffix, while avatarUrl, which
     * the photo viewer receives, has no suffix. If the activity is already destroyed, the method
     * returns at that point and none of the fields below are filled.
     */
    public final void renderUserInfo() {
        if (TextUtils.isEmpty(userInfo.photo)) {
            avatar.setImageResource(R.mipmap.default_man);
        } else {
            avatarUrl = UrlUtils.getBaseUrl() + userInfo.photo;
            if (isDestroyed()) {
                return;
            }
            com.bumptech.glide.Glide.with(this).load( avatarUrl + UrlUtils.imageSizeSuffix).placeholder(R.mipmap.default_man).into(avatar);// 显示用户头像
        }
        if (!TextUtils.isEmpty(userInfo.friendUserName)){
            name.setText(userInfo.friendUserName);
        }else {
            name.setText(userInfo.userName);
        }

        account.setText(userInfo.orgName);
        remarkUser.setText(""+userInfo.remark);
        // Phone, email and address rows are hidden when empty, so no blank lines show.
        if (TextUtils.isEmpty(userInfo.tel)) {
            phoneNum.setVisibility(View.GONE);
        }else {
            phoneNum.setVisibility(View.VISIBLE);
            phoneNum.setText(""+userInfo.tel);
        }
        if (TextUtils.isEmpty(userInfo.email)) {
            email.setVisibility(View.GONE);
        }else {
            email.setVisibility(View.VISIBLE);
            email.setText(""+userInfo.email);
        }
        if (TextUtils.isEmpty(userInfo.address)) {
            city.setVisibility(View.GONE);
        }else {
            city.setVisibility(View.VISIBLE);
            city.setText(""+userInfo.address);
        }

        rootOrgName.setText(userInfo.rootOrgName);
        com.bumptech.glide.Glide.with(this).load(UrlUtils.getBaseUrl() + userInfo.rootOrgPhoto).error(R.mipmap.icon_user_logo).into(userOrgPhoto);
    }


    /**
     * to_inti and call_phone are bound but have no case here.
     */
    @OnClick({R.id.avatar,R.id.call_phone,R.id.to_inti,R.id.chat,R.id.setRemarkName,R.id.toZCode,R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.avatar:
                if (TextUtils.isEmpty(avatarUrl)) return;
                PhotoViewActivity.start(this,avatarUrl);
                break;
            case R.id.chat:
                // The chat is opened with the profile's tel value, which comes from userInfo
                // loaded by requestFriendInfo.
                if (userInfo == null) return;
                ChatHelper.startChat(this,userInfo.tel);
                break;
            case R.id.setRemarkName://设置备注名
                showRemarkDialog();
                break;
            case R.id.toZCode:
                ActivityZCode.start(this, "" + friendId);
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Does nothing until the profile has loaded, and the edit box starts with the name currently
     * shown. The dialog tells sure from cancel by comparing the button label text, and a name that
     * is empty after trimming keeps the dialog open and shows a toast.
     */
    public void showRemarkDialog() {
        if (userInfo == null) return;
        View itemView = LayoutInflater.from(this).inflate(R.layout.dialog_ex_remark_name, null);
        remarkEdit = itemView.findViewById(R.id.edit_remark);
        if (!TextUtils.isEmpty(userInfo.friendUserName)){
            remarkEdit.setText(userInfo.friendUserName);
        }else {
            remarkEdit.setText(userInfo.userName);
        }

        remarkDialog = new ConfirmDialog(this, itemView, getString(R.string.sure), getString(R.string.cancel), "", new ConfirmCallback() {
            @Override
            public void click(String str) {
                if (str.equals(getString(R.string.sure))) {
                    final String remarnName = remarkEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(remarnName)) {
                        showToast(getString(R.string.inputReback));

                    } else {
                        remarkDialog.dismiss();
                        updateRemark(remarnName);
                    }
                } else {
                    remarkDialog.dismiss();
                }
            }
        });
        remarkDialog.setTitle(getString(R.string.setReback));
        remarkDialog.show();
    }

    /**
     * The new name is sent as friendUserName, and on success the local model, the cache and the
     * view are all updated to match.
     */
    public void updateRemark(final String nickName) {
        showProgressDialog("");
        FriendAddRequest pack = new FriendAddRequest();
        pack.friendUserName = nickName;
        pack.friendUserId = friendId + "";

        pack.start(new FriendAddResult(), new HttpTask.ResultListener() {
            @Override
            public void result(ApiResult response) {
                // Closed before the code is checked, so it closes on failure as well.
                closeProgressDialog();
                if (response.code == 0) {
                    userInfo.friendUserName = nickName;
                    UserBean bean = new UserBean();
                    bean.userId = userInfo.userId;
                    bean.userName = userInfo.friendUserName;
                    bean.userIcon = userInfo.photo;
                    UserCache.getInstance().saveUser(bean.userId, bean);
                    // Passes the updated bean, wrapped with 0, to c.b().a after the cache has been
                    // written.
                    EventBus.getDefault().post(new BeanItem(bean, 0));
                    renderUserInfo();
                }else {
                    showToast(response.errStr);
                }
            }
        });
    }


}
