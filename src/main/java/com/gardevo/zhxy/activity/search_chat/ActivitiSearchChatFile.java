/*
 * Lists the messages of one chat whose type equals the message type passed in the intent, such as
 * the document or image view opened from ActiitySearchChatMsg. initData registers the listener,
 * shows the empty layout and asks for the chat's messages from 0 up to now, keeping the request id
 * in historyId. recResult accepts only that answer, keeps the messages whose msgType equals
 * typeId, converts them with ActiitySearchChatMsg.toItem and hides the empty layout if any remain.
 * The listener stays registered from onCreate until onDestroy.
 */
package com.gardevo.zhxy.activity.search_chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevo.zhxy.R;
import com.taldalia.sdk.ex_lib.PIMListener;
import com.taldalia.sdk.ex_lib.PIMManager;
import com.taldalia.sdk.msg.MsgInfo;
import com.taldalia.sdk.msg.MsgListResult;
import com.taldalia.sdk.util.BaseResult;

import app.chat.history.ChatHistoryAdapter;
import app.base.BaseActivity;
import app.userinfo.AppApplication;

import java.util.ArrayList;
import java.util.List;

public class ActivitiSearchChatFile extends BaseActivity implements PIMListener {

    public RecyclerView searchContent;

    public ChatHistoryAdapter adapter;
    public List<AppApplication> msgList = new ArrayList<>();
    public int typeId;
    /**
     * Request id of the range query. A result with any other reqId is ignored.
     */
    public int historyId;

    public static void start(Activity activity, int chatId, int chatType, int type){
        Intent intent = new Intent(activity, ActivitiSearchChatFile.class);
        intent.putExtra("id", chatId);
        intent.putExtra("type", chatType);
        intent.putExtra("msgtype", type);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_chat_file);
        initView();
        initData();
        initEvent();
    }

    public final void initView() {
        searchContent = findViewById(R.id.search_content);

        //初始化recycleview的布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        searchContent.setLayoutManager(layoutManager);
        //创建适配器
        adapter = new ChatHistoryAdapter(this,msgList);
        searchContent.setAdapter(adapter);
    }

    public final void initData() {
        int chatId = getIntent().getIntExtra("id",0);
        int chatType = getIntent().getIntExtra("type",0);
        // Defaults to 1 when the intent has no "msgtype" extra. recResult compares each message's
        // msgType with this value.
        typeId = getIntent().getIntExtra("msgtype",1);

        // The empty layout is shown before the request. It is hidden only when a result yields at
        // least one matching message, so a failed or empty answer leaves it showing.
        showEmptyLayout(4);
        // The listener is set before the request is sent, and it stays set until onDestroy.
        PIMManager.getInstance().setListener(this);
        // The end bound is the millisecond clock times 1000, the same as in the keyword search.
        historyId = PIMManager.getInstance().getMessageService().GetMessageByRange(chatId, chatType, 0,
                System.currentTimeMillis() * 1000, Short.MAX_VALUE, true, false);
    }

    public final void initEvent() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PIMManager.getInstance().removeListener(this);
    }

    @Override
    public void recResult(int postion, BaseResult result) {
        if (postion == GetMessageByRangeResult && result.reqId == historyId && result.code == 200) {
            msgList.clear();
            for (MsgInfo msg : ((MsgListResult) result).msgLst) {
                // The filtering happens here, after the whole range arrives. With typeId 2, a
                // batch of five messages in which two have msgType 2 leaves two items in msgList.
                if (msg.msgType == typeId) {
                    msgList.add(ActiitySearchChatMsg.toItem(msg));
                }
            }
            adapter.notifyDataSetChanged();
            if (msgList.size() > 0) {
                hideEmptyLayout();
            }
        }
    }
}
