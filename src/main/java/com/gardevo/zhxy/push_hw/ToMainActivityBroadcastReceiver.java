/*
 * Reads the id from the notificationId extra, cancels that notification, then starts ActivityMain.
 */
package com.gardevo.zhxy.push_hw;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gardevo.zhxy.new_version.activity_main.ActivityMain;

/** A tapped "new message" notification: cancels it and opens the main screen. */
public class ToMainActivityBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int id = intent.getIntExtra("notificationId", -1);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(id);
        Intent main = new Intent(context, ActivityMain.class);
        // A receiver has no task of its own, so NEW_TASK is needed to start an activity from it;
        // CLEAR_TOP closes any activities above a running main screen.
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(main);
    }
}
