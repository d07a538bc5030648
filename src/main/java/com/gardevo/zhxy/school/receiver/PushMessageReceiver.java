/*
 * Turns the push SDK's broadcasts into calls on the handler stored in sMessageHandler. A received
 * custom message passes its text, a registration passes the id, and an opened notification passes
 * a NotificationMessage carrying only the extras string. Nothing happens until the app sets the
 * handler.
 */
package com.gardevo.zhxy.school.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;

/**
 * Receives the push SDK's broadcasts (a custom message, the registration id, an opened
 * notification) and hands each to the handler the app set.
 */
public class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /**
     * Static, so the receiver instance the system creates for each broadcast can reach it; while
     * it is null, every broadcast is dropped.
     */
    public static IMessageHandler sMessageHandler;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null action would throw in the string switch below, so it is dropped here.
        if (sMessageHandler == null || intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case ACTION_MESSAGE_RECEIVED:
                sMessageHandler.handlerMessage(intent.getStringExtra(EXTRA_MESSAGE));
                break;
            case ACTION_REGISTRATION_ID:
                sMessageHandler.onRegister(intent.getStringExtra(EXTRA_REGISTRATION_ID));
                break;
            case ACTION_NOTIFICATION_OPENED:
                NotificationMessage message = new NotificationMessage();
                // Only the extras are copied; the other NotificationMessage fields keep their
                // defaults.
                message.notificationExtras = intent.getStringExtra(EXTRA_EXTRA);
                sMessageHandler.onNotifyMessageOpened(message);
                break;
            default:
                break;
        }
    }
}
