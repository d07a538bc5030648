/*
 * Lets the user find people or groups by name and then ask to add or join them, or scan a code. A
 * radio group sets searchFriendMode, and the search button sends either a user search or a group
 * search. Both fill userList; groups are mapped into UserInfo2, so one UserSearchAdapter shows
 * either kind. Tapping a row calls addFriend or showJoinTeamDialog, chosen by the same flag. The
 * one filter row opens a scanner with request code 1002, and onActivityResult sends the scanned
 * text to a user card or a web page.
 */
package com.gardevo.zhxy.activity.search_friedn;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.activity.AttributeCardFriendActivity;
import com.gardevo.zhxy.new_version.activity_web.ActivityWebTitle;
import com.gardevo.zhxy.new_version.activity_zcode.ActivityZCode;
import com.gardevo.zhxy.new_version.z_xing.android.CaptureActivity;

import app.ui.search.SearchItemAdapter;
import app.ui.search.SearchItemInfo;
import app.ui.search.UserSearchAdapter;
import app.base.BaseActivity;
import app.callback.PositionClickListener;
import app.card.BusinessCardManager;
import friend.FriendAddRequest;
import friend.FriendResponse;
import app.group2.GroupInfo;
import app.group.GroupListRequest;
import app.group.GroupListResult;
import app.net.ApiResult;
import app.net.HttpTask;
import app.api.group.ArrayResponse;
import app.api.group.GroupRequest;
import g.i.a.i.net.user.UserInfo2;
import userSearch.UserSearchRequest;
import userSearch.UserSearchResponse;
import app.ui.dialog.ConfirmCallback;
import app.ui.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

//搜索好友
public class ActivitySearchFriend extends BaseActivity {
    public EditText searchEdit;
    public ImageView clearButton; //清除按钮
    public RadioGroup searchTypeGroup;
    public Button searchButton;
    public View myCodeView;
    public ListView resultList, searchItemList;//列表
    public TextView emptyView;
    public ConfirmDialog codeDialog;
    public EditText codeEdit; //验证信息输入框
    public ConfirmDialog addFriendDialog;
    public UserSearchAdapter userAdapter;
    public List<UserInfo2> userList = new ArrayList<>();

    public SearchItemAdapter screenAdapter; //筛选
    public List<SearchItemInfo> screenItems = new ArrayList<>(); //筛选

    /**
     * Index into userList of the user being added. The reused verification dialog reads it when
     * confirmed, so it acts on the row tapped last.
     */
    public int selectedPos = 0; //选中项
    /**
     * True for user search and false for group search. It decides both which request the search
     * button sends and what a row tap does.
     */
    public boolean searchFriendMode = true;
    /**
     * The group the join dialog acts on. It is set on every showJoinTeamDialog call because the
     * dialog and its callback are created only once.
     */
    private String joinGroupId; //申请加入的群

    public static void start(Context context){
        Intent intent = new Intent(context, ActivitySearchFriend.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.addfriendteam));
        setContentView(R.layout.activity_search_friend);
        initView();
        initData();
        initEvent();
    }

    public final void initView() {
        emptyView = (TextView) findViewById(R.id.searchEmpty);
        clearButton = (ImageView) findViewById(R.id.reset);
        searchTypeGroup = (RadioGroup) findViewById(R.id.searchType);
        searchButton = (Button) findViewById(R.id.btn_search);
        myCodeView = findViewById(R.id.myCode);
        searchItemList = (ListView) findViewById(R.id.listSearchItem);
        searchEdit = (EditText) findViewById(R.id.edit_text);
        resultList = (ListView) findViewById(R.id.listView);
        searchEdit.setOnEditorActionListener(textEvent);

        // Stays hidden until the text watcher sees at least one character.
        clearButton.setVisibility(View.GONE);
    }

    //按名字搜索
    public final void searchFriend(String key, boolean isCode) {
        // isCode chooses the request field that carries the key: userCode when true, userName
        // otherwise. Every call in this class passes false.
        showProgressDialog("");
        // The filter list is hidden while results show. The text watcher shows it again once the
        // field is emptied.
        searchItemList.setVisibility(View.GONE);
        UserSearchRequest packSearchFriendUp = new UserSearchRequest();
        if (isCode){
            packSearchFriendUp.userCode = key;
        }else{
            packSearchFriendUp.userName = key;
        }
        packSearchFriendUp.start(new UserSearchResponse(), new HttpTask.ResultListener() {
            @Override
            public void result(ApiResult response) {
                closeProgressDialog();
                UserSearchResponse packList = (UserSearchResponse) response;
                // On code 0 the answer replaces userList, and emptyView shows only if nothing
                // matched. On any other code this callback leaves the list as it is and shows
                // emptyView with a toast.
                if (packList.code == 0) {
                    userList.clear();
                    userList.addAll(packList.userInfos);
                    if (userList.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    userAdapter.notifyDataSetChanged();
                }else{
                    emptyView.setVisibility(View.VISIBLE);
                    showToast(getString(R.string.noSearchData));
                }
            }
        });

    }
    //按名字搜索
    public void searchTeam(String key) {
        showProgressDialog("");
        searchItemList.setVisibility(View.GONE); //隐藏筛选条件
        GroupListRequest packSearchTeamListUp = new GroupListRequest();
        packSearchTeamListUp.groupName = key;
        packSearchTeamListUp.start(new GroupListResult(), new HttpTask.ResultListener() {
            @Override
            public void result(ApiResult response) {
                // Cleared before the code is checked, so a failed group search ends with an empty
                // list and emptyView visible.
                userList.clear();
                closeProgressDialog();
                GroupListResult down = (GroupListResult) response;
                if (down.code == 0) {
                    for (int i = 0; i < down.groupList.size(); i++) {
                        // Each group is mapped inside its own try block. An entry that throws is
                        // logged and skipped, and the remaining groups are still added.
                        try {
                            GroupInfo bean = down.groupList.get(i);
                            UserInfo2 beanUser = new UserInfo2();
                            beanUser.userName = bean.groupName;
                            beanUser.photo = bean.groupPhoto;
                            beanUser.remark = bean.remark;
                            // The group code goes into userId, which a row tap later passes to
                            // showJoinTeamDialog as the group id.
                            beanUser.userId = bean.groupCode;
                            userList.add(beanUser);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (userList.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                userAdapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * The enabled state and the background change together: blue when a search can run, gray
     * otherwise.
     */
    public void setButtonEnabled(boolean enable){
        if (enable){
            searchButton.setEnabled(true);
            searchButton.setBackgroundResource(R.drawable.shape_6dp_blue);
        }else{
            searchButton.setEnabled(false);
            searchButton.setBackgroundResource(R.drawable.shape_3dp_gray);
        }
    }

    public final void initData() {

        //有传入id则直接搜索
        String id = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(id)){
            searchFriend(id, false);
        }

        // Starts disabled because the field starts empty. From then on the text watcher switches
        // it.
        setButtonEnabled(false);

        userAdapter = new UserSearchAdapter(userList, new PositionClickListener() {
            @Override
            public void clickPos(int pos, int type) {
                UserInfo2 user = userList.get(pos);
                // In user mode, a row with no friendId counts as not yet a friend and goes to
                // addFriend. A row that has a friendId closes the screen if its userId is set. In
                // group mode the row's userId holds the group code.
                if (searchFriendMode){
                    if (TextUtils.isEmpty( user.friendId)){    //不是好友
                        addFriend(pos);
                    }else{
                        if (! TextUtils.isEmpty( user.userId) ){ //是好友
                            finish();
                        }
                    }
                }else{ //申请加入群
                    showJoinTeamDialog(user.userId);
                }
            }
        });
        resultList.setAdapter(userAdapter);

        //筛选
        SearchItemInfo itemSc = new SearchItemInfo();
        itemSc.title = getString(R.string.screenCode);
        itemSc.iconRes = R.mipmap.icon_search_code;
        itemSc.remark = getString(R.string.screen2Code);
        screenItems.add(itemSc);
        // The adapter's own click callback is empty. Taps are handled by the ListView item
        // listener instead.
        screenAdapter = new SearchItemAdapter(screenItems, new PositionClickListener() {
            @Override
            public void clickPos(int pos, int type) {

            }
        });
        searchItemList.setAdapter(screenAdapter);
        searchItemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0){   //二维码
                    // Request code 1002 is the one onActivityResult checks to read the scanned
                    // text.
                    CaptureActivity.start(ActivitySearchFriend.this, "black", 1002);
                }
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Non-empty text shows the clear icon and enables search. Empty text also shows
                // the filter list and hides emptyView, which is how clearing the field or
                // switching type resets the screen.
                if (charSequence.toString().length()>0){
                    clearButton.setVisibility(View.VISIBLE);
                    setButtonEnabled(true);
                }else{
                    clearButton.setVisibility(View.GONE);
                    searchItemList.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    setButtonEnabled(false);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    public void showJoinTeamDialog(String groupId){
        // Stored before the dialog is shown, so confirming sends the group from the latest call.
        joinGroupId = groupId;
        // Built on first use only. Later calls show the same dialog again, and any text left in
        // its input stays there.
        if (codeDialog == null) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.dialog_ex_code, null);
            codeEdit = itemView.findViewById(R.id.edit_code);
            codeDialog = new ConfirmDialog(this, itemView, getString(R.string.sure), getString(R.string.cancel), "", new ConfirmCallback() {
                @Override
                public void click(String str) {
                    codeDialog.dismiss();
                    // The callback receives the label of the pressed button, so comparing it with
                    // the confirm string tells confirm apart from cancel.
                    if (str.equals(getString(R.string.sure))) {
                        String strCode = ((EditText) itemView.findViewById(R.id.edit_code)).getText().toString().trim();
                        // Joining needs verification text that is non-empty after trimming. Blank
                        // text only shows a prompt and sends nothing.
                        if (!TextUtils.isEmpty(strCode)) {
                            GroupRequest packJoinTeamUp = new GroupRequest();
                            packJoinTeamUp.groupId = joinGroupId;
                            packJoinTeamUp.reqUserId = BusinessCardManager.getInstance().getUserInfo().userId;
                            packJoinTeamUp.remark = strCode;
                            packJoinTeamUp.start(new ArrayResponse(), new HttpTask.ResultListener() {
                                @Override
                                public void result(ApiResult response) {
                                    if (response.code == 0) {
                                        showToast(getString(R.string.applysend));
                                    } else {
                                        showToast(response.errStr);
                                    }
                                }
                            });
                        }else{
                            showToast(getString(R.string.pleaseinputvarification));
                        }
                    }
                }
            });

            codeDialog.setTitle(getString(R.string.verifiInfo));
        }
        codeDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 1002 that carries a "context" extra is handled here.
        if (requestCode == 1002 && data != null && data.hasExtra("context")){
            String context = data.getStringExtra("context");
            Uri uri = Uri.parse(context);

            if (!uri.isOpaque() && uri.getBooleanQueryParameter("scanType",false)){
                // scanType "1" opens a user card. "2" and every other value open the whole scanned
                // text in the web screen.
                if (uri.getQueryParameter("scanType").equals("1")){ //好友
                    String puserId = uri.getQueryParameter("userId");
                    try {
                        // A userId that does not parse as an int throws. The exception is logged
                        // and nothing opens.
                        AttributeCardFriendActivity.start(this, Integer.parseInt(puserId), false);
                    }catch ( Exception e){
                        e.printStackTrace();
                    }
                }else if (uri.getQueryParameter("scanType").equals("2")){ //webview
                    ActivityWebTitle.toWebLocation(this, context, 1);

                }else{
                    ActivityWebTitle.toWebLocation(this, context, 1);
                }
            }else{
                // When scanType is not true, a URI that carries a userId still opens the user
                // card. Anything else, opaque text included, goes to the web screen.
                if (!uri.isOpaque() && uri.getBooleanQueryParameter("userId", false)){ //扫描加好友
                    String puserId = uri.getQueryParameter("userId");
                    try {
                        AttributeCardFriendActivity.start(this, Integer.parseInt(puserId), false);
                    }catch ( Exception e){
                        e.printStackTrace();
                    }
                }else{//webview
                    ActivityWebTitle.toWebLocation(this, context, 1);
                }
            }
        }
    }

    public final void addFriend(int pos) {
        selectedPos = pos;
        // isValidate "0" sends the add request at once with an empty appendInfo and returns. Any
        // other value asks for verification text first.
        if (userList.get(pos).isValidate.equals("0")){ //可以直接加好友
            showProgressDialog("");
            // userId is parsed to an int and turned back into text, so "042" is sent as "42". A
            // non-numeric id throws here.
            int userID = Integer.parseInt(userList.get(selectedPos).userId);
            FriendAddRequest packAddFriendUp = new FriendAddRequest();
            packAddFriendUp.friendUserId = "" + userID;
            packAddFriendUp.appendInfo = "";
            packAddFriendUp.start(new FriendResponse(), new HttpTask.ResultListener() {
                @Override
                public void result(ApiResult response) {
                    FriendResponse addFriend = (FriendResponse) response;
                    closeProgressDialog();
                    if (addFriend.code == 0) {
                        showToast(getString(R.string.isAdduserInfo));
                    } else {
                        showToast(addFriend.errStr);
                    }
                }
            });
            return;
        }
        // The dialog and its callback are created once. The callback reads selectedPos when
        // confirmed rather than capturing pos.
        if (addFriendDialog == null) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.dialog_ex_code, null);
            codeEdit = itemView.findViewById(R.id.edit_code);
            addFriendDialog = new ConfirmDialog(this, itemView, getString(R.string.sure), getString(R.string.cancel), "", new ConfirmCallback() {
                @Override
                public void click(String str) {
                    addFriendDialog.dismiss();
                    if (str.equals(getString(R.string.sure))) {
                        // Unlike the group join, empty verification text is allowed here, and the
                        // request is still sent.
                        String strCode = ((EditText) itemView.findViewById(R.id.edit_code)).getText().toString().trim();
                        showProgressDialog("");
                        int userID = Integer.parseInt(userList.get(selectedPos).userId);
                        FriendAddRequest packAddFriendUp = new FriendAddRequest();
                        packAddFriendUp.friendUserId = "" + userID;
                        packAddFriendUp.appendInfo = strCode;
                        packAddFriendUp.start(new FriendResponse(), new HttpTask.ResultListener() {
                            @Override
                            public void result(ApiResult response) {
                                FriendResponse addFriend = (FriendResponse) response;
                                closeProgressDialog();
                                if (addFriend.code == 0) {
                                    showToast(getString(R.string.applyIsSend));
                                } else {
                                    showToast(addFriend.errStr);
                                }
                            }
                        });
                    }
                }
            });
            addFriendDialog.setTitle(getString(R.string.verifiInfo));
        }
        addFriendDialog.show();
    }

    public final void initEvent() {
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchEdit.setText("");
            }
        });

        //切换搜索类型
        searchTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Switching type clears the results and the text. The empty text runs the
                // watcher's reset branch, and the mode flag decides the next search.
                userList.clear();
                userAdapter.notifyDataSetChanged();
                searchEdit.setText("");

                // Any checked id other than the user-search button counts as group search.
                if(i == R.id.searchFreind){   //搜索好友
                    searchFriendMode = true;
                }else{ //群搜索
                    searchFriendMode = false;
                }



            }
        });

        // Opens the code screen for the logged-in user, using the user id from
        // BusinessCardManager.
        myCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityZCode.start(ActivitySearchFriend.this, BusinessCardManager.getInstance().getUserInfo().userId);
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userList.clear();
                userAdapter.notifyDataSetChanged();
                String str = searchEdit.getText().toString().trim();
                // Blank or spaces-only input only shows a prompt. The list was already cleared
                // just above.
                if (TextUtils.isEmpty(str)) {
                    showToast(getString(R.string.inputshearchkey));
                    emptyView.setVisibility(View.GONE);
                } else {
                    // The adapter gets the trimmed keyword before either search request is sent.
                    userAdapter.setKeyword(str);
                    if (searchFriendMode){ //通过用户名字搜索
                        searchFriend(str, false);
                    }else{
                        searchTeam(str);
                    }
                }
            }
        });
    }
}
