package app.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;

/** The view that shows the camera preview: the open camera, its surface, and which camera (back or front) it is. */
public interface CameraHost {
    Camera getCamera();

    SurfaceHolder getSurfaceHolder();

    int getCameraFrom();
}
