/*
 * Searches users by name as the user types and lists the matches. The text watcher calls
 * searchUser for each non-empty edit; searchUser sends a UserInfoListRequest and, in its callback,
 * rebuilds the searchResults list that the SearchResultAdapter shows, then shows or hides the
 * empty layout. Clearing the field, by hand or with the reset button, empties the list instead of
 * querying. The views are filled by ButterKnife in onCreate, and the reset button is looked up by
 * hand there.
 */
package com.gardevo.zhxy.new_version.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardevo.zhxy.R;

import app.base.BaseActivity;
import app.ui.adapter.SearchResultAdapter;
import app.card.ListItem;
import app.net.ApiResult;
import app.net.HttpTask;
import g.i.a.i.net.user.UserInfo2;
import userList.UserInfoListRequest;
import userList.UserInfoListResponse;

import java.util.ArrayList;
import java.util.List;

public class ActivitySearch extends BaseActivity {


    @BindView(R.id.back_detail)
    public ImageView back;
    @BindView(R.id.search_editText)
    public EditText searchEditText;
    @BindView(R.id.friend)
    public TextView friend;
    @BindView(R.id.common_group)
    public TextView commonGroup;
    @BindView(R.id.advanced_group)
    public TextView advancedGroup;
    @BindView(R.id.chat_room)
    public TextView chatRoom;
    @BindView(R.id.search_special_layout)
    public LinearLayout searchSpecialLayout;
    @BindView(R.id.rv_userList)
    public RecyclerView rvUserList;
    public ImageView resetButton;

    public static int searchState = 0;
    public SearchResultAdapter adapter;
    public LinearLayoutManager layoutManager;

    /**
     * Handed to the adapter in onCreate and afterwards only cleared and refilled in place, never
     * reassigned, so notifyDataSetChanged is enough to show new contents.
     */
    public List<ListItem> searchResults;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        hitTitleLayout();
        // Must follow setContentView, because binding looks views up in the inflated layout;
        // binding earlier would fail to find them and leave the @BindView fields unset.
        ButterKnife.bind(this);
        resetButton = findViewById(R.id.resetTxt);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvUserList.setLayoutManager(layoutManager);
        rvUserList.setVisibility(View.VISIBLE);
        searchResults = new ArrayList<>();
        // searchResults is created on the line above so the adapter receives the list that
        // searchUser later refills.
        adapter = new SearchResultAdapter(this, searchResults);
        rvUserList.setAdapter(adapter);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field clears the list and hides the empty layout without sending any
                // request, so clearing never shows the "no results" message.
                if (TextUtils.isEmpty(searchEditText.getText().toString())) {
                    searchResults.clear();
                    adapter.notifyDataSetChanged();
                    ActivitySearch.this.hideEmptyLayout();
                    return;
                }
                // Every edit sends a new request; a reply is applied only while its keyword still
                // matches the field, so a slow reply for an older keyword is ignored.
                ActivitySearch.this.searchUser(searchEditText.getText().toString());
            }
        });
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires afterTextChanged, whose empty branch clears the
                // results, so the reset needs no other work.
                searchEditText.setText("");
            }
        });
    }

    //按关键字搜索用户并刷新列表
    public void searchUser(String str) {
        // The keyword goes to the adapter at once, before any reply has arrived.
        adapter.setKeyword(str);

        UserInfoListRequest packSearchFriendUp = new UserInfoListRequest();
        packSearchFriendUp.userName = str;
        // The response object passed in is the one handed back as apiResult in the callback, which
        // is why the cast below is expected to succeed.
        packSearchFriendUp.start(new UserInfoListResponse(), new HttpTask.ResultListener() {
            @Override
            public void result(ApiResult apiResult) {
                // Runs before the keyword check, so the dialog is closed even when a stale reply
                // is dropped.
                closeProgressDialog();
                if (!str.equals(searchEditText.getText().toString())) {
                    return;
                }
                UserInfoListResponse packList = (UserInfoListResponse) apiResult;
                // Only code 0 rebuilds the list; any other code leaves the previous results in
                // place, and the empty check below then works on those.
                if (packList.code == 0) {
                    searchResults.clear();
                    for (int i = 0; i < packList.userInfos.size(); i++) {
                        UserInfo2 bean = packList.userInfos.get(i);
                        // Each returned user becomes a ListItem with the name as text, the user id
                        // as label, the photo as avatar and view type 0.
                        ListItem searchResult = new ListItem(bean.friendUserName, 0);
                        searchResult.label = bean.friendUserId;
                        searchResult.setAvatar(bean.photo);
                        searchResult.setViewType(0);
                        searchResults.add(searchResult);
                    }
                    adapter.notifyDataSetChanged();
                }

                // Runs for every reply that passes the keyword check; for example, code 0 with
                // zero users leaves the list empty and shows the searchappinfo message.
                if (searchResults.size() == 0) {
                    ActivitySearch.this.showEmptyLayout(0,getString(R.string.searchappinfo));
                } else {
                    ActivitySearch.this.hideEmptyLayout();
                }
            }
        });
    }


    /**
     * Five ids are routed here, but only back_detail is handled: it finishes the activity.
     */
    @OnClick({R.id.back_detail, R.id.friend, R.id.common_group, R.id.advanced_group, R.id.chat_room})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back_detail) {
            ActivitySearch.this.finish();
        }
    }
}
