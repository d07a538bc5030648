/*
 * Grants the camera screen its permissions and registers a back camera with ShadowCamera. It then
 * opens the screen, calls surfaceCreated on the preview's surface callbacks and takes a picture
 * with a touch on the shutter. After sending, it checks the activity result and the one image
 * handed to SelectionManager.
 */
package com.gardevo.zhxy.new_version.activity_camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;

import backend.BackendRule;
import imageselect.SelectionManager;

/** A tap on the shutter takes a photo, and sending hands it back to the picker. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCameraTest {

    @Test
    public void aTakenPhotoIsSentBack() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting the three permissions up front keeps the screen from stopping at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // SelectionManager is a shared singleton, and the final size check of 1 holds only if its
        // list starts empty.
        SelectionManager.getInstance().getImages().clear();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera id 0 is registered as back-facing, so the screen has a back camera to open.
        ShadowCamera.addCameraInfo(0, back);
        ActivityCamera camera = Robolectric.buildActivity(ActivityCamera.class).setup().get();

        // The display hands the preview its surface, as a device does once the view is shown.
        SurfaceHolder surface = camera.cameraPreview.getHolder();
        // FakeSurfaceHolder keeps the callbacks the preview added, so each one is called with the
        // same holder.
        for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) surface).getCallbacks()) {
            callback.surfaceCreated(surface);
        }
        long now = SystemClock.uptimeMillis();
        // The shutter is driven by raw touch events, so a down and an up at the same instant and
        // position form a plain tap.
        camera.clickCameraButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        camera.clickCameraButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        // The picture arrives through an asynchronous callback, and sendPhotoButton shows only
        // after the picture is taken.
        assertTrue(BackendRule.await(() -> camera.sendPhotoButton.isShown()));
        camera.sendPhotoButton.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertEquals(1, SelectionManager.getInstance().getImages().size());
        // The path handed back must point to a file actually written to disk.
        assertTrue(new File(SelectionManager.getInstance().getImages().get(0).getPath()).exists());
    }
}
