/*
 * Shows one organization's children in a single list: sub-organization rows first, then that
 * organization's members, sorted and grouped under letter headers. onCreate builds the adapter in
 * initView before initData starts any request, because both network callbacks append to
 * displayItems and notify that adapter. initData fetches sub-organizations for the "code" extra
 * and, whatever the outcome, chains to loadGroups, which fills sourceItems and calls
 * buildIndexedList to append the members. An event of type 111 finishes the screen, and the
 * registration made in onCreate is undone in onDestroy.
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
import app.org.OrgInfo;
import org.OrgUserRequest;
import org.OrgUserResponse;
import app.org2.SubOrgListRequest;
import app.org2.SubOrgListResponse;
import g.i.a.i.net.user.UserInfo2;
import app.userinfo.PinyinUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityAddChoseOrg extends BaseActivity {
    public RecyclerView recyclerView;
    public ContactAdapter adapter;
    /**
     * Rows handed to the adapter; initView replaces this list with a new one before the adapter is
     * built, and all later additions go into that replacement.
     */
    public List<ContactEntity> displayItems = new ArrayList<>();
    /**
     * Members as received; buildIndexedList sorts them and copies them into displayItems behind
     * their letter headers.
     */
    public List<ContactEntity> sourceItems = new ArrayList<>();
    /**
     * Set from the "code" extra in initData and reused by loadGroups for the member request.
     */
    public String orgCode;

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
        adapter.setTargetActivity(ActivityAddOrgGroupDetail.class);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows each time the screen resumes; on the first resume the list is still
        // empty because both requests are asynchronous.
        adapter.notifyDataSetChanged();
    }

    public final void initData() {
        // The only place displayItems is emptied; buildIndexedList later appends after the
        // organization rows instead of clearing them.
        displayItems.clear();
        orgCode=getIntent().getStringExtra("code");
        SubOrgListRequest packSearchOrgListUp = new SubOrgListRequest();
        packSearchOrgListUp.parentOrgCode=orgCode;
        packSearchOrgListUp.start(new SubOrgListResponse(), new HttpTask.ResultListener() {
            @Override
            public void result(ApiResult response) {
                final SubOrgListResponse orgListDown = (SubOrgListResponse) response;
                if (orgListDown.code == 0) {
                    for (int i = 0; i < orgListDown.orgs.size(); i++) {
                        OrgInfo bean = orgListDown.orgs.get(i);
                        ContactEntity cons = new ContactEntity(bean.orgName);
                        // Organization rows carry orderNum as item id and the organization code in
                        // remark; view type 2 sets them apart from headers (1) and members (3).
                        cons.setItemId(bean.orderNum);
                        cons.remark=bean.orgCode;
                        cons.setViewType(2);
                        displayItems.add(cons);
                    }
                }else{
                    // On failure no organization rows are added, but members are still requested
                    // below.
                    showToast(orgListDown.errStr);
                }
                // Runs for both outcomes, so the member request starts only after the organization
                // rows are in place, which keeps organizations above members.
                loadGroups();
            }
        });
    }

    public void loadGroups(){
        OrgUserRequest packSearchGroupUp = new OrgUserRequest();
        packSearchGroupUp.orgCode=orgCode;
        packSearchGroupUp.start(new OrgUserResponse(), new HttpTask.ResultListener() {
            @Override
            public void result(ApiResult response) {
                if (response.code == 0) {
                    OrgUserResponse down = (OrgUserResponse) response;
                    // Emptied only on success; on failure buildIndexedList still runs with
                    // whatever sourceItems held, empty on first load, so the organization rows are
                    // still drawn.
                    sourceItems.clear();
                    for (int i = 0; i < down.userInfos.size(); i++) {
                        UserInfo2 bean = down.userInfos.get(i);
                        ContactEntity cons = new ContactEntity(bean.userName);
                        cons.setPicture(bean.photo);
                        String remark = bean.userPhoto;
                        String aaa = bean.orgName;
                        // userId must be a decimal integer string, or parseInt throws inside this
                        // callback and stops the loop.
                        cons.setItemId(Integer.parseInt(bean.userId));
                        cons.setViewType(3);
                        cons.remark=bean.orgCode;
                        sourceItems.add(cons);
                    }

                }
                buildIndexedList();
            }
        });
    }

    public void buildIndexedList() {
        Collections.sort(sourceItems, new ContactComparator());

        // Starts as uppercase 'A' while every letter compared below is lowercased, so the first
        // member always gets a header, even one whose pinyin begins with a.
        char tempFirstEn = 'A';
        for (int i = 0; i < sourceItems.size(); i++) {
            try {
                ContactEntity tempBean = sourceItems.get(i);
                String strTemp = tempBean.getUserName();

                // Members with no name are indexed as "z".
                if (TextUtils.isEmpty(strTemp))
                    strTemp = "z";

                // insert a letter header row whenever the first pinyin letter changes
                int firstChar = PinyinUtil.toPinyin(strTemp).charAt(0);
                // Codes 65 to 90 are A to Z; adding 32 gives the lowercase letter, e.g. 'W' (87)
                // becomes 'w' (119).
                if (firstChar >= 65 && firstChar <= 90)
                    firstChar += 32;
                // A header is added only when the letter changes; for sorted pinyin li, liu, wang
                // the rows become l, li, liu, w, wang.
                if (firstChar != tempFirstEn) {
                    tempFirstEn = (char) firstChar;
                    ContactEntity contacts0 = new ContactEntity(tempFirstEn + "");
                    contacts0.setViewType(1);
                    displayItems.add(contacts0);
                }
                // Only the last member has checked set to true; with three members, indexes 0 and
                // 1 are false and 2 is true.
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
        // One notify after all rows are appended redraws organizations and members together.
        adapter.notifyDataSetChanged();
    }

    public final void initEvent() {

    }


}
