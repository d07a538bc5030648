/*
 * Sets up storage, location, the IM library, JPush and a main-thread block monitor in onCreate,
 * then posts notifications from three sources. IM messages reach newMessageHandler, which posts a
 * high-importance notification with a rotating ID. JPush payloads go through the IMessageHandler
 * installed in initJPush. Broadcasts with action com.gardevo.zhxy.message reach
 * showRemoteNotification through registerRemoteReceiver. The static instance is set early in
 * onCreate and is read by the handler and getResString, so neither may run before onCreate.
 */
package com.gardevo.zhxy.application;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Choreographer;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.new_version.activity_web.ActivityWebTitle;
import com.gardevo.zhxy.push_hw.ToMainActivityBroadcastReceiver;
import com.gardevo.zhxy.receiver.ScreenStatusReceiver;
import com.gardevo.zhxy.school.activity.SchoolLoginActivity;
import com.gardevo.zhxy.school.receiver.IMessageHandler;
import com.gardevo.zhxy.school.receiver.PushMessage;
import com.gardevo.zhxy.school.receiver.PushMessageReceiver;
import com.gardevo.zhxy.utils.LogUtil;

import app.anr.monitor.BlockReporter;
import app.anr.monitor.FrameMonitor;
import app.anr.monitor.ThreadStackSampler;
import app.core.common.manager.ContextManager;
import com.taldalia.sdk.ex_lib.PIMListener;
import com.taldalia.sdk.ex_lib.PIMManager;
import com.taldalia.sdk.ex_lib.result_pack.PIMMsgInfo;
import app.card.BusinessCardManager;
import g.i.a.i.database.DbManager;
import app.userinfo.LocationHelper;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class PJIMApplication extends Application {

    /**
     * Assigned in onCreate; static readers that run before then get null.
     */
    public static PJIMApplication instance;

    public static String appTitle;

    public static String appVersion;

    public ScreenStatusReceiver screenStatusReceiver;

    // 通知ID
    public int notificationCount = 100;

    // 用于弹出新消息通知的Handler
    public Handler newMessageHandler = new Handler() {
            // The handler is created without an explicit looper while the application object is
            // built on the main thread, so messages posted from the IM listener are handled on the
            // main looper.
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // The counter is also the notification ID and the PendingIntent request code. It
                // is bumped before use, so from 100 the first notification gets 101. After 199
                // comes 200, which the check resets to 100. With 100 IDs in rotation, a later
                // notification replaces any still-shown one that had the same ID.
                notificationCount += 1;
                // 将通知ID控制在100-199范围之间，超过199后从100重新开始
                if (notificationCount > 199) {
                    notificationCount = 100;
                }
                String contentChange = msg.getData().getString("content");
                // Missing or empty content falls back to the generic new-message string.
                if (TextUtils.isEmpty(contentChange)) {
                    contentChange = getString(R.string.youhasnewmsg);
                }

                NotificationManager notificationMgr = (NotificationManager) instance.getSystemService(Context.NOTIFICATION_SERVICE);
                Notification.Builder mBuilder = new Notification.Builder(instance);
                // On O and later a notification without a channel is not shown. Creating a channel
                // that already exists changes nothing harmful, so it is created again on every
                // message.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String CHANNEL_ID = "smartcampus";// 应用的渠道ID
                    CharSequence name = "smartcampus";
                    String Description = "welcome smart campus!";//渠道描述
                    int importance = android.app.NotificationManager.IMPORTANCE_HIGH;//设置通知重要度
                    NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
                    mChannel.setDescription(Description);//描述信息
                    mChannel.enableLights(true);//是否在指示灯上显示
                    mChannel.setLightColor(Color.RED);//指示灯颜色
                    mChannel.enableVibration(true);//是否启用震动
                    mChannel.setShowBadge(true);//显示角标
                    mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400}); //震动模式
                    //通知管理器 创建渠道
                    notificationMgr.createNotificationChannel(mChannel);
                    //创建Notification时 指定CHANNEL_ID
                    mBuilder.setChannelId(CHANNEL_ID);
                }
                mBuilder.setContentInfo("-");
                mBuilder.setContentTitle(getString(R.string.app_name));
                mBuilder.setContentText(contentChange);
                mBuilder.setSmallIcon(R.mipmap.school_logo);
                mBuilder.setTicker(getString(R.string.newMsg));
                mBuilder.setAutoCancel(true);
                mBuilder.setWhen(System.currentTimeMillis());
                // A tap goes through a broadcast to ToMainActivityBroadcastReceiver carrying the
                // notification ID. Using that ID as the request code keeps each PendingIntent
                // distinct, so FLAG_UPDATE_CURRENT cannot overwrite the extra of an earlier
                // notification.
                Intent intent = new Intent(instance, ToMainActivityBroadcastReceiver.class);
                intent.putExtra("notificationId", notificationCount);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(instance, notificationCount, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                mBuilder.setContentIntent(pendingIntent);

                Notification notification = mBuilder.build();
                notification.flags |= Notification.FLAG_AUTO_CANCEL;

                notificationMgr.notify(notificationCount, notification);

            }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        androidx.multidex.MultiDex.install(this);
        // This must come before anything that can reach newMessageHandler or getResString, since
        // both read the static instance.
        instance = this;

        DbManager.getInstance().init(this);
        // 注册亮屏/锁屏广播
        registerScreenReceiver();
        LocationHelper.getInstance().initClient(this);
        ContextManager.getInstance().init(this);
        // The IM library starts here, on the main thread, so its callbacks arrive on the main looper.
        PIMManager.getInstance().init(this);
        // An incoming IM message pops up the new-message notification.
        PIMManager.getInstance().setListener((code, result) -> {
            if (code == PIMListener.RECMSG) {
                Message message = newMessageHandler.obtainMessage();
                // The result is cast to PIMMsgInfo only for RECMSG, and other codes are ignored.
                // getData() creates the Bundle on demand, so the content rides inside the message
                // to the main-thread handler.
                message.getData().putString("content", ((PIMMsgInfo) result).msg.content);
                newMessageHandler.sendMessage(message);
            }
        });
        // Back in the foreground, notifications are cleared and the token is checked.
        registerActivityLifecycleCallbacks(app.userinfo.LifecycleTracker.getInstance());
        LogUtil.setLevel(LogUtil.LogLevel.INFO);

        initJPush();
        // The block monitor: frames are stamped on the main thread, a worker reports a stall.
        Choreographer.getInstance().postFrameCallback(new FrameMonitor());
        new ThreadStackSampler(0, new BlockReporter()).start();
    }

    //初始化JPush
    public final void initJPush() {
        // Assigned before JPushInterface.init below, so the static handler exists by the time
        // JPush is started.
        PushMessageReceiver.sMessageHandler = new IMessageHandler() {
            @Override
            public void handlerMessage(String message) {
                Context context = PJIMApplication.this.getApplicationContext();
                PushMessage notification = PushMessage.parse(message);
                // createChannel returns null below O, which NotificationCompat accepts there. On O
                // and later it returns the ID it just registered.
                String channelId = PJIMApplication.this.createChannel(context, "notification_push", "Notification Push", NotificationManager.IMPORTANCE_DEFAULT);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
                builder.setSmallIcon(R.mipmap.icon_school_message);
                builder.setContentTitle("收到新消息");
                builder.setContentText(notification.getMsg());

                builder.setContentIntent(buildPushPendingIntent(context, notification));

                NotificationCompat.Builder nBuilder = builder.setAutoCancel(true);

                NotificationManagerCompat mNotificationManagerCompat = NotificationManagerCompat.from(context);
                // Fixed ID 1 is shared with showRemoteNotification, so each push replaces the
                // previous push or remote notification instead of stacking.
                mNotificationManagerCompat.notify(1, nBuilder.build());
            }

            @Override
            public void onRegister(String message) {
                // Overwrites the registration ID stored at the end of initJPush with the one JPush
                // reports here.
                BusinessCardManager.getInstance().setRegistrationId(message);
                Log.d("Jpush", "onRegisterId=" + message);

            }

            @Override
            public void onNotifyMessageOpened(NotificationMessage notificationMessage) {
                try {
                    Context context = PJIMApplication.this;
                    // A null parse result opens nothing. Web pushes open ActivityWebTitle with
                    // linkUrl, and all others open the class from getJumpClass.
                    PushMessage pm = PushMessage.parse(notificationMessage.notificationExtras);
                    if (pm != null) {
                        Intent intent = null;
                        if (pm.isJumpWeb()) {
                            intent = new Intent(context, ActivityWebTitle.class);
                            intent.putExtra("url", pm.linkUrl);
                        } else {
                            intent = new Intent(context, getJumpClass(pm.jumpType));
                        }
                        // NEW_TASK is needed because startActivity is called on the application,
                        // not an activity. CLEAR_TOP clears activities above an existing instance
                        // of the target.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                } catch (Throwable throwable) {
                    // Any failure while parsing or launching is logged and swallowed, so this
                    // callback cannot crash the app.
                    Log.e("Jpush", "onNotifyMessageOpened failed", throwable);
                }
            }

        };

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // Read synchronously right after init; onRegister may set it again later.
        String registerID = JPushInterface.getRegistrationID(this);
        LogUtil.debug("RegistrationID", registerID);
        BusinessCardManager.getInstance().setRegistrationId(registerID);

        registerRemoteReceiver();

    }

    /**
     * On O and later this registers a channel without vibration, with badges shown, and returns
     * its ID. Below O there are no channels and null is returned.
     */
    public final String createChannel(Context context, String CHANNEL_ID, String channelName, int importance) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The user-visible name of the channel.
            CharSequence name = channelName;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);

            mChannel.enableVibration(false);
            mChannel.setShowBadge(true);

            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            mNotificationManager.createNotificationChannel(mChannel);
            return CHANNEL_ID;
        } else {
            return null;
        }
    }

    public PendingIntent buildPushPendingIntent(Context context, PushMessage pushMessage) {
        Intent intent = null;
        if (pushMessage.isJumpWeb()) {
            intent = new Intent(context, ActivityWebTitle.class);
            intent.putExtra("url", pushMessage.linkUrl);
        } else {
            intent = new Intent(context, getJumpClass(pushMessage.linkUrl));
        }

        // Request code 6 is also used by showRemoteNotification. With FLAG_UPDATE_CURRENT,
        // matching intents (same target class) resolve to one PendingIntent, whose extras the
        // latest call replaces.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 6, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    /**
     * Returns SchoolLoginActivity whatever href is, so every non-web push opens that screen.
     */
    public final Class<?> getJumpClass(String href) {
        return SchoolLoginActivity.class;
    }


    /**
     * Requires onCreate to have run, since instance is null before that.
     */
    public static String getResString(int resId) {
        return instance.getResources().getString(resId);
    }

    public final void registerRemoteReceiver() {
        // Turns the title and msg extras of the broadcast into a notification. A missing extra is
        // passed on as null.
        BroadcastReceiver screenStatusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String messageTitle = intent.getStringExtra("title");
                String msg = intent.getStringExtra("msg");

                showRemoteNotification(messageTitle, msg);
            }
        };
        IntentFilter screenStatusIF = new IntentFilter();
        screenStatusIF.addAction("com.gardevo.zhxy.message");
        // On Android 13 and later, RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from
        // within this app. Earlier versions register without the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(screenStatusReceiver, screenStatusIF, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(screenStatusReceiver, screenStatusIF);
        }
    }

    public final void showRemoteNotification(String messageTitle, String msg) {

        //需要显示通知栏
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        String id = "from_remote_notification";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW governs on O and later, so there the notification comes without sound
            // or heads-up display. The defaults and priority set below only take effect on older
            // versions.
            NotificationChannel channel = new NotificationChannel(id, "From Remote Msg", NotificationManager.IMPORTANCE_LOW);
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(channel);
        }
        Intent i = new Intent(instance, SchoolLoginActivity.class);


        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, id);
        // -1 is DEFAULT_ALL (sound, vibration, lights) and 2 is PRIORITY_MAX. The tap opens
        // SchoolLoginActivity whatever the message was.
        builder
                .setContentTitle(messageTitle)
                .setContentText(msg)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.icon_school_message)
                .setDefaults(-1).setPriority(2)
                .setContentIntent(PendingIntent.getActivity(instance, 6, i, PendingIntent.FLAG_UPDATE_CURRENT));//点击进入SchoolLoginActivity
        Notification notification = builder.build();
        // Uses the same ID 1 as the JPush handler, so these two sources replace each other's
        // notification.
        manager.notify(1, notification);
    }

    /**
     * 注册亮屏/锁屏广播
     */
    public final void registerScreenReceiver() {
        // SCREEN_ON and SCREEN_OFF are only delivered to receivers registered at runtime, so this
        // cannot be declared in the manifest.
        screenStatusReceiver = new ScreenStatusReceiver();
        IntentFilter screenStatusIF = new IntentFilter();
        screenStatusIF.addAction(Intent.ACTION_SCREEN_ON);
        screenStatusIF.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenStatusReceiver, screenStatusIF);
    }

}
