/*
 * Shows one contact's business card, remark and avatar, with buttons to chat or dial. initData
 * picks the data source: when the intent id equals the signed-in user's id, it reads the cached
 * user from BusinessCardManager. Otherwise it requests the profile by id and org code and fills
 * the same views in the callback. phone, photoUrl and userInfo are written there and read later by
 * the click handlers that initEvent sets up. A click before the response arrives therefore sees
 * their starting values.
 */
package com.gardevo.zhxy.new_version.org_list_detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.activity.PhotoViewActivity;
import com.gardevo.zhxy.widget.CircleImageView;

import app.base.BaseActivity;
import app.card.BusinessCardManager;
import app.card.UrlUtils;
import app.user.OrgUserRequest;
import app.user.UserInfoTask;
import app.net.ApiResult;
import app.net.HttpTask;
import g.i.a.i.net.user.UserInfo2;
import app.core.main.userinfo.ChatHelper;

/**
 * 联系人，个人信息详情
 */
public class ActivityOrgDetail extends BaseActivity {
    /**
     * Set only from a successful network response, so it stays null on one's own profile or while
     * the request is pending.
     */
    private UserInfo2 userInfo = null;

    private TextView chatButton, phoneView, userInfoView;
    private LinearLayout infoLayout;

    private String userId, userCode;
    /**
     * Start as empty strings rather than null, so the click handlers can pass them on before any
     * data has loaded.
     */
    private String phone = "", photoUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_detail);

        initView();
        initData();
        initEvent();
    }

    private void initView() {
        chatButton = (TextView) findViewById(R.id.temp_chat);
        phoneView = (TextView) findViewById(R.id.save_location);
        infoLayout = findViewById(R.id.layout_linear);
        userInfoView = findViewById(R.id.text_user_info);

    }

    private void initData() {
        setTitleText(getString(R.string.personal_information));

        userId = getIntent().getStringExtra("id");
        userCode = getIntent().getStringExtra("code");
        // Compares with equals on the cached user's id, so a null intent id falls into the request
        // branch, where it then returns early.
        if (BusinessCardManager.getInstance().getUserInfo().userId.equals(userId)) {
            photoUrl = UrlUtils.getBaseUrl() + BusinessCardManager.getInstance().getUserInfo().photo;
            View view = findViewById(R.id.layout_my_info_bg);
            BusinessCardManager.getInstance().bindCard(ActivityOrgDetail.this, view, BusinessCardManager.getInstance().getUserInfo(), false);

            phone = BusinessCardManager.getInstance().getUserInfo().tel;
            userInfoView.setText(
                    BusinessCardManager.getInstance().getUserInfo().remark
            );
        } else {
            if (TextUtils.isEmpty(userId)) {
                // Returning here also skips attaching the avatar click handler below.
                return;
            }

            OrgUserRequest packFriend = new OrgUserRequest();
            packFriend.reqUserId = "" + userId;
            packFriend.orgCode = "" + userCode;

            packFriend.start(new UserInfoTask(), new HttpTask.ResultListener() {
                @Override
                public void result(final ApiResult response) {
                    UserInfoTask friendDown = (UserInfoTask) response;
                    // Code 0 is success; on any other code only the server's error text is shown,
                    // and the views keep their layout defaults.
                    if (friendDown.code == 0) {
                        userInfo = friendDown.userBean;
                        photoUrl = UrlUtils.getBaseUrl() + userInfo.photo;
                        View view = findViewById(R.id.layout_my_info_bg);
                        phone = userInfo.tel;
                        BusinessCardManager.getInstance().bindCard(ActivityOrgDetail.this, view, userInfo, false);
                        userInfoView.setText(userInfo.remark
                        );
                    } else {
                        showToast(friendDown.errStr);
                    }
                }
            });
        }

        CircleImageView avatar = (CircleImageView) findViewById(R.id.avatar);
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads photoUrl at click time, so it opens whichever URL the data load has set so
                // far.
                PhotoViewActivity.start(ActivityOrgDetail.this, photoUrl);
            }
        });
    }

    private void initEvent() {
        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatHelper.startChat(ActivityOrgDetail.this, phone);
            }
        });

        phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials only when a fetched profile has a non-empty tel; ACTION_DIAL opens the
                // dialer with the number filled in rather than placing the call.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.tel)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + userInfo.tel));
                    startActivity(intent);
                }
            }
        });
    }
}
