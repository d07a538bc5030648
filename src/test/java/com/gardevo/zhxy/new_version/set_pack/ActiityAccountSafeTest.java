/*
 * Tapping the lock password row must start the system's set-new-password action from
 * DevicePolicyManager; no sign-in or backend is involved.
 */
package com.gardevo.zhxy.new_version.set_pack;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DevicePolicyManager;

import com.gardevo.zhxy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActiityAccountSafeTest {

    @Test
    public void theLockPasswordRowOpensTheScreenLockSetting() {
        ActiityAccountSafe safe = Robolectric.buildActivity(ActiityAccountSafe.class).setup().get();

        safe.findViewById(R.id.lockPwdChangeApp).performClick();

        // Only the action is compared, since whatever screen answers that action belongs to the
        // system.
        assertEquals(DevicePolicyManager.ACTION_SET_NEW_PASSWORD, shadowOf(safe).getNextStartedActivity().getAction());
    }
}
