/*
 * Brings a stopped screen back to the foreground while the stored token is one the server rejects.
 * It checks that LifecycleTracker then starts SplashActivity with the "check" extra set to true.
 * The tracker is a singleton that counts started activities, so its count is reset before the
 * test.
 */
package app.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.card.BusinessCardManager;
import app.splash.SplashActivity;
import backend.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTrackerTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void backInTheForegroundWithARejectedTokenGoesToTheSplash() {
        // A new process has no activity started; earlier tests in this JVM leave theirs started.
        LifecycleTracker.getInstance().activityStartCount = 0;
        Application app = RuntimeEnvironment.getApplication();
        // Pausing and stopping the only started screen puts the app in the background; the start
        // below brings it back.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        screen.pause().stop();
        // The rejected token is set while in the background, so the check on return meets it.
        BusinessCardManager.getInstance().setToken("expired-token");

        screen.start();

        // Skips started activities other than the splash; await keeps polling until the splash's
        // intent appears.
        Intent next = BackendRule.await(() -> {
            Intent started = shadowOf(app).getNextStartedActivity();
            return started == null || SplashActivity.class.getName().equals(started.getComponent().getClassName()) ? started : null;
        });
        assertTrue(next.getBooleanExtra("check", false));
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }
}
