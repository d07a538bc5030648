/*
 * Has the test server offer a newer version with the notes "Faster login", opens the about screen
 * and runs the version check. The test waits for the dialog, presses its negative button, and
 * checks that the download is refused. Refusal means an error toast, no apk file left, inDownLoad
 * back to false and no activity started.
 */
package com.gardevo.zhxy.school.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.gardevo.zhxy.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.common.StoragePaths;
import backend.BackendRule;

/** The version check: a newer version is offered, and a download that is not this app is refused. */
@RunWith(RobolectricTestRunner.class)
public class SchoolAboutActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void aNewerVersionIsOfferedAndADownloadThatIsNotThisAppIsNotInstalled() {
        backend.offerVersion("Faster login");
        backend.signIn("student", "campus123");
        SchoolAboutActivity about = Robolectric.buildActivity(SchoolAboutActivity.class).setup().get();

        about.findViewById(R.id.rlCheckVersion).performClick();
        // versionStyle stays null until the check's reply builds the dialog, so the null test
        // keeps isShowing from throwing while it waits.
        assertTrue(BackendRule.await(() -> about.versionStyle != null && about.versionStyle.isShowing()));
        assertEquals("Faster login", ((TextView) about.versionStyle.findViewById(R.id.tvMsg)).getText().toString());
        // Pressing negativeButton is what starts the download here, since the test then waits for
        // the download error toast.
        about.versionStyle.negativeButton.performClick();

        assertTrue(BackendRule.await(() -> about.getString(R.string.download_err).equals(ShadowToast.getTextOfLatestToast())));
        // The refused download must leave no apk behind in the download directory.
        assertFalse(new File(StoragePaths.getDownloadDir(about) + "2.0app_version.apk").exists());
        assertFalse(about.inDownLoad);
        // No started activity means nothing was opened to install the download.
        assertNull(shadowOf(about).getNextStartedActivity());
    }
}
