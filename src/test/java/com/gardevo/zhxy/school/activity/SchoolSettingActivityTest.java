/*
 * Checks that logging out from SchoolSettingActivity clears the saved password, opens
 * SchoolLoginActivity and finishes the settings screen.
 */
package com.gardevo.zhxy.school.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.gardevo.zhxy.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.userinfo.PrefUtil;
import backend.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class SchoolSettingActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void logoutForgetsThePasswordAndOpensTheLogin() {
        backend.signIn("student", "campus123");
        // The password is stored first so that its clearing can be observed.
        PrefUtil.putString("ZHXY_PASSWORD", "campus123");
        SchoolSettingActivity settings = Robolectric.buildActivity(SchoolSettingActivity.class).setup().get();

        settings.findViewById(R.id.rlLoginOut).performClick();
        // In this dialog the negative button is the one that confirms logout.
        settings.dialogOutApp.negativeButton.performClick();

        Intent next = BackendRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(SchoolLoginActivity.class.getName(), next.getComponent().getClassName());
        // After logout the stored password must read back as an empty string.
        assertEquals("", PrefUtil.getString("ZHXY_PASSWORD"));
        assertTrue(settings.isFinishing());
    }
}
