package com.gardevo.zhxy.push_hw;

import android.app.Activity;

import app.card.BusinessCardManager;
import cn.jpush.android.api.JPushInterface;

/** Registers the device for push once the user is signed in and keeps its registration id. */
public class ToolPushCom {

    private static final ToolPushCom INSTANCE = new ToolPushCom();

    public static ToolPushCom getInstance() {
        return INSTANCE;
    }

    public void regeistPush(Activity activity) {
        JPushInterface.init(activity.getApplicationContext());
        BusinessCardManager.getInstance().setRegistrationId(JPushInterface.getRegistrationID(activity));
    }
}
