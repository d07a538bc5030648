package com.gardevo.zhxy.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.gardevo.zhxy.new_version.activity_main.ActivityMain;
import com.taldalia.sdk.msg.MsgInfo;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.card.BusinessCardManager;
import backend.BackendRule;
import imstub.ImStore;

/** An incoming chat message becomes the "new message" notification; its tap opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PJIMApplicationTest {

    @After
    public void forget() {
        ImStore.reset();
    }

    @Test
    public void anIncomingMessageIsNotifiedAndItsTapOpensTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        BusinessCardManager.getInstance().login("1001", "im-token", (ok, m) -> { });
        BackendRule.await(ImStore::signedIn);
        MsgInfo incoming = new MsgInfo();
        incoming.senderId = 1002;
        incoming.receiverId = 1001;
        incoming.content = "See you at the library";

        ImStore.deliver(incoming);

        StatusBarNotification shown = BackendRule.await(() -> Arrays.stream(manager.getActiveNotifications())
                .filter(n -> "See you at the library".equals(n.getNotification().extras.getString(Notification.EXTRA_TEXT)))
                .findFirst().orElse(null));
        shown.getNotification().contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), opened.getComponent().getClassName());
        assertTrue(Arrays.stream(manager.getActiveNotifications()).noneMatch(n -> n.getId() == shown.getId()));
    }
}
