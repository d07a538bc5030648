package com.gardevo.zhxy.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.gardevo.zhxy.R;

/**
 * Takes over LongRunningService's foreground notification id and then drops it, so the keep-alive
 * service stays in the foreground without an ongoing notification.
 */
public class CancelNoticeService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification.Builder builder = new Notification.Builder(this).setSmallIcon(R.mipmap.school_logo);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(LongRunningService.channelId);
        }
        startForeground(LongRunningService.notificationId, builder.build());
        stopForeground(true);
        stopSelf();
        return START_NOT_STICKY;
    }
}
