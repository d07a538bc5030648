/*
 * Reacts only to the screen-off and screen-on actions and ignores any other broadcast; starting
 * and finishing the activity are left to the callback given at construction.
 */
package com.gardevo.zhxy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.lib.core.screen.ScreenCallback;

/** Screen off opens the one-pixel activity, screen on closes it, through the callback. */
public class ScreenBroadcastReceiver extends BroadcastReceiver {

    /**
     * Must not be null, because onReceive calls it without a check.
     */
    private final ScreenCallback callback;

    public ScreenBroadcastReceiver(ScreenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            callback.startOnePixelActivity();
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            callback.finishActivity();
        }
    }
}
