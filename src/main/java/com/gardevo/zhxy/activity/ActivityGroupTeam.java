/*
 * Lists the groups of one type for the signed-in user and keeps that list current. The type comes
 * from the "code" extra and the user id from BusinessCardManager. loadTeamList runs a
 * GroupListRequest and turns each returned group into a ContactEntity row in teamList, the list
 * the ContactListAdapter shows. It also saves each group's id, name and icon to UserCache. Loads
 * run on create, on swipe-to-refresh and after any activity result, and EventBus events can remove
 * a single row in between.
 */
package com.gardevo.zhxy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardevo.zhxy.R;

import app.contacts.adapter.ContactListAdapter;
import app.base.BaseActivity;
import app.card.BusinessCardManager;
import app.card.ContactEntity;
import g.i.a.i.database.model.UserBean;
import g.i.a.i.bean.CountItem;
import g.i.a.i.bean.IndexItem;
import app.net.ApiResult;
import app.net.HttpTask;
import app.group2.GroupInfo;
import app.group2.GroupListRequest;
import app.group2.GroupListResponse;
import app.userinfo.UserCache;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityGroupTeam extends BaseActivity {

    public RecyclerView userListView;
    public ContactListAdapter adapter;
    public SwipeRefreshLayout refreshLayout;

    /**
     * Replaced at 64 and handed to the adapter at 66; after that the adapter and this field must
     * share one instance, so later code only clears, adds and removes in place before calling
     * notifyDataSetChanged.
     */
    public List<ContactEntity> teamList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_team);

        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            setTitleText(getString(R.string.teamGroup));
        } else {
            setTitleText(title);
        }

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.reflushView);

        userListView = (RecyclerView) findViewById(R.id.rv_userList);

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        userListView.setLayoutManager(manager);

        teamList = new ArrayList<>();
        adapter = new ContactListAdapter(this);
        adapter.setContacts(teamList);
        userListView.setAdapter(adapter);

        // The first load starts before the refresh listener is set; its callback still stops the
        // spinner at 122, which is harmless when no refresh is showing.
        loadTeamList();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTeamList();
            }
        });

        // Registered here and unregistered in onDestroy, so the two @Subscribe handlers below
        // receive events only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void deleteGroup(CountItem event) {
        // Removes only the first row whose item id equals event.count, then stops; if no row
        // matches, the list and adapter are left unchanged. For example, count 12 removes the row
        // built from groupId "12".
        for (int i = 0; i < teamList.size(); i++) {
            if (teamList.get(i).getItemId() == event.count) {
                teamList.remove(i);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Subscribe
    public void outGroup(IndexItem event) {
        // Same removal as deleteGroup, keyed on IndexItem.index instead of CountItem.count.
        for (int i = 0; i < teamList.size(); i++) {
            if (teamList.get(i).getItemId() == event.index) {
                teamList.remove(i);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    public final void loadTeamList() {
        // Read again on every load, so refreshes always query the group type the activity was
        // opened with; if the extra is missing, groupType is null.
        String groupId = getIntent().getStringExtra("code");

        final GroupListRequest packMyTeamUp = new GroupListRequest();
        packMyTeamUp.groupType = groupId;
        packMyTeamUp.userId = BusinessCardManager.getInstance().getUserInfo().userId;

        packMyTeamUp.start(new GroupListResponse(), new HttpTask.ResultListener() {
            @Override
            public void result(final ApiResult apiResult) {

                // The cast holds because start was given a GroupListResponse instance as the
                // object to fill.
                GroupListResponse teamListData = (GroupListResponse) apiResult;

                // Stopped before the code check, so a failed request also ends the refresh
                // animation while leaving the current rows as they were.
                refreshLayout.setRefreshing(false);

                if (teamListData.code == 0) {
                    // Cleared only on success and rebuilt from scratch, so repeated loads never
                    // duplicate rows.
                    teamList.clear();

                    List<UserBean> dataDbList = new ArrayList<>();
                    for (int i = 0; i < teamListData.groups.size(); i++) {
                        GroupInfo beanTemp = teamListData.groups.get(i);
                        ContactEntity contest = new ContactEntity(beanTemp.groupName);
                        // groupId must be numeric text; Integer.parseInt throws
                        // NumberFormatException otherwise, ending the callback before any rows are
                        // shown.
                        contest.setItemId(Integer.parseInt(beanTemp.groupId));

                        // The photo may arrive as a JSON array; use the first entry's path
                        String strImg = beanTemp.groupPhoto;
                        // Example: "[{\"path\":\"a.jpg\"}]" becomes "a.jpg". If the text is not
                        // valid JSON or the array is empty, a JSONException is caught and the raw
                        // string is kept as the picture.
                        if (strImg.startsWith("[") && strImg.endsWith("]")) {
                            try {
                                JSONArray jso = new JSONArray(strImg);
                                JSONObject object = jso.getJSONObject(0);
                                strImg = object.optString("path");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        contest.setPicture(strImg);

                        // The member count string is parsed as an integer and stored as the row
                        // index.
                        contest.setIndex(Integer.parseInt(beanTemp.memberCnt));
                        contest.setViewType(7);

                        teamList.add(contest);

                        UserBean beanDB = new UserBean();//写入本地数据
                        // Concatenation turns groupId into a String, so the cached user id holds
                        // the group id text.
                        beanDB.userId = ""+beanTemp.groupId;
                        beanDB.userName = beanTemp.groupName;
                        beanDB.userIcon = strImg;
                        dataDbList.add(beanDB);
                    }

                    // Saved as one batch after the loop, holding the same groups that are now in
                    // teamList.
                    UserCache.getInstance().saveUsers(dataDbList);

                    // Marks only the last row as checked; an empty result skips this step.
                    if (teamList.size() > 0) {
                        teamList.get(teamList.size() - 1).checked = true;
                    }

                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after every returned activity, whatever the request or result code.
        loadTeamList();
    }
}
