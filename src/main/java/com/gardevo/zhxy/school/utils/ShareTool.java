/*
 * Each public method builds the message content and a type number and hands them to share. share
 * fills one AppApplication, makes it the only selected item of ShareDataManager, and opens
 * ActivityShare with the action app_share.
 */
package com.gardevo.zhxy.school.utils;

import android.content.Context;
import android.content.Intent;

import com.gardevo.zhxy.new_version.activity_share.ActivityShare;

import org.json.JSONException;
import org.json.JSONObject;

import app.share.ShareDataManager;
import app.userinfo.AppApplication;

/**
 * Shares what a web page hands over (a link card, an image, a text) as a chat message: the message
 * is put in the share selection and the share picker opens to choose who receives it.
 */
public class ShareTool {

    public static void sendMsgWebUrlText(Context context, String title, String info, String icon, String url) {
        JSONObject content = new JSONObject();
        try {
            content.put("title", title);
            content.put("introduction", info);
            content.put("toUrl", url);
            content.put("msgIcon", icon);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Width and height are 0 for the link card and for text; only the image passes real sizes.
        share(context, 35, content.toString(), 0, 0);
    }

    public static void sendMsgWebImgInfo(Context context, String imgPath, int w, int h) {
        share(context, 2, imgPath, w, h);
    }

    public static void sendMsgWebText(Context context, String text) {
        share(context, 1, text, 0, 0);
    }

    private static void share(Context context, int type, String content, int w, int h) {
        AppApplication message = new AppApplication();
        message.appState.type = type;
        message.appState.content = content;
        message.appState.width = w;
        message.appState.height = h;
        // The cut sizes equal the full sizes.
        message.appState.cutWidth = w;
        message.appState.cutHeight = h;
        message.appState.sendTime = System.currentTimeMillis();
        // The id is built from the send time in milliseconds, e.g. "web" followed by the millis
        // value, so two shares in the same millisecond get the same id.
        message.info.msgId = "web" + message.appState.sendTime;
        message.info.contentType = type;
        message.info.content = content;
        message.info.width = w;
        message.info.height = h;
        message.info.sendTime = message.appState.sendTime;
        // Cleared first, so the picker opens with this message alone and no leftover selection.
        ShareDataManager.getInstance().clearMessages();
        ShareDataManager.getInstance().updateSelection(message, true);
        Intent intent = new Intent(context, ActivityShare.class);
        intent.setAction("app_share");
        context.startActivity(intent);
    }
}
