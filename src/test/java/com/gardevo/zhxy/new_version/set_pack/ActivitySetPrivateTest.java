/*
 * Signs in, turns off the open checkbox on the privacy screen, and checks both the confirmation
 * toast and that the first user stored on the test server now has isValidate set to "0".
 */
package com.gardevo.zhxy.new_version.set_pack;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class ActivitySetPrivateTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void closingMyInfoIsStoredOnTheServer() {
        backend.signIn("student", "campus123");
        ActivitySetPrivate privacy = Robolectric.buildActivity(ActivitySetPrivate.class).setup().get();

        // Unchecking alone must trigger the save; no confirm button is pressed.
        privacy.openCheckBox.setChecked(false);

        assertEquals(privacy.getString(com.gardevo.zhxy.R.string.setConFinish), BackendRule.await(ShadowToast::getTextOfLatestToast));
        // The server's stored JSON is read directly, so the change is checked on the server side
        // and not only through the toast.
        assertEquals("0", backend.server.data().getAsJsonArray("users").get(0).getAsJsonObject().get("isValidate").getAsString());
    }
}
