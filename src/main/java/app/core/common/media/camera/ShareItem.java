/*
 * takePhoto and the recording pair ask CameraHost for the camera on every call, so they follow
 * whichever camera the host has open. The recorder field alone marks a recording in progress.
 * startRecord sets it; release, reached from a failed start or from stopRecord, clears it and
 * relocks the camera, so a new recording can then start. Results go to the callback set by
 * setCallback; with none set, nothing is reported.
 */
package app.core.common.media.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

import app.camera.CameraHost;
import app.common.StoragePaths;

/**
 * The capture controller of the camera screen: takes a photo (turned upright, mirrored for the
 * front camera) and records a short video into the app's video folder, at most maxDuration
 * seconds, on the camera that the host shows.
 */
public class ShareItem {

    public interface CaptureCallback {
        void onPhotoTaken(Bitmap bitmap);

        void onVideoRecorded(String filePath);
    }

    public int maxDuration = 10;

    private final Context context;
    private final CameraHost host;
    private CaptureCallback callback;
    private MediaRecorder recorder;
    private String videoPath;

    public ShareItem(Context context, CameraHost host) {
        this.context = context;
        this.host = host;
    }

    public void setCallback(CaptureCallback callback) {
        this.callback = callback;
    }

    public void takePhoto() {
        Camera camera = host.getCamera();
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, (data, cam) -> {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap == null || callback == null) {
                return;
            }
            Matrix matrix = new Matrix();
            boolean front = host.getCameraFrom() == Camera.CameraInfo.CAMERA_FACING_FRONT;
            // The JPEG arrives in sensor orientation. Turning it 90° for the back camera or 270°
            // for the front makes it upright in portrait, and the front picture is then mirrored
            // horizontally, as its preview is.
            matrix.postRotate(front ? 270 : 90);
            if (front) {
                matrix.postScale(-1, 1);
            }
            callback.onPhotoTaken(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        });
    }

    public void startRecord() {
        Camera camera = host.getCamera();
        // A non-null recorder means a recording is already running, so a second start is ignored.
        if (camera == null || recorder != null) {
            return;
        }
        File dir = new File(StoragePaths.getVideoDir(context));
        dir.mkdirs();
        videoPath = new File(dir, System.currentTimeMillis() + ".mp4").getAbsolutePath();
        // MediaRecorder can only use the camera once it is unlocked; release locks it again so the
        // preview can go on using it.
        camera.unlock();
        recorder = new MediaRecorder();
        recorder.setCamera(camera);
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // The orientation hint uses the same 270/90 rule as photos so that players show the video
        // upright.
        recorder.setOrientationHint(host.getCameraFrom() == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90);
        // maxDuration is in seconds and MediaRecorder wants milliseconds, so 10 becomes 10000.
        recorder.setMaxDuration(maxDuration * 1000);
        recorder.setOutputFile(videoPath);
        recorder.setPreviewDisplay(host.getSurfaceHolder().getSurface());
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // A failed prepare or start releases the recorder and relocks the camera, leaving
            // things as before the call, with no callback.
            release(camera);
        }
    }

    public void stopRecord() {
        Camera camera = host.getCamera();
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any frame was written; the file is not usable
            release(camera);
            new File(videoPath).delete();
            return;
        }
        release(camera);
        if (callback != null) {
            callback.onVideoRecorded(videoPath);
        }
    }

    /**
     * Every end of a recording comes here: the recorder is freed, the field cleared so startRecord
     * may run again, and the camera relocked when there is one.
     */
    private void release(Camera camera) {
        recorder.release();
        recorder = null;
        if (camera != null) {
            camera.lock();
        }
    }
}
