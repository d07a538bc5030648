/*
 * Sends broadcasts straight to the app, with no backend rule running, and checks what the push
 * receiver does with four kinds: a pushed message, an opened notification, a registration id, and
 * the app's own "com.gardevo.zhxy.message" broadcast. Each broadcast is followed by idling the
 * main looper, because Robolectric delivers broadcasts on it and not during sendBroadcast. Shown
 * notifications are read back from the NotificationManager shadow under id 1.
 */
package com.gardevo.zhxy.school.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.gardevo.zhxy.new_version.activity_web.ActivityWebTitle;
import com.gardevo.zhxy.school.activity.SchoolLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.card.BusinessCardManager;

/** Pushes reach the app as broadcasts, become notifications, and a tap opens their screen. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aPushedMessageBecomesANotificationThatOpensItsLink() {
        // The message JSON carries both the text and a link; the link must become the
        // notification's tap target.
        push(PushMessageReceiver.ACTION_MESSAGE_RECEIVED, PushMessageReceiver.EXTRA_MESSAGE,
                "{\"msg\":\"Library closes at 6\",\"linkUrl\":\"http://portal.test/notice/7\"}");

        Notification notification = shownNotification();
        assertEquals("Library closes at 6", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ActivityWebTitle.class.getName(), tap.getComponent().getClassName());
        assertEquals("http://portal.test/notice/7", tap.getStringExtra("url"));
    }

    @Test
    public void anOpenedNotificationWithoutALinkOpensItsJumpScreen() {
        // With no linkUrl, jumpType "login" must start SchoolLoginActivity at once when the
        // notification is opened.
        push(PushMessageReceiver.ACTION_NOTIFICATION_OPENED, PushMessageReceiver.EXTRA_EXTRA,
                "{\"msg\":\"Grades are out\",\"jumpType\":\"login\"}");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SchoolLoginActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theRegistrationIdReachesTheCardManager() {
        push(PushMessageReceiver.ACTION_REGISTRATION_ID, PushMessageReceiver.EXTRA_REGISTRATION_ID, "reg-42");

        // The registration id must reach BusinessCardManager unchanged.
        assertEquals("reg-42", BusinessCardManager.getInstance().getRegistrationId());
    }

    @Test
    public void aMessageBroadcastBecomesANotificationThatOpensTheLogin() {
        // This broadcast has no package category and uses the plain "title" and "msg" extras
        // instead of a JSON payload.
        app.sendBroadcast(new Intent("com.gardevo.zhxy.message").putExtra("title", "Exam").putExtra("msg", "Room 204"));
        shadowOf(Looper.getMainLooper()).idle();

        Notification notification = shownNotification();
        assertEquals("Exam", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Room 204", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SchoolLoginActivity.class.getName(), tap.getComponent().getClassName());
    }

    private void push(String action, String extra, String value) {
        // The package name is added as a category, as the push broadcasts in these tests carry it.
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName()).putExtra(extra, value));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Notification shownNotification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each test expects the receiver to post its notification under id 1.
        return shadowOf(manager).getNotification(1);
    }
}
