package com.gardevo.zhxy.school.receiver;

import cn.jpush.android.api.NotificationMessage;

/** What the app does with push events: a custom message, the registration id, an opened notification. */
public interface IMessageHandler {
    void handlerMessage(String message);

    void onRegister(String message);

    void onNotifyMessageOpened(NotificationMessage notificationMessage);
}
