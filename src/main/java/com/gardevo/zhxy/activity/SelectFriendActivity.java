/*
 * Lists contacts with a letter side bar that scrolls the list to a section, and labels the create
 * button with a running selection count. The activity registers itself with
 * EventBus.getDefault().register(this). selectFriend, marked for ThreadMode.MAIN, receives string posts: "true"
 * raises selectedCount and any other string lowers it, then the label is reformatted. items starts
 * empty, and initData only tells the adapter to refresh.
 */
package com.gardevo.zhxy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.widget.HintSideBar;
import com.gardevo.zhxy.widget.SideBar;

import androidx.appcompat.app.AppCompatActivity;

import app.contacts.adapter.ContactListAdapter;
import app.card.BusinessCardManager;
import app.card.ContactEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class SelectFriendActivity extends AppCompatActivity implements SideBar.OnChooseLetterChangedListener {

    @BindView(R.id.rv_userList)
    public RecyclerView rvUserList;
    @BindView(R.id.hintSideBar)
    public HintSideBar hintSideBar;
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.create)
    public TextView create;
    @BindView(R.id.title_layout)
    public LinearLayout titleLayout;

    public LinearLayoutManager layoutManager;
    public List<ContactEntity> items;
    public ContactListAdapter adapter;
    /**
     * Not clamped, so it follows the received posts exactly and can go below zero.
     */
    public int selectedCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_friend);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        getIntent().getIntExtra("type", 0);
        hintSideBar.setOnChooseLetterChangedListener(this);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvUserList.setLayoutManager(layoutManager);
        items = new ArrayList<>();
        adapter = new ContactListAdapter(this);
        // Formats the label with a count of 0 before any selection arrives.
        create.setText(getString(R.string.create, selectedCount));
        initData();
        // items is still empty at this point, so the list shows nothing until the adapter receives
        // data elsewhere.
        adapter.setContacts(items);
        rvUserList.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void initData() {
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onChooseLetter(String s, float y) {
        int position = adapter.getPositionForSign(s.charAt(0));
        if (position == -1) {
            return;
        }
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void onChooseFinished() {
    }

    @OnClick(value = {R.id.back, R.id.create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.create:
                try {
                    List<Integer> ids = new ArrayList<>();
                    // A non-numeric userId throws NumberFormatException, which the catch below
                    // only logs.
                    int id = Integer.parseInt(BusinessCardManager.getInstance().getUserInfo().userId);
                    ids.add(id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectFriend(String isSeleted) {
        if ("true".equals(isSeleted))
            selectedCount++;
        else
            selectedCount--;
        create.setText(getString(R.string.create, selectedCount));
    }
}
