/*
 * Lists the members of the organization whose code arrives in the launching intent, reusing the
 * activity_org_group layout but wiring only its list. initView gives the adapter the contacts list
 * it will render. initData's single request appends one view-type 13 row per member into that same
 * list, then refreshes the adapter.
 */
package com.gardevo.zhxy.new_version.org_list_detail;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevo.zhxy.R;

import java.util.ArrayList;
import java.util.List;

import app.contacts.adapter.ContactListAdapter;
import app.base.BaseActivity;
import app.card.ContactEntity;
import org.OrgUserRequest;
import org.OrgUserResponse;
import app.net.ApiResult;
import app.net.HttpTask;
import g.i.a.i.net.user.UserInfo2;

/**
 * 团体成员
 */
public class ActivityOrgGroupDetail extends BaseActivity {
    private RecyclerView recyclerView;
    private ContactListAdapter adapter;

    private List<ContactEntity> contacts = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_group);

        String title = getIntent().getStringExtra("title");
        setTitleText(title);

        initView();
        initData();
        initEvent();
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.racyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Replaced before setContacts, so the rows appended in the callback are the ones the
        // adapter shows.
        contacts = new ArrayList<>();
        adapter = new ContactListAdapter(this);
        adapter.setContacts(contacts);
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        String orgCode = getIntent().getStringExtra("code");
        OrgUserRequest packSearchGroupUp = new OrgUserRequest();
        packSearchGroupUp.orgCode = orgCode;
        packSearchGroupUp.start(new OrgUserResponse(), new HttpTask.ResultListener() {
            @Override
            public void result(ApiResult response) {
                // Any non-zero code leaves the list empty and shows no message.
                if (response.code == 0) {
                    OrgUserResponse down = (OrgUserResponse) response;
                    for (int i = 0; i < down.userInfos.size(); i++) {
                        UserInfo2 bean = down.userInfos.get(i);
                        // Rows are titled by userName; parseInt on the id throws for a null or
                        // non-numeric value, ending the loop before notifyDataSetChanged.
                        ContactEntity cons = new ContactEntity(bean.userName);
                        cons.setPicture(bean.photo);
                        cons.setItemId(Integer.parseInt(bean.userId));
                        cons.setViewType(13);
                        cons.remark = bean.orgCode;
                        // Only the final member row is marked checked.
                        if (i == down.userInfos.size() - 1) {
                            cons.checked = true;
                        }
                        contacts.add(cons);
                    }

                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initEvent() {
    }
}
