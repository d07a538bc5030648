/*
 * Opens the photo viewer on a picture served by the test backend and presses the download button.
 * It then checks the saved file's location, that the file exists and the finishing toast.
 */
package com.gardevo.zhxy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.gardevo.zhxy.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.common.StoragePaths;
import backend.BackendRule;

/** The photo viewer saves the remote picture it shows into the image folder. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void theSaveButtonSavesThePicture() {
        // With "net" set to true, "path" is a full URL on the backend's baseUrl.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class)
                .putExtra("path", backend.server.baseUrl() + "/files/head/1002.png").putExtra("net", true);
        PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class, open).setup().get();

        viewer.downloadButton.performClick();

        // The wait needs both a saved file and a closed progress indicator, so the toast checked
        // below is the final one.
        assertTrue(BackendRule.await(() -> viewer.downloadedFile != null && !viewer.progressIsShow()));
        // The saved file keeps the URL's last segment, "1002.png", as its name inside
        // StoragePaths.getImageRoot.
        assertEquals(new File(StoragePaths.getImageRoot(viewer), "1002.png"), viewer.downloadedFile);
        assertTrue(viewer.downloadedFile.exists());
        assertEquals(viewer.getString(R.string.down_finish), ShadowToast.getTextOfLatestToast());
    }
}
