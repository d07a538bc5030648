/*
 * Searches the stored messages of one chat as the user types, and lists the matching messages. The
 * chat id and chat type come from the intent that start builds. Each keystroke that leaves text in
 * the field sends a new SearchLocalMessage request, and its request id is kept in searchId.
 * recResult accepts only the answer to that latest request and turns each MsgInfo into a list item
 * with toItem. The document and image rows open ActivitiSearchChatFile for the same chat, each
 * with a message type to filter on. The listener is registered only between onResume and onPause.
 */
package com.gardevo.zhxy.activity.search_chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevo.zhxy.R;
import com.taldalia.sdk.ex_lib.PIMListener;
import com.taldalia.sdk.ex_lib.PIMManager;
import com.taldalia.sdk.ex_lib.result_pack.PIMMsgReadState;
import com.taldalia.sdk.msg.MsgInfo;
import com.taldalia.sdk.util.BaseResult;

import app.chat.history.ChatHistoryAdapter;
import app.base.BaseActivity;
import app.userinfo.AppApplication;

import java.util.ArrayList;
import java.util.List;

public class ActiitySearchChatMsg extends BaseActivity implements PIMListener {

    public ImageView resetText, backDetail;
    public RecyclerView searchContent;
    public LinearLayout searchOtherLayout;
    public EditText searchEditText;
    public LinearLayout searchDocument, searchImg;

    public ChatHistoryAdapter adapter;
    public List<AppApplication> msgList = new ArrayList<>();

    public int chatType;
    public int chatId;
    /**
     * Request id of the latest local search. recResult compares each result's reqId with it, so
     * answers to earlier keystrokes are dropped.
     */
    public int searchId;

    /**
     * Puts the chat id, the chat type and a message type into the intent under the keys "id",
     * "type" and "msgtype", which initData reads back.
     */
    public static void start(Activity activity, int chatId, int chatType, int type){
        Intent intent = new Intent(activity, ActiitySearchChatMsg.class);
        intent.putExtra("id", chatId);
        intent.putExtra("type", chatType);
        intent.putExtra("msgtype", type);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hitTitleLayout(); //隐藏标题
        setContentView(R.layout.activity_search_chat_msg);
        initView();
        initData();
        initEvent();
    }

    public final void initView() {
        resetText = findViewById(R.id.resetTxt);
        backDetail = findViewById(R.id.back_detail);
        searchContent = findViewById(R.id.search_content);
        searchOtherLayout = findViewById(R.id.search_other_layout);
        searchEditText = findViewById(R.id.search_editText);
        searchDocument = findViewById(R.id.search_doucment);
        searchImg = findViewById(R.id.searhc_img);

        //初始化recycleview的布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        searchContent.setLayoutManager(layoutManager);
        //创建适配器
        adapter = new ChatHistoryAdapter(this,msgList);
        searchContent.setAdapter(adapter);
    }

    public final void initData() {
        // Missing extras default to 0, and that value is passed unchanged to the search and to
        // ActivitiSearchChatFile.
        chatId = getIntent().getIntExtra("id",0);
        chatType = getIntent().getIntExtra("type",0);
        int typeId = getIntent().getIntExtra("msgtype",1);

    }

    public final void initEvent() {
        resetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text also runs onTextChanged, which shows searchOtherLayout again.
                // The list is cleared here because empty text sends no new search.
                searchEditText.setText("");
                msgList.clear();
                adapter.notifyDataSetChanged();
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every change that leaves at least one character starts a new search. Typing "ab"
                // sends one request for "a" and one for "ab", and only the second id remains in
                // searchId.
                if (charSequence.toString().length()>0){
                    searchOtherLayout.setVisibility(View.GONE);
                    // The range runs from 0 to the millisecond clock times 1000, so a clock value
                    // of 1,500 ms gives an end bound of 1,500,000.
                    searchId = PIMManager.getInstance().getMessageService().SearchLocalMessage(chatId, chatType, 0,
                            System.currentTimeMillis() * 1000, charSequence.toString(), Short.MAX_VALUE, 0);
                }else {
                    searchOtherLayout.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        searchDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivitiSearchChatFile.start(ActiitySearchChatMsg.this, chatId, chatType, 10);
            }
        });

        searchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivitiSearchChatFile.start(ActiitySearchChatMsg.this, chatId, chatType, 2);
            }
        });

        backDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        PIMManager.getInstance().removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so the listener is only set while this screen is
        // resumed.
        PIMManager.getInstance().setListener(this);
    }

    @Override
    public void recResult(int postion, BaseResult result) {
        // A result is accepted only if the callback type matches, the reqId is the latest search
        // id and the code is 200. The length check also drops a result that arrives after the
        // field was emptied, so cleared text keeps an empty list.
        if (postion == OnSearchLocalMsgResult && result.reqId == searchId && result.code == 200
                && searchEditText.length() > 0) {
            msgList.clear();
            // The result is cast to PIMMsgReadState. The whole list is rebuilt, so the previous
            // keyword's hits are replaced.
            for (MsgInfo msg : ((PIMMsgReadState) result).msgList) {
                msgList.add(toItem(msg));
            }
            adapter.notifyDataSetChanged();
        }
    }

    /** A message of the IM library as the history list shows it. */
    public static AppApplication toItem(MsgInfo msg) {
        AppApplication item = new AppApplication();
        item.appState.type = msg.msgType;
        item.appState.content = msg.content;
        item.appState.senderId = msg.senderId;
        item.appState.sendTime = msg.timestamp;
        // Width and height are written to both the full-size fields and the cut-size fields, so a
        // 300x200 message gives cutWidth 300 and cutHeight 200. ActivitiSearchChatFile builds its
        // items with this same method.
        item.appState.width = item.appState.cutWidth = msg.width;
        item.appState.height = item.appState.cutHeight = msg.height;
        item.appState.duration = msg.duration;
        item.info.msgId = msg.msgId;
        return item;
    }
}
