/*
 * Lists the members of the organization given by the "code" extra, sorted and grouped under letter
 * headers, with no sub-organization rows. onCreate creates the adapter in initView before initData
 * starts the request, because the response callback fills displayItems and notifies that adapter.
 * Only a successful response (code 0) fills sourceItems and calls buildIndexedList; any other
 * result leaves the list empty with no message. An event of type 111 finishes this screen, and the
 * registration from onCreate is undone in onDestroy.
 */
package com.gardevo.zhxy.activity.add_chose;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevo.zhxy.R;

import contact.select.ContactAdapter;
import contact.select.ContactComparator;
import app.base.BaseActivity;
import app.card.ContactEntity;
import g.i.a.i.bean.TypedItem;
import app.net.ApiResult;
import app.net.HttpTask;
import org.OrgUserRequest;
import org.OrgUserResponse;
import g.i.a.i.net.user.UserInfo2;
import app.userinfo.PinyinUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityAddOrgGroupDetail extends BaseActivity {

    public RecyclerView recyclerView;
    public ContactAdapter adapter;
    /**
     * Rows shown by the adapter; initView swaps in a new list before the adapter is built, and
     * buildIndexedList empties and refills it.
     */
    public List<ContactEntity> displayItems = new ArrayList<>();
    /**
     * Members as received; never cleared here, so any further successful response would add to
     * what earlier ones left.
     */
    public List<ContactEntity> sourceItems = new ArrayList<>();;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_group);
        String title = getIntent().getStringExtra("title");
        setTitleText(title);
        initView();
        initData();
        initEvent();
        EventBus.getDefault().register(this);
    }
    @Subscribe
    public void recFinish(TypedItem event){
        if(event.type==111){
            finish();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    public final void initView() {
        recyclerView = findViewById(R.id.racyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        displayItems = new ArrayList<>();
        adapter = new ContactAdapter(this, displayItems);
        recyclerView.setAdapter(adapter);
    }
    public final void initData() {
        String orgCode=getIntent().getStringExtra("code");
        OrgUserRequest packSearchGroupUp = new OrgUserRequest();
        packSearchGroupUp.orgCode=orgCode;
        packSearchGroupUp.start(new OrgUserResponse(), new HttpTask.ResultListener() {
            @Override
            public void result(ApiResult response) {
                if (response.code == 0) {
                    OrgUserResponse down = (OrgUserResponse) response;
                    for (int i = 0; i < down.userInfos.size(); i++) {
                        UserInfo2 bean = down.userInfos.get(i);
                        ContactEntity cons = new ContactEntity(bean.userName);
                        cons.setPicture(bean.photo);
                        // userId must parse as a decimal integer, or parseInt throws and the
                        // remaining members are not added.
                        cons.setItemId(Integer.parseInt(bean.userId));
                        cons.setViewType(3);
                        String remark = bean.userPhoto;
                        String aaa = bean.orgName;
                        // remark holds the member's organization code; view type 3 is a member
                        // row, 1 a letter header.
                        cons.remark=bean.orgCode;
                        sourceItems.add(cons);
                    }
                    buildIndexedList();
                }
            }
        });
    }

    public void buildIndexedList() {
        // Clearing first means a rebuild replaces the rows rather than appending a second copy.
        displayItems.clear();
        Collections.sort(sourceItems, new ContactComparator());

        // Uppercase 'A' never equals a lowercased letter, so the first member always opens a
        // header.
        char tempFirstEn = 'A';
        for (int i = 0; i < sourceItems.size(); i++) {
            try {
                ContactEntity tempBean = sourceItems.get(i);
                String strTemp = tempBean.getUserName();

                // Members with no name are sorted under the "z" header.
                if (TextUtils.isEmpty(strTemp))
                    strTemp = "z";

                // insert a letter header row whenever the first pinyin letter changes
                int firstChar = PinyinUtil.toPinyin(strTemp).charAt(0);
                // Maps A to Z (65 to 90) onto a to z by adding 32, so 'Z' (90) and 'z' (122) fall
                // under one header.
                if (firstChar >= 65 && firstChar <= 90)
                    firstChar += 32;
                // A header row is inserted only when the letter differs from the previous
                // member's; for pinyin an, bo, bu the rows become a, an, b, bo, bu.
                if (firstChar != tempFirstEn) {
                    tempFirstEn = (char) firstChar;
                    ContactEntity contacts0 = new ContactEntity(tempFirstEn + "");
                    contacts0.setViewType(1);
                    displayItems.add(contacts0);
                }
                // Only the last member has checked true, e.g. of four members only index 3.
                if(i==sourceItems.size()-1){
                    tempBean.checked=true;
                }else{
                    tempBean.checked=false;
                }
                displayItems.add(tempBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        adapter.notifyDataSetChanged();
    }
    public final void initEvent() {

    }
}
