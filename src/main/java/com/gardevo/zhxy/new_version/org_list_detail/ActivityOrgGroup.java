/*
 * Lists an organization's sub-organizations, then its members grouped under letter headers, with a
 * side bar to jump to a letter. Loading is chained: initData shows a progress dialog and requests
 * the sub-organizations, appending them to contacts. It then always calls loadGroups, which
 * requests the members, closes the dialog and on success hands them to buildLetterIndex to sort,
 * add headers and refresh the list. All rows live in the single contacts list given to the
 * adapter, so the order of appends is the display order.
 */
package com.gardevo.zhxy.new_version.org_list_detail;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.widget.HintSideBar;
import com.gardevo.zhxy.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.contacts.adapter.ContactListAdapter;
import app.base.BaseActivity;
import app.ContactBean;
import app.card.ContactEntity;
import org.OrgUserRequest;
import org.OrgUserResponse;
import app.net.ApiResult;
import app.net.HttpTask;
import app.org2.SubOrgListRequest;
import app.org2.SubOrgListResponse;
import app.org.OrgInfo;
import g.i.a.i.net.user.UserInfo2;
import app.userinfo.PinyinComparator;
import app.userinfo.PinyinUtil;

/**
 * 团体联系人
 */
public class ActivityOrgGroup extends BaseActivity {
    private RecyclerView recyclerView;
    private ContactListAdapter adapter;
    private HintSideBar sideBar;
    private LinearLayoutManager layoutManager;

    private String orgCode;
    private List<ContactEntity> contacts = new ArrayList<>();
    private List<ContactBean> orgList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_group);

        String title = getIntent().getStringExtra("title");
        setTitleText(title);

        orgCode = getIntent().getStringExtra("code");

        initView();
        initData();
        initEvent();
    }

    private void initView() {
        sideBar = (HintSideBar) findViewById(R.id.hintSideBar);
        recyclerView = (RecyclerView) findViewById(R.id.racyclerview);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Replaced before being handed to the adapter, so the adapter and the callbacks below
        // share this one list; reassigning it later would detach the adapter from new rows.
        contacts = new ArrayList<>();
        adapter = new ContactListAdapter(this);
        adapter.setContacts(contacts);
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        showProgressDialog("");
        SubOrgListRequest packSearchOrgListUp = new SubOrgListRequest();
        packSearchOrgListUp.parentOrgCode = orgCode;
        packSearchOrgListUp.start(new SubOrgListResponse(), new HttpTask.ResultListener() {
            @Override
            public void result(ApiResult response) {
                SubOrgListResponse orgListDown = (SubOrgListResponse) response;
                if (orgListDown.code == 0) {
                    for (int i = 0; i < orgListDown.orgs.size(); i++) {
                        OrgInfo bean = orgListDown.orgs.get(i);
                        // Each sub-organization becomes a view-type 12 row named by orgName, with
                        // its code stored in remark.
                        ContactEntity cons = new ContactEntity(bean.orgName);
                        cons.setPicture(bean.orgIcon);
                        cons.remark = bean.orgCode;
                        cons.setViewType(12);
                        // Only the last sub-organization row is marked checked; the others keep
                        // ContactEntity's default.
                        if (i == orgListDown.orgs.size() - 1) {
                            cons.checked = true;
                        }
                        contacts.add(cons);
                    }
                } else {
                    showToast(orgListDown.errStr);
                }

                // Runs on both success and failure, so a failed sub-organization request still
                // loads the members and closes the progress dialog.
                loadGroups();
            }
        });
    }

    public void loadGroups() {
        OrgUserRequest packSearchGroupUp = new OrgUserRequest();
        packSearchGroupUp.orgCode = orgCode;
        packSearchGroupUp.start(new OrgUserResponse(), new HttpTask.ResultListener() {
            @Override
            public void result(ApiResult response) {
                // Closes the dialog before checking the code, so it goes away even when the member
                // request fails.
                closeProgressDialog();
                if (response.code == 0) {
                    OrgUserResponse down = (OrgUserResponse) response;
                    orgList.clear();
                    for (int i = 0; i < down.userInfos.size(); i++) {
                        UserInfo2 tempItem = down.userInfos.get(i);
                        ContactBean bean = new ContactBean();
                        // parseInt throws on a null or non-numeric id, which ends this callback
                        // before buildLetterIndex runs.
                        bean.userId = Integer.parseInt(tempItem.userId);
                        bean.photo = tempItem.photo;
                        // Prefers the nickname and falls back to the user name when the nickname
                        // is null or empty.
                        if (!TextUtils.isEmpty(tempItem.nickName)) {
                            bean.name = tempItem.nickName;
                        } else {
                            bean.name = tempItem.userName;
                        }
                        bean.orgCode = tempItem.orgCode;
                        orgList.add(bean);
                    }
                    buildLetterIndex();
                } else {
                    showToast(((OrgUserResponse) response).errStr);
                    orgList.clear();
                    buildLetterIndex();
                }
            }
        });
    }

    /**
     * Sorts the members, then walks them once. It adds a view-type 2 letter header whenever the
     * lowercased first pinyin letter differs from the previous one, followed by a view-type 13
     * member row. Because headers appear only on a change, it relies on the sort putting equal
     * initials next to each other.
     */
    private void buildLetterIndex() {
        Collections.sort(orgList, new PinyinComparator(false));
        // Starts at uppercase 'A' (65), while the compared letters are lowercased, so the first
        // member always gets a header. Example: pinyin starting 'L', 'L', 'W' gives 'l' (108) !=
        // 65, so header l; then 108 == 108, so none; then 'w' (119), so header w.
        int tempFirstEn = 'A';
        for (int j = 0; j < orgList.size(); j++) {
            try {
                ContactBean tempBean = orgList.get(j);
                String strTemp = tempBean.name;
                if (TextUtils.isEmpty(strTemp)) {
                    // The name source falls back from name to remarkName to account, and finally
                    // to "z", so toPinyin always gets a non-empty string.
                    strTemp = tempBean.remarkName;
                }
                if (TextUtils.isEmpty(strTemp)) {
                    strTemp = tempBean.account;
                }
                if (TextUtils.isEmpty(strTemp)) {
                    strTemp = "z";
                }
                String strFirst = PinyinUtil.toPinyin(strTemp);
                int firstChar = strFirst.charAt(0);
                // Uppercase ASCII A to Z (65 to 90) is shifted by 32 to lowercase, so 'L' and 'l'
                // share one header; other characters pass through unchanged.
                if (firstChar >= 65 && firstChar <= 90) {
                    firstChar = firstChar + 32;
                }
                if (firstChar != tempFirstEn) {
                    tempFirstEn = firstChar;
                    ContactEntity contacts0 = new ContactEntity("" + (char) tempFirstEn);
                    contacts0.setViewType(2);
                    contacts.add(contacts0);
                }
                ContactEntity contacts1 = new ContactEntity(tempBean.name);
                contacts1.setItemId(tempBean.userId);
                contacts1.setPicture(tempBean.photo);
                contacts1.setViewType(13);
                contacts1.remark = tempBean.orgCode;
                if (j == (orgList.size() - 1)) {
                    contacts1.checked = true;
                } else {
                    contacts1.checked = false;
                }
                contacts.add(contacts1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Marks the very last row checked, whether it is a member or a sub-organization row; with
        // no rows at all, the empty layout is shown instead.
        if (contacts.size() > 0) {
            contacts.get(contacts.size() - 1).checked = true;
        } else {
            showEmptyLayout(4, "暂无记录");
        }

        adapter.notifyDataSetChanged();
    }

    private void initEvent() {
        sideBar.setOnChooseLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String s, float y) {
                if (s.equals("#")) {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                    if (layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition() >
                            contacts.size()) {
                        layoutManager.setStackFromEnd(true);
                    }
                    return;
                }

                // Scans for the first header whose letter matches the chosen one, ignoring case,
                // and puts it at the top; if no header matches, the list does not move.
                for (int i = 0; i < contacts.size(); i++) {
                    if (contacts.get(i).getViewType() == 2 &&
                            contacts.get(i).getUserName().toLowerCase().equals(s.toLowerCase())) {
                        layoutManager.scrollToPositionWithOffset(i, 0);
                        if (layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition() >
                                contacts.size()) {
                            layoutManager.setStackFromEnd(true);
                        }
                        break;
                    }
                }
            }

            @Override
            public void onNoChooseLetter() {

            }
        });
    }
}
