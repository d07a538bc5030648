/*
 * Shows one user's profile as a vertical list of rows. `launch` puts `userId` and `orgCode` into
 * the intent. `onCreate` then runs `initView`, `initData` and `initEvent` in that order, because
 * `initData` attaches the adapter to the RecyclerView that `initView` finds. `initData` sends a
 * `FriendSearchRequest` keyed by the user id. Its callback hands the returned user record to
 * `showUserInfo`, which rebuilds the `items` list the adapter reads and then refreshes the
 * adapter.
 */
package com.gardevo.zhxy.new_version.activiy_userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevo.zhxy.R;

import app.base.BaseActivity;
import app.net.ApiResult;
import app.net.HttpTask;
import g.i.a.i.net.user.FriendSearchRequest;
import g.i.a.i.net.user.UserInfoResponse;
import app.card.UrlUtils;
import userinfo.UserInfo2;
import userinfo.UserInfoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示用户基本信息
 */
public class ActivityUserInfo extends BaseActivity {

    public RecyclerView recyclerView;
    /**
     * Handed to `UserInfoAdapter` by reference. `showUserInfo` clears and refills this same
     * instance rather than assigning a new list, so the adapter keeps seeing the current rows.
     */
    public List<UserInfo2> items = new ArrayList<>();
    public UserInfoAdapter adapter;
    public String userId;

    public static void launch(Context from, String userId, String orgCode) {
        Intent intent = new Intent(from, ActivityUserInfo.class);
        intent.putExtra("userId", userId);
        intent.putExtra("orgCode", orgCode);
        from.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        initView();
        initData();
        initEvent();
    }

    public final void initView() {
        setTitleText("基本信息");
        recyclerView = findViewById(R.id.userInfoRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

    }

    public final void initData() {
        // Both extras come from `launch`. A missing `userId` extra leaves it null, and the request
        // is then sent with a null `friendUserId`.
        userId = getIntent().getStringExtra("userId");
        String orgCode = getIntent().getStringExtra("orgCode");

        adapter = new UserInfoAdapter(items);
        recyclerView.setAdapter(adapter);

        FriendSearchRequest request = new FriendSearchRequest();
        // `start` is given a fresh `UserInfoResponse` to fill, and the listener casts its result
        // back to that type before reading `code`, `errStr` and `userInfo`.
        request.searchType = 1;
        request.friendUserId = userId;
        request.start(new UserInfoResponse(), new HttpTask.ResultListener() {
            @Override
            public void result(ApiResult arg) {
                UserInfoResponse response = (UserInfoResponse) arg;
                // A nonzero code shows the server's error text as a toast. `showUserInfo` runs
                // afterwards in both cases.
                if (response.code != 0) {
                    showToast(response.errStr);
                }
                showUserInfo(response.userInfo);
            }
        });
    }

    /**
     * Rows are appended in display order: the basic-info header, the photo, six label/value rows,
     * a separator, the contact header and the phone row. The adapter gets one full refresh at the
     * end. Rows that never set `viewType` keep the field's default value.
     */
    public final void showUserInfo(g.i.a.i.net.user.UserInfo2 userInfo) {
        items.clear();

        UserInfo2 t1 = new UserInfo2();
        t1.viewType = 1;
        t1.name = "基本信息";
        items.add(t1);

        UserInfo2 t2 = new UserInfo2();
        t2.viewType = 2;
        t2.name = "头像";
        // The photo row stores a full image URL built by `UrlUtils` from the user's photo field,
        // not the raw field.
        t2.content = UrlUtils.buildImageUrl(userInfo.photo);
        items.add(t2);

        UserInfo2 t3 = new UserInfo2();
        t3.name = "工号";
        t3.content = userInfo.userNum;
        items.add(t3);

        UserInfo2 t4 = new UserInfo2();
        t4.name = "姓名";
        t4.content = userInfo.userName;
        items.add(t4);

        UserInfo2 t5 = new UserInfo2();
        t5.name = "性别";
        // Sex code "1" maps to the male label, and any other non-empty value maps to the female
        // label. For example, "2" gives the female label, while a null or empty value leaves
        // `content` null.
        if (!TextUtils.isEmpty(userInfo.sex)) {
            if (userInfo.sex.equals("1")) {
                t5.content = "男";
            } else {
                t5.content = "女";
            }
        }
        items.add(t5);

        UserInfo2 t6 = new UserInfo2();
        t6.name = "部门";
        t6.content = userInfo.orgName;
        items.add(t6);

        UserInfo2 t7 = new UserInfo2();
        t7.name = "岗位类别";
        t7.content = userInfo.postType;
        items.add(t7);

        UserInfo2 t8 = new UserInfo2();
        t8.name = "岗位";
        t8.content = userInfo.postName;
        items.add(t8);

        // A `viewType` 4 row with no name or content sits between the basic section and the
        // contact section.
        UserInfo2 t10 = new UserInfo2();
        t10.viewType = 4;
        items.add(t10);

        UserInfo2 t11 = new UserInfo2();
        t11.viewType = 1;
        t11.name = "联系信息";
        items.add(t11);

        UserInfo2 t12 = new UserInfo2();
        t12.name = "移动电话";
        t12.content = userInfo.tel;
        items.add(t12);

        // One full refresh is used because the whole list was cleared and rebuilt.
        adapter.notifyDataSetChanged();

    }

    /**
     * Called last by `onCreate`; it registers no listeners.
     */
    public final void initEvent() {

    }
}
