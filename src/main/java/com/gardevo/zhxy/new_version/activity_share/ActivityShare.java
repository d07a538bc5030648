/*
 * Lets the user choose where to send the content carried by the launching intent. onCreate saves
 * that intent in ShareDataManager, builds the list in initView, then fills it in initData. The
 * list is one header row followed by the user's contacts, and ShareFriendFragment is placed in the
 * layoutShareUserList container. Share mode is switched on in onResume and off in onDestroy.
 * Tapping the header opens a friend picker and tapping any other row opens a group picker; a
 * RESULT_OK from either picker closes this screen.
 */
package com.gardevo.zhxy.new_version.activity_share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.new_version.activity_click_friend.ActivityFriendClick;
import com.gardevo.zhxy.new_version.activity_click_group.ActivityGroupClick;
import com.taldalia.sdk.friend.FriendProfile;

import app.base.BaseActivity;
import app.ContactBean;
import app.callback.ObjectCallback;
import app.callback.PositionClickListener;
import app.card.BusinessCardManager;
import app.card.MessageItem;
import app.share.ShareDataManager;
import app.share.ui.ShareFriendFragment;
import app.share.ui.ShareUserAdapter;
import app.splash.SplashActivity;
import app.userinfo.ContactManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统分享页面
 *
 */
public class ActivityShare extends BaseActivity
{
    public RecyclerView recyclerView;
    public ShareUserAdapter adapter;
    /**
     * Holds the rows shown by adapter. Index 0 is always the header added in initData, and the
     * click handler relies on that position.
     */
    public List<MessageItem> items = new ArrayList<>();

    /**
     * Both pickers are started with this code, so onActivityResult can tell their results apart
     * from any others.
     */
    public int shareRequestCode = 0x1D9;     //选中用户请求码

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Share mode is set again on every resume, so this reset only lasts once the activity is
        // gone.
        ShareDataManager.getInstance().setShareMode(false);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        ShareDataManager.getInstance().setShareMode(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_share);
        setTitleText(getString(R.string.shareto));
        // Saved before the list is built, so screens opened from here can read the shared content
        // from ShareDataManager.
        ShareDataManager.getInstance().setIntent(getIntent());

        // initView must run first because the contacts callback in initData calls
        // adapter.notifyDataSetChanged().
        initView();
        initData();
    }

    public final void initData()
    {
        //未登录不加载
        if (TextUtils.isEmpty(BusinessCardManager.getInstance().getToken())){
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        //查找出我的好友
        ContactManager.getInstance().loadContacts(new ObjectCallback() {
            @Override
            public void onResult(Object data) {

                // The list is rebuilt from scratch on each callback, so repeated results do not
                // add duplicate rows.
                items.clear();
                List<FriendProfile> result = (List<FriendProfile>)data;

                MessageItem item = new MessageItem();
                item.setName(getString(R.string.myfriend));
                // -10 marks the header row and 2 marks a contact row. The adapter presumably uses
                // these types to lay the rows out differently.
                item.setType(-10);
                items.add(item);
                for (int i = 0; i < result.size(); i++)
                {
                    // Every element must really be a ContactBean, otherwise this cast throws
                    // ClassCastException.
                    ContactBean bean = (ContactBean)result.get(i);

                    item = new MessageItem();
                    item.setName(bean.name);
                    item.setId(bean.id);
                    item.setType(2);
                    item.setMessage(bean.message);
                    item.setAvatar(bean.avatar);
                    items.add(item);
                }
                adapter.notifyDataSetChanged();
            }
        });

        //加载分享用户列表
        ShareFriendFragment fragment = new ShareFriendFragment();
        FragmentTransaction bt = getSupportFragmentManager().beginTransaction();
        // replace rather than add, so running initData again never stacks a second fragment in the
        // container.
        bt.replace(R.id.layoutShareUserList, fragment);
        bt.commit();
    }

    public final void initView()
    {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new ShareUserAdapter(items, new PositionClickListener() {
            @Override
            public void clickPos(final int pos, int type) {

                // Position 0 is the header row. Any other position is a contact row, and that
                // row's message is passed on as the "code" extra.
                if (pos == 0) //选择好友
                {
                    Intent intent = new Intent(ActivityShare.this, ActivityFriendClick.class);
                    startActivityForResult(intent, shareRequestCode);
                }
                else    //选择群组
                {
                    Intent intent = new Intent(ActivityShare.this, ActivityGroupClick.class);
                    intent.putExtra("code", items.get(pos).getMessage());
                    startActivityForResult(intent, shareRequestCode);
                }

            }
        });
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or a different request code leaves this screen open so the user can
        // choose again.
        if (requestCode == shareRequestCode && resultCode == Activity.RESULT_OK)
        {
            finish();
        }
    }
}
