/*
 * Lets the user choose a background image for one chat, or go back to the default, and stores the
 * choice in preferences under "bg_chat" plus the chat id passed in the "id" extra. On opening, any
 * stored image is shown and both option rows are dimmed. The reset row clears the stored path and
 * stays on screen. The pick row opens a one-image selector, and the picked path is saved before
 * the screen closes with RESULT_OK.
 */
package com.gardevo.zhxy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.gardevo.zhxy.R;

import app.base.BaseActivity;
import com.app.lib.module.imageselect.ImageSelector;
import app.localimage.ui.MediaItem;
import app.userinfo.PrefUtil;

import java.util.ArrayList;

public class ActivityChangeChatBlack extends BaseActivity implements View.OnClickListener {
    public ImageView backImage;
    public RelativeLayout safeLayout,remindLayout;
    public String chatId;

    /**
     * Started for a result so the caller learns, through RESULT_OK, that a new image was picked;
     * the reset path never sets a result.
     */
    public static void start(Activity context, String id,int code){
        Intent intent = new Intent(context, ActivityChangeChatBlack.class);
        intent.putExtra("id",id);
        context.startActivityForResult(intent,code);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_chat_bg);
        setTitleText(getString(R.string.setBackground));
        initView();
        initEvent();
    }

    public final void initEvent() {
        remindLayout.setOnClickListener(this);
        safeLayout.setOnClickListener(this);
    }

    public final void initView() {
        backImage = findViewById(R.id.back_image);
        safeLayout = findViewById(R.id.layout_safe);
        remindLayout = findViewById(R.id.layout_remind);

        chatId = getIntent().getStringExtra("id");
        // An empty value means the default background is in use, so the rows stay fully opaque and
        // no image is loaded.
        String locationPath = PrefUtil.getString("bg_chat"+chatId);
        if (!TextUtils.isEmpty(locationPath)){
            safeLayout.setAlpha(0.6f);
            remindLayout.setAlpha(0.6f);
            Glide.with(this).load(locationPath).into(backImage);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_safe:
                //使用默认背景
                PrefUtil.putString("bg_chat"+chatId, "");
                showToast(getString(R.string.setBackgroundfinish));
                backImage.setImageBitmap(null);
                safeLayout.setAlpha(1f);
                remindLayout.setAlpha(1f);
                break;
            case R.id.layout_remind:
                // Request code 8723 must match the check in onActivityResult; at most one image
                // can be picked and the camera entry is hidden.
                ImageSelector.getInstance()
                        .setMaxCount(1)
                        .setShowCamera(false)
                        .setRequestCode(8723)
                        .start(ActivityChangeChatBlack.this);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 8723 && resultCode == Activity.RESULT_OK) {
            // The selection is read from the ImageSelector singleton, not from the result Intent;
            // an empty list leaves the screen open and the stored path unchanged.
            ArrayList<MediaItem> imageList = (ArrayList<MediaItem>) (ArrayList) ImageSelector.getInstance().getSelected();
            if (imageList.size() <=0){
                return;
            }

            MediaItem bean = (MediaItem) imageList.get(0);
            String strPath = bean.getPath();
            PrefUtil.putString("bg_chat"+chatId,strPath);
            showToast(getString(R.string.setBackgroundfinish));
            // Finishing with RESULT_OK lets the calling screen react to the new background.
            setResult(Activity.RESULT_OK);
            finish();
        }

    }
}
