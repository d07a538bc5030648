/*
 * Signs in to the IM layer through BusinessCardManager and waits until ImStore reports that
 * sign-in. It then has BackendRule produce the notification for an incoming message and fires that
 * notification's content intent as a tap would. Finally it checks that the main screen is started
 * and that the notification has gone.
 */
package com.gardevo.zhxy.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.gardevo.zhxy.new_version.activity_main.ActivityMain;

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

    /**
     * ImStore.reset() runs after every test, so sign-in state kept in ImStore does not carry into
     * the next test.
     */
    @After
    public void forget() {
        ImStore.reset();
    }

    @Test
    public void anIncomingMessageIsNotifiedAndItsTapOpensTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The login callback is left empty; readiness is judged only by polling ImStore::signedIn.
        BusinessCardManager.getInstance().login("1001", "im-token", (ok, m) -> { });
        BackendRule.await(ImStore::signedIn);

        StatusBarNotification shown = BackendRule.incomingMessageNotified("See you at the library");
        // Sending the contentIntent stands in for a tap, and idling the main looper lets the
        // launch it triggers take place.
        shown.getNotification().contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), opened.getComponent().getClassName());
        // The tapped notification must not remain among the active notifications with the same id.
        assertTrue(Arrays.stream(manager.getActiveNotifications()).noneMatch(n -> n.getId() == shown.getId()));
    }
}
