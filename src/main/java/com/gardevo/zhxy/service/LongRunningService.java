/*
 * Service that puts itself in the foreground as soon as it is created, showing an ongoing
 * notification, and then starts CancelNoticeService. onStartCommand returns START_STICKY so the
 * system recreates the service after killing it, and binding is not supported since onBind returns
 * null. createNotification builds the notification that onCreate hands to startForeground; tapping
 * it opens SplashActivity.
 */
package com.gardevo.zhxy.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import app.splash.SplashActivity;

import com.gardevo.zhxy.R;

/**
 * 保持service长期运行，不被停止
 */
public class LongRunningService extends Service {

    public static int notificationId = 2341;
    public static String channelId = "ysy888";

    @Override
    public void onCreate() {
        super.onCreate();
        startForeground(notificationId, createNotification());
        Intent intent = new Intent(this, CancelNoticeService.class);
        startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;


    }

    public final Notification createNotification() {
        Notification.Builder builder = new Notification.Builder(this);

        // On Android O and later a notification needs a channel, so the channel is created and
        // tied to the builder; creating the same channel id again does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, getString(R.string.channelName), NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(false);
            notificationChannel.setShowBadge(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
            builder.setChannelId(channelId);
        }
        Intent nfIntent = new Intent(this, SplashActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching pending intent and refreshes
        // its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, nfIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setSmallIcon(R.mipmap.school_logo) // 设置状态栏内的小图标
                .setContentTitle("SmartCampus") // 设置下拉列表里的标题
                .setContentText("Welcome SmartCampus App!") // 设置上下文内容
                .setWhen(System.currentTimeMillis()) // 设置该通知发生的时间
                .setContentIntent(pendingIntent);
        Notification notification = builder.build();
        // Assigning flags replaces any flags the builder set, leaving only the ongoing flag.
        notification.flags = Notification.FLAG_ONGOING_EVENT; //将此通知放到通知栏的"Ongoing"即"正在运行"组中
        return notification;
    }
}
