/*
 * Replaces the media store with a provider that returns three JPEG rows, then starts the picker
 * through ImageSelector from a plain caller activity. The test ticks two grid cells, confirms, and
 * checks the result code and the selected paths in their order. SelectionManager is reached
 * through getInstance, so its image list is cleared first and no earlier ticks carry over.
 */
package com.gardevo.zhxy.new_version.chose_pic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.app.lib.module.imageselect.ImageSelector;
import com.gardevo.zhxy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.stream.Collectors;

import backend.BackendRule;
import imageselect.SelectionManager;

/** The picture picker lists the media store's pictures; two ticked ones come back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLocalImageListTest {

    /** The device's media store with three pictures and no videos. */
    public static class ThreePictures extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Answers every query with a cursor over exactly the requested columns. Only the external
         * images URI gets rows, so any other query, such as one for videos, comes back empty. Each
         * row has six values, so a query asking for a different number of columns makes addRow
         * throw.
         */
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(columns);
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                for (int i = 1; i <= 3; i++) {
                    // For i from 1 to 3 the paths are photo1.jpg to photo3.jpg, and the three
                    // numeric values are scaled by i; for example, photo3 gets 3000 and 300.
                    rows.addRow(new Object[]{"/sdcard/DCIM/photo" + i + ".jpg", "image/jpeg", 1000L * i, 100L * i, 640, 480});
                }
            }
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void twoTickedPicturesComeBack() {
        // Registering the fake under the media store authority sends the picker's content resolver
        // queries to it.
        Robolectric.setupContentProvider(ThreePictures.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SelectionManager.getInstance().getImages().clear();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ImageSelector.getInstance().setMaxCount(9).setShowCamera(true).start(caller);
        // The picker's request is taken from the intent the caller started for a result and used
        // to build ActivityLocalImageList, so the picker gets the extras ImageSelector set (max 9,
        // camera shown).
        Intent ask = shadowOf(caller).getNextStartedActivityForResult().intent;

        ActivityLocalImageList picker = Robolectric.buildActivity(ActivityLocalImageList.class, ask).setup().get();
        RecyclerView grid = picker.findViewById(R.id.rv_images);
        // The grid is expected to hold four items for three pictures, one more than the provider's
        // rows, with the camera turned on. Both the adapter count and the laid-out child count
        // must reach four before cells can be clicked.
        BackendRule.await(() -> grid.getAdapter().getItemCount() == 4 && grid.getChildCount() == 4);
        // Going by the expected paths, cell 1 holds photo3 and cell 3 holds photo1, and the
        // selection keeps the order of the ticks.
        grid.getChildAt(1).findViewById(R.id.iv_image_select).performClick();
        grid.getChildAt(3).findViewById(R.id.iv_image_select).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // rightText confirms the ticks; the picker must then report RESULT_OK and leave the picks
        // in ImageSelector.
        picker.rightText.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(java.util.Arrays.asList("/sdcard/DCIM/photo3.jpg", "/sdcard/DCIM/photo1.jpg"),
                ImageSelector.getInstance().getSelected().stream().map(item -> item.getPath()).collect(Collectors.toList()));
    }
}
