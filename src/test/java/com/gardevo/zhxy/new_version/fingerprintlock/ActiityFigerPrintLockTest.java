/*
 * Sets up the conditions for the app lock, then sends a plain activity to the background and back,
 * which should start ActiityFigerPrintLock. The conditions are the lock flag for the current user
 * in preferences, a secure keyguard, and fingerprint hardware with one enrolled print. The lock
 * screen is built from the intent that was started, and is then either given a successful
 * authentication or cancelled. The state involved sits on getInstance singletons and in
 * preferences, so lockOn resets or sets all of it before each test.
 */
package com.gardevo.zhxy.new_version.fingerprintlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import com.gardevo.zhxy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import app.card.BusinessCardManager;
import app.shared.core.data.UnlockState;
import app.userinfo.LifecycleTracker;
import app.userinfo.PrefUtil;

@RunWith(RobolectricTestRunner.class)
public class ActiityFigerPrintLockTest {

    private Application app;

    @Before
    public void lockOn() {
        app = RuntimeEnvironment.getApplication();
        // A new process has no activity started; earlier tests in this JVM leave theirs started.
        LifecycleTracker.getInstance().activityStartCount = 0;
        // UnlockState is cleared so that a value left by an earlier test does not carry into this
        // one.
        UnlockState.getInstance().setJustUnlocked(false);
        // The preference key is "safe" followed by the id of the user BusinessCardManager reports,
        // so the flag applies to whoever is current.
        PrefUtil.putBoolean("safe" + BusinessCardManager.getInstance().getUserInfo().userId, true);
        shadowOf(app).grantPermissions(android.Manifest.permission.USE_FINGERPRINT);
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        fingerprints().setIsHardwareDetected(true);
        fingerprints().setDefaultFingerprints(1);
    }

    private ShadowFingerprintManager fingerprints() {
        return Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
    }

    /**
     * Sets up a plain activity, pauses and stops it, then starts it again. That return to the
     * foreground is expected to start the lock screen, which is checked by class name before the
     * lock is built from the same intent.
     */
    private ActiityFigerPrintLock lockAsked() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        screen.pause().stop();
        screen.start();
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(ActiityFigerPrintLock.class.getName(), asked.getComponent().getClassName());
        return Robolectric.buildActivity(ActiityFigerPrintLock.class, asked).setup().get();
    }

    @Test
    public void aMatchingFingerprintUnlocks() {
        ActiityFigerPrintLock lock = lockAsked();

        // The shadow reports success to the authentication callback the lock registered; the lock
        // must then finish with RESULT_OK.
        fingerprints().authenticationSucceeds();

        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
    }

    @Test
    public void cancelLeavesTheApp() {
        ActiityFigerPrintLock lock = lockAsked();

        // Cancel must finish the lock and start an intent in the home category, sending the user
        // out of the app instead of back into it.
        lock.findViewById(R.id.cancelUnLock).performClick();

        assertTrue(lock.isFinishing());
        assertEquals(Intent.CATEGORY_HOME, shadowOf(lock).getNextStartedActivity().getCategories().iterator().next());
    }
}
