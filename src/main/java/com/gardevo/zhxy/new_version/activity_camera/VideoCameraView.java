/*
 * Shows a portrait camera preview on its own surface and drives the camera through the surface
 * lifecycle. surfaceCreated releases any open camera and opens the one matching cameraFacing,
 * surfaceChanged stops and rebuilds the preview through setupPreview, and surfaceDestroyed
 * releases it. setupPreview attaches the surface, picks preview and picture sizes in
 * configureParameters and starts the preview, which begins a repeating autofocus cycle between
 * onAutoFocus and run. The camera, the previewing flag and previewSize are shared state that every
 * method checks or updates. switchCamera repeats the release, open and setup sequence for another
 * facing.
 */
package com.gardevo.zhxy.new_version.activity_camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import app.camera.AspectRatio;
import app.camera.CameraHost;
import app.camera.CameraSize;
import app.camera.CameraSizeSet;

import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

public class VideoCameraView extends SurfaceView
        implements SurfaceHolder.Callback, Camera.AutoFocusCallback, Runnable, CameraHost {
    /**
     * Null until openCamera succeeds and again after releaseCamera; most methods test it before
     * using it.
     */
    public Camera camera = null;
    public Boolean hasAutoFocus = true;
    public int screenWidth = 0, screenHeight = 0;
    /**
     * True only from a startPreview that had a camera until the next stopPreview, so stopPreview
     * never calls into a camera that is not previewing.
     */
    public boolean previewing = false;
    /**
     * Null until configureParameters runs, so getW and getH must not be called before the first
     * successful setupPreview.
     */
    public Size previewSize = null;
    /**
     * Both sets hold sizes in portrait form, with width as the smaller side, so they can be
     * grouped by the portrait AspectRatio from getDeviceAspectRatio.
     */
    public final CameraSizeSet supportedPreviewSizes = new CameraSizeSet();
    public final CameraSizeSet supportedPictureSizes = new CameraSizeSet();
    public int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    public float zoomRatio = 1;
    public AspectRatio aspectRatio;

    @Override
    public Camera getCamera() {
        return camera;
    }

    @Override
    public SurfaceHolder getSurfaceHolder() {
        return getHolder();
    }


    public int getW() {
        return previewSize.width;
    }

    public int getH() {
        return previewSize.height;
    }

    @Override
    public int getCameraFrom() {
        return cameraFacing;
    }

    public VideoCameraView(Context context) {
        super(context);
        initMetrics();
    }

    public VideoCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMetrics();
    }

    public VideoCameraView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initMetrics();
    }

    public final void initMetrics() {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        // Read once here; startPreview begins the autofocus cycle only when the device reports
        // this feature.
        this.hasAutoFocus = Boolean.valueOf(getContext().getPackageManager().hasSystemFeature("android.hardware.camera.autofocus"));
        getSurfaceHolder().addCallback(this);
        getSurfaceHolder().setType(3);
    }

    /**
     * Any failure here releases the camera, including configureParameters finding no picture size
     * for the screen's ratio, so the view stays without a preview until surfaceCreated or
     * switchCamera opens a camera again.
     */
    public final void setupPreview() {
        try {
            camera.setPreviewDisplay(getSurfaceHolder());
            camera.setDisplayOrientation(90);
            configureParameters();
            startPreview();
        } catch (Exception e) {
            releaseCamera();
        }
    }

    private AspectRatio getDeviceAspectRatio() {
        DisplayMetrics desplay = getContext().getResources().getDisplayMetrics();
        int width = desplay.widthPixels;
        int height = desplay.heightPixels;
        // Always portrait: a 1080x1920 or a 1920x1080 display both give AspectRatio.of(1080,
        // 1920).
        return AspectRatio.of(Math.min(width, height),
                Math.max(width, height));
    }


    public final void configureParameters() {
        aspectRatio = getDeviceAspectRatio();
        Parameters parameters = camera.getParameters();
        supportedPreviewSizes.clear();
        // temp starts at 10, so the first size whose ratio differs by less than 10 is kept, and
        // later sizes replace it only with a strictly smaller difference. Example on a 1080x1920
        // screen: target 1920/1080 ≈ 1.778; 1280x960 gives 1.333 (difference 0.444), while
        // 1920x1080 gives 1.778 (difference 0) and wins.
        float temp = 10;
        for (Size size : parameters.getSupportedPreviewSizes()) {
            int w = Math.min(size.width, size.height);
            int h = Math.max(size.width, size.height);
            supportedPreviewSizes.addSize(new CameraSize(w, h));
            // Keep the preview size whose ratio is closest to the screen's
            float radio_get = (float) size.width / size.height;
            float radio_set = (float) screenHeight / screenWidth;
            float radio_value_temp = Math.abs(radio_get - radio_set);
            if (previewSize == null) {
                previewSize = size;
            }
            if (temp > radio_value_temp) {
                temp = radio_value_temp;
                previewSize = size;
            }
        }
        supportedPictureSizes.clear();
        for (Size size : parameters.getSupportedPictureSizes()) {
            int w = Math.min(size.width, size.height);
            int h = Math.max(size.width, size.height);
            supportedPictureSizes.addSize(new CameraSize(w, h));
        }


        // The size actually applied comes from getOptimalSize over sizes matching the device
        // ratio; the closest-ratio pick above only supplies the Camera.Size object whose width and
        // height are overwritten below.
        CameraSize previewSize = getOptimalSize(supportedPreviewSizes.getSizes(aspectRatio));
        // Takes the last size in the set's order for this ratio; if the camera has none, last()
        // throws and setupPreview releases the camera.
        CameraSize pictureSize = (CameraSize) supportedPictureSizes.getSizes(aspectRatio).last();
        // Sizes are stored in portrait form, but the camera parameters take the longer side as
        // width, so max and min swap the sides back.
        parameters.setPreviewSize(Math.max(previewSize.getWidth(), previewSize.getHeight()), Math.min(previewSize.getWidth(), previewSize.getHeight()));
        parameters.setPictureSize(Math.max(pictureSize.getWidth(), pictureSize.getHeight()), Math.min(pictureSize.getWidth(), pictureSize.getHeight()));
        this.previewSize.width = Math.max(previewSize.getWidth(), previewSize.getHeight());
        this.previewSize.height = Math.min(previewSize.getWidth(), previewSize.getHeight());

        parameters.setRotation(90);
        parameters.setJpegQuality(100);
        parameters.setPictureFormat(ImageFormat.JPEG);
        List<String> supportedFocusMode = parameters.getSupportedFocusModes();
        // Only "auto" is chosen; if the camera does not list it, the current focus mode is kept.
        for (String mode : supportedFocusMode) {
            if (mode.equals("auto")) {
                parameters.setFocusMode(mode);
                break;
            }
        }
        camera.setParameters(parameters);
    }

    /**
     * Stops the preview first so previewing is cleared, then detaches the callback and releases;
     * the null lets every later camera check skip it.
     */
    public void releaseCamera() {
        if (camera != null) {
            stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    public void startPreview() {
        if (camera != null) {
            camera.startPreview();
            if (hasAutoFocus) {
                // Starts the focus loop: onAutoFocus schedules run 500 ms later, and run calls
                // autoFocus again, repeating until camera is null.
                camera.autoFocus(this);
            }
            previewing = true;
        }
    }

    public void setContinuousFocus() {
        if (camera != null) {
            camera.cancelAutoFocus();
            Parameters parameters = this.camera.getParameters();
            parameters.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            this.camera.setParameters(parameters);
            this.camera.autoFocus(new AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    if (success) {
                        // 对焦成功
                        Toast.makeText(getContext(), "对焦成功", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Opens the first camera whose facing equals cameraFacing and returns. If none matches, camera
     * is left unchanged, which is null after releaseCamera; a failed open also leaves it null.
     */
    public void openCamera() {
        int n = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < n; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == cameraFacing) {
                try {
                    this.camera = Camera.open(i);
                } catch (Exception e) {
                    if (camera != null) {
                        camera.release();
                        camera = null;
                    }
                }
                return;
            }
        }

    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // Ignores success and always re-arms focus through run after 500 ms, so focusing repeats
        // for as long as the preview lasts.
        postDelayed(this, 500);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        stopPreview();
        setupPreview();

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Releasing first keeps a camera left open by an earlier surface from staying held
            // while another is opened.
            releaseCamera();
            openCamera();
        } catch (Exception e) {
            camera = null;
        }
    }

    public void switchCamera(int id) {
        try {
            cameraFacing = id;
            // Releases before opening, since the new facing may map to another camera id; the
            // preview is then rebuilt at once rather than waiting for surfaceChanged.
            releaseCamera();
            openCamera();
            stopPreview();
            setupPreview();
        } catch (Exception e) {
            camera = null;
        }
    }

    @Override
    public void run() {
        if (camera != null) {
            try {
                camera.autoFocus(this);
            } catch (Exception e) {
                releaseCamera();
            }
        }
    }


    /**
     * Moves zoomRatio by whole steps, refusing to go below 1 or to step up once it is past the
     * value from getPictureMaxZoom, then passes the whole-number value to setZoom.
     */
    public void setZoomRatios(boolean isAdd) {
        float max = getPictureMaxZoom();
        if (isAdd) {
            if (zoomRatio > max) {
                return;
            } else {
                zoomRatio = zoomRatio + 1;
            }
        } else {
            if (zoomRatio <= 1) {
                return;
            } else {
                zoomRatio = zoomRatio - 1;
            }
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.isZoomSupported()) {
            List<Integer> ratios = parameters.getZoomRatios();
            int index = 0;
            while (index < ratios.size() - 1 && ratios.get(index) < zoomRatio * 100) {
                index++;
            }
            parameters.setZoom(index);
            camera.setParameters(parameters);
        }
    }

    // Largest supported zoom ratio, divided by 100
    public float getPictureMaxZoom() {
        // Example: a last entry of 350 gives 3.5, which rounds to 4; without zoom support this
        // returns 1.
        List<Integer> zoomRatios = getAllZoomRatio();
        if (zoomRatios == null) {
            return 1;
        } else {
            return Math.round(zoomRatios.get(zoomRatios.size() - 1) / (float) 100);
        }
    }

    /**
     * Needs an open camera; returns null rather than an empty list when zoom is unsupported.
     */
    public List<Integer> getAllZoomRatio() {
        Camera.Parameters parameter = camera.getParameters();
        if (parameter.isZoomSupported()) {
            List<Integer> zoomRatios = parameter.getZoomRatios();
            return zoomRatios;
        } else {
            return null;
        }
    }


    /**
     * Returns the first size in set order that covers the view on both sides, otherwise the last
     * size, or the view's own size when the set is null or empty. Example: a 1080x1920 view with
     * sizes 720x1280 and 1080x1920 skips the first and returns the second.
     */
    public final CameraSize getOptimalSize(SortedSet<CameraSize> sizes) {
        int desiredWidth;
        int desiredHeight;
        final int surfaceWidth = getWidth();
        final int surfaceHeight = getHeight();
        // isRotated is given cameraFacing, so the desired sides swap only when that value is 1 or
        // 3.
        if (isRotated(cameraFacing)) {
            desiredWidth = surfaceHeight;
            desiredHeight = surfaceWidth;
        } else {
            desiredWidth = surfaceWidth;
            desiredHeight = surfaceHeight;
        }
        CameraSize result = new CameraSize(desiredWidth, desiredHeight);
        if (sizes == null || sizes.isEmpty()) {
            return result;
        }
        Iterator iterator = sizes.iterator();
        while (iterator.hasNext()) {
            result = (CameraSize) iterator.next();
            if (desiredWidth <= result.getWidth() && desiredHeight <= result.getHeight()) {
                return result;
            }
        }
        return result;
    }

    public final boolean isRotated(int orientationDegrees) {
        switch (orientationDegrees) {
            case 1:
            case 3:
                return true;
            default:
                return false;
        }
    }
}
