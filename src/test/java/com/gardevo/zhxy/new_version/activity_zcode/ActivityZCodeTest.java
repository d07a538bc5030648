/*
 * Opens the QR code screen for user 1001 after signing in and waits for imageUrl to name the first
 * code file. It then taps the image and waits for the second file name, showing that each request
 * gets a new code from the server.
 */
package com.gardevo.zhxy.new_version.activity_zcode;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendRule;

/** My QR code comes from the server, and a tap on it asks for a new one. */
@RunWith(RobolectricTestRunner.class)
public class ActivityZCodeTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void theCodeIsLoadedAndATapRenewsIt() {
        backend.signIn("student", "campus123");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityZCode.class).putExtra("id", "1001");
        ActivityZCode code = Robolectric.buildActivity(ActivityZCode.class, open).setup().get();
        // imageUrl stays null until the first reply arrives, so the null check keeps endsWith from
        // throwing while the reply is still pending.
        assertTrue(BackendRule.await(() -> code.imageUrl != null && code.imageUrl.endsWith("/files/qr/1001_1.png")));

        // The tap asks for a fresh code, so the expected suffix moves from _1 to _2.
        code.codeImage.performClick();

        assertTrue(BackendRule.await(() -> code.imageUrl.endsWith("/files/qr/1001_2.png")));
    }
}
