/*
 * Shows a notification's detail list and reports on it when the screen closes. onCreate reads the
 * title, type and id from the launching intent, then initView sets up a vertical list, and
 * initData attaches the adapter and sets its loading flag from the type. onDestroy later uses the
 * id that onCreate stored.
 */
package com.gardevo.zhxy.new_version.notification;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardevo.zhxy.R;

import java.util.ArrayList;
import java.util.List;

import app.list.placeholder.PlaceholderAdapter;
import app.base.BaseActivity;
import g.i.a.i.bean.ReadStatus;
import org.greenrobot.eventbus.EventBus;

public class ActivityDetailNotification extends BaseActivity {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshView;
    private LinearLayoutManager layoutManager;
    private PlaceholderAdapter adapter;

    private int type;
    private String title;
    private int noticeId;

    private List<Object> contacts = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_notification);

        title = getIntent().getStringExtra("title");
        setTitleText(title);

        String img = getIntent().getStringExtra("img");

        type = getIntent().getIntExtra("type", 0);

        // Defaults to 0 when the intent carries no id; onDestroy reads this value after the screen
        // is gone.
        noticeId = getIntent().getIntExtra("id", 0);

        initView();
        initData();
    }

    private void initView() {
        refreshView = findViewById(R.id.refresh_view);
        recyclerView = findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void initData() {
        adapter = new NotificationDetailAdapter(contacts);
        recyclerView.setAdapter(adapter);
        // Only type 103 switches the adapter into loading; any other value, including the default
        // 0, switches it off.
        if (type == 103) {
            adapter.setLoading(true);
        } else {
            adapter.setLoading(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Built in onDestroy, so it is sent once per screen instance, after the superclass
        // teardown, pairing the notice id with -1.
        ReadStatus readState = new ReadStatus(noticeId, -1);
        EventBus.getDefault().post(readState);
    }
}
