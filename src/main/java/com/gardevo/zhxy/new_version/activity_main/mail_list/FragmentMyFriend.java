/*
 * Shows a contact list for one organization: its child organizations first, then its members
 * grouped under lowercase pinyin letter headers. Loading runs as a chain. The org list picks
 * orgCode, loadContacts fetches child orgs into contacts, and loadGroups fetches members, which
 * buildContactList sorts and appends before one adapter refresh. The contacts list is shared with
 * the adapter, so every change to it shows only after a notify call. EventBus events reload the
 * list, remove a deleted friend or patch names and icons, and a popup menu switches organization
 * or opens the scanner.
 */
package com.gardevo.zhxy.new_version.activity_main.mail_list;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.new_version.z_xing.android.CaptureActivity;
import com.gardevo.zhxy.utils.LogUtil;
import com.gardevo.zhxy.widget.HintSideBar;
import com.gardevo.zhxy.widget.SideBar;

import app.base.BaseFragment;
import app.contacts.adapter.ContactListAdapter;
import app.ContactBean;
import app.card.BusinessCardManager;
import app.card.ContactEntity;
import g.i.a.i.bean.BeanItem;
import g.i.a.i.bean.CountItem;
import g.i.a.i.bean.HeaderItem;
import g.i.a.i.bean.ItemStub;
import app.net.ApiResult;
import app.net.HttpTask;
import app.org2.SubOrgListRequest;
import app.org2.SubOrgListResponse;
import app.org.OrgInfo;
import org.OrgUserRequest;
import org.OrgUserResponse;
import g.i.a.i.net.user.UserInfo2;
import app.ui.adapter.FriendPopAdapter;
import app.ui.adapter.FriendPopItem;
import app.userinfo.PinyinComparator;
import app.userinfo.PinyinUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the side bar's letter listener, so that choosing a letter scrolls the list to that
 * section.
 */
public class FragmentMyFriend extends BaseFragment implements SideBar.OnChooseLetterChangedListener {

    Unbinder unbinder;
    @BindView(R.id.rv_userList)
    RecyclerView rvUserList;
    @BindView(R.id.hintSideBar)
    HintSideBar hintSideBar;
    @BindView(R.id.morefriend)
    ImageView morefriend;
    @BindView(R.id.title_bar)
    RelativeLayout title_bar;
    //所有数据
    List<ContactEntity> contacts;
    @BindView(R.id.reflushView)
    SwipeRefreshLayout reflushView;
    @BindView(R.id.emptyLayout)
    LinearLayout emptyLayout;

    /**
     * Reads the same contacts list instance that onCreateView hands it, so loads clear and refill
     * that list in place rather than replace it.
     */
    ContactListAdapter adapter;
    LinearLayoutManager layoutManager;

    /**
     * Organizations from loadOrgList; the first one's code becomes the starting orgCode, and all
     * of them feed the popup menu.
     */
    private List<ContactBean> orgBeans = new ArrayList<>();
    /**
     * Organization whose child orgs and members are shown; set by loadOrgList or by a popup
     * choice, and read by both loadContacts and loadGroups.
     */
    private String orgCode;

    /**
     * Rebuilt on every popup show; the popup adapter keeps this same list instance, so clearing
     * and refilling it before notifying is enough.
     */
    private List<FriendPopItem> popItems = new ArrayList<>();
    private PopupWindow popupWindow;//下拉弹框类
    /**
     * Created lazily in animateMoreIcon and cleared in onDestroyView because both hold the
     * morefriend view.
     */
    private ObjectAnimator showAnimator, hideAnimator;

    private ListView popListView;
    private FriendPopAdapter popAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_friend_ysy,null);
        // Views must be bound before any of them is used below; bind fills the @BindView fields.
        unbinder = ButterKnife.bind(this,view);
        hintSideBar.setOnChooseLetterChangedListener(this);
        layoutManager=new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);
        rvUserList.setLayoutManager(layoutManager);
        contacts = new ArrayList<ContactEntity>();
        adapter=new ContactListAdapter(getContext());
        adapter.setContacts(contacts);
        rvUserList.setAdapter(adapter);
        // Starts the spinner and the org lookup; the list appears only after the whole request
        // chain finishes.
        initData();

        // Registered here and unregistered in onDestroyView, so events only arrive while the views
        // are bound.
        EventBus.getDefault().register(this);

        reflushView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshContacts();
            }
        });
        return view;
    }

    //重新加载通讯录数据
    @Subscribe
    public void onChangeOrg(ItemStub orgChange){
        // Any ItemStub event reloads with the current orgCode; the event's contents are not read.
        refreshContacts();
    }

    //刷新数据
    @Subscribe
    public void onReflushData(HeaderItem reflush){
        try {
            // Reloads only while the manager's initialized flag is set, and clears the flag first,
            // so repeated HeaderItem events cause one reload until something sets it again.
            if (BusinessCardManager.getInstance().initialized) {
                BusinessCardManager.getInstance().initialized=false;
                refreshContacts();
            }

        }catch (Exception e){
            e.printStackTrace();

        }
    }

    /**
     * First request of the chain, sent with no parent org code. A non-zero result code still
     * clears orgBeans, and then orgCode falls back to the user's root org. Example: orgs X and Y
     * returned make X's code the orgCode.
     */
    private void loadOrgList() {
        SubOrgListRequest packSearchOrgListUp = new SubOrgListRequest();
        packSearchOrgListUp.start(new SubOrgListResponse(), new HttpTask.ResultListener() {
            @Override
            public void result(ApiResult response) {
                SubOrgListResponse orgListDown = (SubOrgListResponse) response;
                orgBeans.clear();
                if (orgListDown.code == 0) {
                    for (int i = 0; i < orgListDown.orgs.size(); i++) {
                        OrgInfo beanTemp = orgListDown.orgs.get(i);
                        ContactBean bean = new ContactBean();
                        bean.photo = beanTemp.orgIcon;
                        bean.displayName = beanTemp.orgName;
                        bean.orgCode = beanTemp.orgCode;
                        orgBeans.add(bean);
                    }
                }
                if (orgBeans.size()>0) {
                    orgCode = orgBeans.get(0).orgCode;
                }else {
                    orgCode = BusinessCardManager.getInstance().getUserInfo().rootOrg;
                    LogUtil.info("dev_orgcode", "@@@@@"+BusinessCardManager.getInstance().getUserInfo().rootOrg);
                }
                refreshContacts();
            }
        });
    }

    public void initData() {
        // The spinner shows at once; loadGroups turns it off when member data returns.
        reflushView.setRefreshing(true);
        loadOrgList();
    }

    public void refreshContacts() {
        loadContacts();
    }

    @Override
    public void onDestroyView() {
        // The popup is dismissed so it does not stay on screen after the view is gone. Unbind
        // nulls the bound views, which loadGroups checks through reflushView before touching the
        // UI.
        super.onDestroyView();
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        showAnimator = null;
        hideAnimator = null;
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeletFriend(CountItem delete) {
        LogUtil.info("dev_delete_myfriend", "####" + delete.count);
        //遍历删除好友
        for (int i = 0; i < contacts.size(); i++) {
            if (contacts.get(i).getItemId() == (delete.count)) {
                boolean removeTitle=false;
                if(i>0) {
                    try {
                        if (contacts.get(i - 1).getViewType() == 2
                                && (i + 1 >= contacts.size() || contacts.get(i + 1).getViewType() == 2)) {
                            //删除好友  连同首字母标签一并删除
                            removeTitle=true;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // Removing index i first keeps i-1 pointing at the header for the second removal.
                contacts.remove(i);
                if(removeTitle){
                    contacts.remove(i-1);
                }
                adapter.notifyDataSetChanged();
                // Stops at the first match, so a duplicate id later in the list is left in place.
                break;
            }
        }
    }

    @Override
    public void onLetterChanged(String letter, float y) {
        // Looks up the first list position for the letter's first character; -1 means there is no
        // section for it, so the list does not move.
        int position = adapter.getPositionForSign(letter.charAt(0));
        if (position == -1) {
            return;
        }
        // Offset 0 puts the section header at the top of the visible area.
        layoutManager.scrollToPositionWithOffset(position, 0);
        if(layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition() > contacts.size()){
            layoutManager.setStackFromEnd(true);
        }
    }

    @OnClick(R.id.morefriend)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.morefriend:
                showPopupMenu();
                break;
        }
    }

    //显示下拉菜单
    public void showPopupMenu() {
        //生成列表数据
        popItems.clear();
        // Each org becomes an item whose type holds its code; the fixed last item, with type
        // search, opens the scanner.
        for (int i = 0; i < orgBeans.size(); i++) {
            FriendPopItem itemBean = new FriendPopItem();
            itemBean.title = orgBeans.get(i).displayName;
            itemBean.type = orgBeans.get(i).orgCode + "";
            itemBean.iconPath = orgBeans.get(i).photo;
            popItems.add(itemBean);
        }
        FriendPopItem itemBean = new FriendPopItem();
        itemBean.title = getString(R.string.screenCode);
        itemBean.type = "search";
        popItems.add(itemBean);
        //弹出
        if (popupWindow == null) {//为空时创建
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_friend_view, null);
            View pop_root_layout = contentView.findViewById(R.id.pop_root_layout);
            pop_root_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            popupWindow = new PopupWindow(getContext());
            popupWindow.setClippingEnabled(false);
            //加载适配器
            popAdapter = new FriendPopAdapter(popItems);
            popListView = contentView.findViewById(R.id.pop_list_view);
            popListView.setAdapter(popAdapter);//添加适配器
            //设置点击事件
            popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    popupWindow.dismiss();
                    // position indexes popItems directly, since the adapter shows that list in
                    // order.
                    FriendPopItem itemBean = popItems.get(position);
                    String type = itemBean.type;
                    //打开扫码
                    if (type == "search") {
                        Intent intent = new Intent(getContext(), CaptureActivity.class);
                        intent.putExtra("type", "friend");
                        getContext().startActivity(intent);
                    } else {
                        // Picking an org switches orgCode and reloads child orgs and members for
                        // it; the org list itself is not fetched again.
                        orgCode = type;
                        loadContacts();
                    }
                }
            });
            //弹框属性设置
            popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);

            popupWindow.setContentView(contentView);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Outside touches dismiss the popup, and every dismissal rotates the icon back through
            // the listener below.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    animateMoreIcon(false);
                }
            });
        }
        popAdapter.notifyDataSetChanged();
        animateMoreIcon(true);
        // Anchors on a view looked up in the host activity, so that activity's layout must contain
        // layout_my_friend.
        View parentView = getActivity().findViewById(R.id.layout_my_friend);
        popupWindow.showAtLocation(parentView, Gravity.RIGHT, 0, 0);
    }

    /**
     * Rotates the more icon from 0 to 45 degrees when the popup opens and from 45 back to 0 on
     * dismiss, each over 200 ms at a linear rate; both animators are built once and restarted.
     */
    private void animateMoreIcon(boolean turn) {
        if (showAnimator == null) {
            showAnimator = ObjectAnimator.ofFloat(morefriend, "rotation", 0f, 45f);
            showAnimator.setInterpolator(new LinearInterpolator());
            showAnimator.setDuration(200);
        }
        if (hideAnimator == null) {
            hideAnimator = ObjectAnimator.ofFloat(morefriend, "rotation", 45f, 0f);
            hideAnimator.setInterpolator(new LinearInterpolator());
            hideAnimator.setDuration(200);
        }
        if (turn) {
            showAnimator.start();
        } else {
            hideAnimator.start();
        }
    }

    @Override
    public void onNoChooseLetter() {
        Log.i("dev", "onNoChooseLetter");
    }

    @Subscribe
    public void getIconResult(BeanItem event) {
        // Updates name and icon for every contact whose item id, as a string, equals the event's
        // userId, then defers the redraw.
        for (int i = 0; i < contacts.size(); i++) {
            if (event.bean.userId.equals(contacts.get(i).getItemId() + "")) {
                contacts.get(i).setUserName(event.bean.userName);
                contacts.get(i).setPicture(event.bean.userIcon);
            }
        }
        //节流，延时1秒刷新
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Handler() binds to the looper of the thread that creates the fragment; each message only
     * redraws the whole list.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            adapter.notifyDataSetChanged();
        }
    };


    private void loadContacts() {
        // Clears the list and bumps loadSeq, so responses to any earlier load are ignored. Child
        // orgs of orgCode are added as view type 12 entries with their code in remark, and the
        // last one is marked checked, e.g. index 2 of three. loadGroups then runs under the same
        // sequence number.
        contacts.clear();
        final int seq = ++loadSeq;
        SubOrgListRequest packSearchOrgListUp = new SubOrgListRequest();
        packSearchOrgListUp.parentOrgCode = orgCode;
        packSearchOrgListUp.start(new SubOrgListResponse(), new HttpTask.ResultListener() {
            @Override
            public void result(ApiResult response) {
                if (seq != loadSeq) {
                    return;
                }
                SubOrgListResponse orgListDown = (SubOrgListResponse) response;
                if (orgListDown.code == 0) {
                    for (int i = 0; i < orgListDown.orgs.size(); i++) {
                        OrgInfo bean = orgListDown.orgs.get(i);
                        ContactEntity cons = new ContactEntity(bean.orgName);
                        cons.setPicture(bean.orgIcon);
                        cons.remark = bean.orgCode;
                        cons.setViewType(12);
                        if (i == orgListDown.orgs.size() - 1) {
                            cons.checked = true;
                        }
                        contacts.add(cons);
                    }
                }
                // Member loading runs even when the org request failed, so members can still show.
                loadGroups();
            }
        });
    }


    private List<ContactBean> friendBeans = new ArrayList<>();
    /**
     * Sequence number of the latest load; callbacks compare their captured value against it.
     */
    private int loadSeq;

    //加载群组用户
    public void loadGroups() {
        OrgUserRequest packSearchGroupUp = new OrgUserRequest();
        packSearchGroupUp.orgCode = orgCode;
        // Reads the current sequence without incrementing, so the request belongs to the load that
        // called it.
        final int seq = loadSeq;
        packSearchGroupUp.start(new OrgUserResponse(), new HttpTask.ResultListener() {
            @Override
            public void result(ApiResult response) {
                // A stale load, or views already unbound by onDestroyView, drops the response.
                if (seq != loadSeq || reflushView == null) {
                    return;
                }
                // Stops the refresh spinner on any result. Friends are filled in only when code is
                // 0.
                reflushView.setRefreshing(false);
                friendBeans.clear();
                if(response.code==0) {
                    OrgUserResponse down = (OrgUserResponse) response;
                    for (int i = 0; i < down.userInfos.size(); i++) {
                        UserInfo2 tempItem = down.userInfos.get(i);
                        ContactBean bean = new ContactBean();
                        bean.userId = Integer.parseInt(tempItem.userId);
                        bean.photo = tempItem.photo;
                        // nickName wins when non-empty; otherwise userName is shown.
                        if (!TextUtils.isEmpty(tempItem.nickName)) {
                            bean.displayName = tempItem.nickName;
                        } else {
                            bean.displayName = tempItem.userName;
                        }
                        // PinyinComparator sorts by name.
                        bean.name = bean.displayName;
                        bean.orgCode = tempItem.orgCode;
                        friendBeans.add(bean);
                    }
                }
                buildContactList();
            }
        });
    }

    private void buildContactList() {
        // Sorts members by pinyin and appends them after the org entries already in contacts,
        // adding a lowercase letter header (view type 2) whenever the first pinyin letter changes.
        // Example: pinyin starting B, B, C gives header b before the first (B, 66, becomes b, 98,
        // unlike the start value A, 65), none before the second, and header c before the third.
        Comparator pyComparator = new PinyinComparator(false);
        Collections.sort(friendBeans, pyComparator);       //这里根据拼音进行排序
        char tempFirstEn='A';
        for (int j=0;j<friendBeans.size();j++) {
            try {
                ContactBean tempBean = friendBeans.get(j);
                //是否显示首字母
                String strTemp = tempBean.displayName;
                // The header letter comes from displayName, falling back to remark, then userName,
                // then z; the entry itself still shows displayName.
                if (TextUtils.isEmpty(strTemp)) {
                    strTemp = tempBean.remark;
                }
                if (TextUtils.isEmpty(strTemp)) {
                    strTemp = tempBean.userName;
                }
                if (TextUtils.isEmpty(strTemp)) {
                    strTemp = "z";
                }
                //是否加入了首字母,如果有就不添加

                String strFirst = PinyinUtil.getPinyin(strTemp);
                int firstChar = strFirst.charAt(0);
                if (firstChar >= 65 && firstChar <= 90) {
                    firstChar += 32;
                }
                if (firstChar != tempFirstEn) {
                    tempFirstEn = (char) firstChar;
                    ContactEntity contacts0 = new ContactEntity("" + tempFirstEn);
                    contacts0.setViewType(2);
                    contacts.add(contacts0);
                }

                ContactEntity contacts1 = new ContactEntity(tempBean.displayName);
                contacts1.setItemId(tempBean.userId);
                contacts1.setPicture(tempBean.photo);
                contacts1.setViewType(13);
                contacts1.remark = tempBean.orgCode;
                if (j == friendBeans.size() - 1) {
                    contacts1.checked = true;
                } else {
                    contacts1.checked = false;
                }
                contacts.add(contacts1);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // The empty layout shows only when there are neither org entries nor members.
        if (contacts.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            if (contacts.size() > 0) {
                // Marks the final entry checked, whether it is an org or a member.
                contacts.get(contacts.size() - 1).checked = true;
            }
        }
        adapter.notifyDataSetChanged();
    }

}
