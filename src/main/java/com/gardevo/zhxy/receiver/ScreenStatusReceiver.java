package com.gardevo.zhxy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.shared.core.data.UnlockState;

/** Screen off arms the app lock again: the next return to the app asks to unlock. */
public class ScreenStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            UnlockState.getInstance().setJustUnlocked(false);
        }
    }
}
