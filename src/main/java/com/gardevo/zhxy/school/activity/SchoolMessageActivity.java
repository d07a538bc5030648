/*
 * Shows the user's messages page by page, opens a message after the server marks it read, and in
 * manage mode lets the user tick messages and delete them in one request. getMessage appends each
 * page to the shared infoList. refresh builds the adapter on the first load and afterwards only
 * notifies it. The adapter callback drives paging (-1), reading (0) and the selected-count update
 * (1). isCancel is the mode flag: true shows checkboxes and the delete bar, and each newly loaded
 * item takes its value so later pages match the current mode. refreshData resets paging and
 * reloads from page 1.
 */
package com.gardevo.zhxy.school.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.new_version.activity_web.ActivityWebTitle;
import com.gardevo.zhxy.school.adapter.SchoolMessageAdapter;
import com.gardevo.zhxy.school.utils.http.deleteMessage.DeleteMessageDown;
import com.gardevo.zhxy.school.utils.http.deleteMessage.DeleteMessageUp;
import com.gardevo.zhxy.school.utils.http.getMessage.GetMessageDown;
import com.gardevo.zhxy.school.utils.http.getMessage.GetMessageUp;
import com.gardevo.zhxy.school.utils.http.getMessage.MessageInfo;
import com.gardevo.zhxy.school.utils.http.readMessage.ReadMessageDown;
import com.gardevo.zhxy.school.utils.http.readMessage.ReadMessageUp;

import app.base.BaseActivity;
import app.card.BusinessCardManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class SchoolMessageActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvFunction)
    public TextView tvFunction;
    @BindView(R.id.rvNotice)
    public RecyclerView rvNotice;
    @BindView(R.id.cbAll)
    public CheckBox cbAll;
    @BindView(R.id.btnDelete)
    public Button btnDelete;
    @BindView(R.id.rlButton)
    public RelativeLayout rlButton;
    @BindView(R.id.rlPage)
    public RelativeLayout rlPage;
    @BindView(R.id.refreshView)
    public SwipeRefreshLayout refreshView;

    //消息列表
    public SchoolMessageAdapter messageAdapter;
    /**
     * Request object for the latest page load; getMessage replaces it on every call.
     */
    public GetMessageUp getMessageUp;
    /**
     * changeFunction flips this flag, and deleteSuccess forces it before calling changeFunction;
     * getMessage copies it into each new item as its checkbox visibility.
     */
    public boolean isCancel = false;//true为取消，false为管理
    /**
     * One list shared with the adapter; pages are appended in place and refreshData clears it
     * instead of replacing it, so the adapter always sees the same instance.
     */
    public List<MessageInfo> infoList = new ArrayList<>();

    //加载状态 false 空闲  true 加载中
    public boolean isLoading = false;
    /**
     * Cleared once a page comes back with fewer than 10 items; getMessage and the load-more
     * callback both stop while it is false.
     */
    public boolean hasMore = true;
    /**
     * Next page index to request, starting at 1; it advances only after a full page arrives.
     */
    public int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hitTitleLayout();
        setContentView(R.layout.activity_school_notice);
        // Binding must follow setContentView so the annotated views exist; initView and initData
        // then use them.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        tvTitle.setText(getString(R.string.school_message_center));
        tvFunction.setText(getString(R.string.school_message_center_manage));
        tvFunction.setVisibility(View.VISIBLE);

        // Delete stays disabled until showDeleteNum counts at least one selected item.
        btnDelete.setClickable(false);

        //全选
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Applies the select-all state to every item loaded so far, and the Delete button's
                // count with it; items appended by later pages are not touched here.
                for (MessageInfo item : infoList) {
                    item.setSelect(isChecked);
                }
                if (messageAdapter != null) {
                    messageAdapter.notifyDataSetChanged();
                }
                showDeleteNum();
            }
        });

        //刷新
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // refreshData clears the list and starts a new request; the spinner is hidden at
                // once rather than when the response arrives.
                refreshData();
                refreshView.setRefreshing(false);
            }
        });

    }

    private void initData() {
        getMessage();
    }

    /**
     * 获取通知
     */
    private void getMessage(){

        //防抖动加载
        if (isLoading || !hasMore){
            return;
        }
        // Set before the request so that another scroll-triggered call returns early until the
        // callback clears the flag.
        isLoading = true;

        getMessageUp = new GetMessageUp();
        GetMessageUp request = getMessageUp;
        getMessageUp.pageIndex = page;
        getMessageUp.userId = BusinessCardManager.getInstance().getUseInfo().getUserId();
        getMessageUp.start(new GetMessageDown(), p -> {
            if (request != getMessageUp) {
                return;
            }
            // Cleared on success and on failure, so a failed page can be requested again; page and
            // hasMore change only on success.
            isLoading = false;
            if (p.code == 0){
                GetMessageDown down = (GetMessageDown)p;
                // A page of exactly 10 counts as full. For example, 10 items move page from 1 to
                // 2, while 7 items leave page at 1 and set hasMore to false, which ends paging.
                if (down.list.size() == 10){
                    page++;
                }else {
                    hasMore = false;
                }
                //设置是否显示复选框
                for (MessageInfo item : down.list) {
                    // Keeps newly appended items in line with the current manage mode.
                    item.setShow(isCancel);
                }
                infoList.addAll(down.list);
                refresh();
            }else {
                showToast(p.errStr);
            }
        });
    }

    /**
     * On the first successful load this creates the adapter over infoList, sets a vertical layout
     * manager and attaches it; later calls only notify the existing adapter.
     */
    private void refresh(){
        if (messageAdapter != null){
            messageAdapter.notifyDataSetChanged();
        }else {
            // Callback types: -1 asks for the next page, 0 opens the item at position, 1 recounts
            // the selection after a checkbox change.
            messageAdapter = new SchoolMessageAdapter(infoList, this, (position, type) -> {
                switch (type) {
                    case -1:
                        //加载更多
                        if (hasMore){
                            getMessage();
                        }
                        break;
                    case 0:
                        //阅读通知
                        readMessage(position);
                        break;
                    case 1:
                        //显示删除数量
                        showDeleteNum();
                        break;
                }
            });
            rvNotice.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            rvNotice.setAdapter(messageAdapter);
            messageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设为已读
     */
    private void readMessage(int position){

        // Ignores a position past the end of the list, for example after refreshData has cleared
        // infoList.
        if (position >= infoList.size()){
            return;
        }

        ReadMessageUp messageUp = new ReadMessageUp();
        MessageInfo info = infoList.get(position);
        messageUp.msgId = info.getMsgId();
        messageUp.userId = BusinessCardManager.getInstance().getUseInfo().getUserId();
        // The web page opens only after the server confirms the read; on failure a toast shows and
        // nothing opens.
        messageUp.start(new ReadMessageDown(), p -> {
            if (p.code == 0){
                // Marks the item read locally and redraws only that row before opening its link
                // URL.
                info.setHasRead("1");
                int index = infoList.indexOf(info);
                if (index >= 0) {
                    messageAdapter.notifyItemChanged(index);
                }
                ActivityWebTitle.toWebTitle(this, info.getLinkUrl(), "");
            }else {
                showToast(p.errStr);
            }
        });
    }

    /**
     * 改变状态
     */
    private void changeFunction() {
        // Leaving manage mode hides the delete bar and the checkboxes on a gray background;
        // entering it shows them on a white background.
        if (isCancel) {
            tvFunction.setText(getString(R.string.school_message_center_manage));
            isCancel = false;
            rlButton.setVisibility(View.GONE);
            setCheckBoxShow(isCancel);
            rlPage.setBackground(getResources().getDrawable(R.color.gray_background));
        } else {
            tvFunction.setText(getString(R.string.cancel));
            isCancel = true;
            rlButton.setVisibility(View.VISIBLE);
            setCheckBoxShow(isCancel);
            rlPage.setBackground(getResources().getDrawable(R.color.bg_while));
        }
    }

    /**
     * 显示删除数量
     */
    private void showDeleteNum() {
        // Counts selected items across the whole list. For example, 3 ticked items give the delete
        // label with (3), the active background and a clickable button, while 0 restores the
        // plain, disabled button.
        int num = 0;
        for (MessageInfo item : infoList) {
            if (item.isSelect()) {
                num++;
            }
        }
        if (num > 0) {
            btnDelete.setText(getString(R.string.delete) + "(" + num + ")");
            btnDelete.setBackground(getResources().getDrawable(R.drawable.bg_delete));
            btnDelete.setClickable(true);
        } else {
            btnDelete.setText(getString(R.string.delete));
            btnDelete.setBackground(getResources().getDrawable(R.drawable.bg_delete_nor));
            btnDelete.setClickable(false);
        }

    }

    /**
     * 消息删除
     */
    private void messageDelete(){
        // Builds the id list by putting a comma before each id. For example, ids 4 and 9 give
        // ",4,9", and deleting the first character later yields "4,9".
        StringBuilder msgIds = new StringBuilder();
        for (MessageInfo item : infoList) {
            if (item.isSelect()){
                msgIds.append("," + item.getMsgId());
            }
        }

        // With nothing selected the builder stays empty and no request is sent.
        if (TextUtils.isEmpty(msgIds.toString())){
            return;
        }

        DeleteMessageUp messageUp = new DeleteMessageUp();
        messageUp.msgIds = msgIds.delete(0,1).toString();
        messageUp.userId = BusinessCardManager.getInstance().getUseInfo().getUserId();
        messageUp.start(new DeleteMessageDown(), p -> {
            if (p.code == 0){
                //成功
                deleteSuccess();
            }else {
                showToast(p.errStr);
            }
        });
    }

    /**
     * 删除成功
     */
    private void deleteSuccess(){
        // Forcing isCancel to true makes the following changeFunction switch back to browse mode,
        // whatever the mode was before.
        isCancel = true;
        btnDelete.setText(getString(R.string.delete));
        btnDelete.setBackground(getResources().getDrawable(R.drawable.bg_delete_nor));
        btnDelete.setClickable(false);
        changeFunction();
        // Reloads from page 1 so deleted messages drop out and paging starts over.
        refreshData();
    }

    /**
     * 刷新全部
     */
    private void refreshData(){
        // Resetting isLoading and hasMore lets getMessage run even if an earlier load is still
        // pending or the last page was reached.
        page = 1;
        isLoading = false;
        hasMore = true;
        infoList.clear();
        if (messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
        }
        getMessage();
    }

    //显示复选框
    private void setCheckBoxShow(boolean isShow) {
        // Changes only the visibility flag; each item's selection is kept.
        for (MessageInfo item : infoList) {
            item.setShow(isShow);
        }
        if (messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reached through the click listeners that the binding class attaches to these three ids.
     */
    @OnClick({R.id.ivBack, R.id.tvFunction, R.id.btnDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvFunction:
                changeFunction();
                break;
            case R.id.btnDelete:
                messageDelete();
                break;
        }
    }
}
