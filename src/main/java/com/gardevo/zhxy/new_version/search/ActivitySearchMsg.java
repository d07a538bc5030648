/*
 * Filters the recent chat sessions by contact name. onCreate registers with EventBus, makes this
 * activity the PIM listener and asks the session service for recent sessions; recResult then fills
 * allMessages, taking each session's name and avatar from UserCache. Each edit of the search field
 * rebuilds filteredMessages from allMessages by substring match on the name and switches between
 * the list and the empty view. getIconResult updates names and avatars in allMessages when a
 * BeanItem event arrives, and onDestroy removes both registrations.
 */
package com.gardevo.zhxy.new_version.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevo.zhxy.R;

import app.base.BaseActivity;
import app.userinfo.UserCache;
import g.i.a.i.database.model.UserBean;
import com.taldalia.sdk.ex_lib.PIMListener;
import com.taldalia.sdk.ex_lib.PIMManager;
import com.taldalia.sdk.session.QueryRecentContacts;
import com.taldalia.sdk.session.RecentSession;
import com.taldalia.sdk.util.BaseResult;
import g.i.a.i.bean.BeanItem;
import app.card.MessageItem;
import app.search.adapter.SearchMessageAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivitySearchMsg extends BaseActivity implements PIMListener {

    public ImageView backButton;
    public ImageView resetButton;
    public EditText searchEditText;
    public RecyclerView recyclerView;
    /**
     * The list shown by the adapter; it is handed over in initData and afterwards only cleared and
     * refilled in place.
     */
    public List<MessageItem> filteredMessages = new ArrayList<>();
    /**
     * Refilled by recResult and read by the text watcher, which never adds to or removes from it.
     */
    public List<MessageItem> allMessages = new ArrayList<>();
    public SearchMessageAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_msg);
        // Paired with unregister in onDestroy; a registered subscriber stays referenced by the
        // default bus until it is unregistered.
        EventBus.getDefault().register(this);
        hitTitleLayout();
        // Order matters: initView looks up the views that initData and initEvent use, so running
        // either of those first would reach null fields.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Undoes the setListener call made in initData.
        PIMManager.getInstance().removeListener(this);
    }

    //初始化界面视图

    public TextView emptyView;

    public final void initView() {
        emptyView = findViewById(R.id.isEmpty);
        backButton = findViewById(R.id.back_detail);
        searchEditText = findViewById(R.id.search_editText);
        resetButton = findViewById(R.id.resetTxt);
        recyclerView = findViewById(R.id.rv_userList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    //初始化数据
    public final void initData() {
        adapter = new SearchMessageAdapter(filteredMessages);
        recyclerView.setAdapter(adapter);
        // allMessages is filled from the IM library's recent sessions.
        PIMManager.getInstance().setListener(this);
        // Sent only after setListener above, so the asynchronous reply can reach recResult.
        PIMManager.getInstance().getSessionService().QueryRecentSession();
    }

    //初始化事件
    public final void initEvent() {
        //返回按钮
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivitySearchMsg.this.finish();
            }
        });
        //重置按钮
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text fires afterTextChanged, which leaves filteredMessages empty and shows
                // the empty view.
                searchEditText.setText("");
            }
        });
        //搜索EditTxt
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Cleared on every edit so that no match from the previous text survives.
                filteredMessages.clear();
                // Empty text skips both the scan and the adapter refresh, and the size check below
                // then hides the list.
                if (!TextUtils.isEmpty(editable)) {
                    for (int i = 0; i < allMessages.size(); i++) {
                        // A case-sensitive substring test on the name; for example, "an" matches
                        // "Zhang" but not "Anna".
                        if (allMessages.get(i).getName().contains(editable)) {
                            filteredMessages.add(allMessages.get(i));
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

                //是否为空
                if (filteredMessages.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void recResult(int postion, BaseResult result) {
        // Only a recent-session reply with code 200 is used; any other callback leaves allMessages
        // unchanged.
        if (postion == OnQueryRecentSessionsResult && result.code == 200) {
            allMessages.clear();
            for (RecentSession session : ((QueryRecentContacts) result).contactList) {
                // UserCache is keyed by the session id in string form.
                UserBean user = UserCache.getInstance().fetchUser("" + session.id);
                MessageItem item = new MessageItem();
                item.setId(session.id);
                item.setType(session.type);
                // A null name is stored as "", so the contains test in the filter always has a
                // string to search.
                item.setName(user.userName == null ? "" : user.userName);
                item.setAvatar(user.userIcon);
                item.setMessage(session.last == null ? "" : session.last.content);
                // Nothing is refreshed here; newly loaded sessions appear in the list only when
                // the next edit runs the filter.
                allMessages.add(item);
            }
        }
    }

    //通过事件更新数据
    @Subscribe
    public void getIconResult(BeanItem event) {
        // Matches by comparing the event's userId with each item's id as a string, and updates
        // every item that matches.
        for (int i = 0; i < allMessages.size(); i++) {
            if (event.bean.userId.equals("" + allMessages.get(i).getId())) {
                allMessages.get(i).setName(event.bean.userName);
                allMessages.get(i).setAvatar(event.bean.userIcon);
            }
        }
    }
}
