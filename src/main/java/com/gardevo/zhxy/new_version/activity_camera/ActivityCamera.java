/*
 * Capture screen where a short tap on the shutter takes a photo and holding it longer than 1.5 s
 * records a video with a per-second progress ring. The send button adds the captured MediaItem to
 * SelectionManager and returns RESULT_OK. Layout and setup run only once camera, storage and audio
 * permissions are all granted, either in onCreate or after the permission dialog, and a denial
 * closes the screen. longPressHandler starts recording, and timerHandler then ticks once a second
 * until the limit is passed or the shutter is released. captureController's callback switches to
 * the result view, and retake returns to the record view.
 */
package com.gardevo.zhxy.new_version.activity_camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.gardevo.zhxy.R;

import app.base.BaseActivity;
import app.common.core.service.ImageCompressor;
import com.gardevo.zhxy.widget.RoundProgressBar;
import app.core.common.media.camera.ShareItem;
import imageselect.SelectionManager;
import app.localimage.ui.MediaItem;
import app.userinfo.ImageUtil;

import java.io.File;

/**
 * 相机页面，也用于录像
 */

public class ActivityCamera extends BaseActivity {
    public ImageView reTakeButton;
    public ImageView clickCameraButton;
    public VideoCameraView cameraPreview;
    public ImageView takePhotoButton;
    public ImageView changeCameraButton;
    public ImageView sendPhotoButton;
    public RoundProgressBar progressView;
    public TextView recordTimeText;
    public VideoView videoPlayer;


    public ShareItem captureController;
    /**
     * One result object is reused across retakes. Each capture overwrites its path and size, and
     * send hands over this same instance.
     */
    public MediaItem resultData = new MediaItem();

    public int permissionRequestCode = 111;

    /**
     * Time of the last ACTION_DOWN on the shutter; UP and CANCEL compare against it to tell a tap
     * from a hold.
     */
    public long recordStartTime = 0;
    /**
     * Fires 1500 ms after the shutter goes down unless the press ends first. keepRecording is set
     * back to true here because stopRecording leaves it false after an earlier take.
     */
    public Handler longPressHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            captureController.startRecord();

            recordTimeText.setVisibility(View.VISIBLE);
            recordSeconds = 0;
            keepRecording = true;
            recordTimeText.setText(recordSeconds + " s");

            scheduleTick();
        }
    };
    public int recordSeconds = 0;
    public int progress = 0;
    /**
     * Gates the tick chain: scheduleTick only queues the next tick while this is true.
     */
    public  boolean keepRecording = true;
    public Handler timerHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            recordSeconds ++;

            // 计算每秒应该增长的进度 = 1 / 总的时长

            progress = 100 * recordSeconds / captureController.maxDuration;
            // This is the integer percent of the limit reached. With maxDuration 10, after 3 ticks
            // progress is 100*3/10 = 30. The clamp matters on the last tick, when recordSeconds is
            // one past the limit and gives 110.
            if(progress > 100){
                progress = 100;
            }
            progressView.setProgress(progress);
            recordTimeText.setText(recordSeconds + " s");

            // Recording stops on the tick where recordSeconds exceeds maxDuration, for example at
            // 11 with a limit of 10; otherwise the next tick is queued.
            if(recordSeconds > captureController.maxDuration){
                captureController.stopRecord();
            }else{
                scheduleTick();
            }
        }
    };

    /**
     * Holds the path of the last photo: first the saved bitmap, then the compressed file once
     * compression succeeds.
     */
    public String filePath = "";


    /**
     * 判断是否用摄像头权限
     */
    public static boolean hasCameraPermissions(Context context){
        int rc1 = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
        int rc2 = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int rc3 = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);

        // All three must be granted; if any one is missing, onCreate asks for permission.
        return rc1 == PackageManager.PERMISSION_GRANTED
                && rc2 == PackageManager.PERMISSION_GRANTED
                && rc3 == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The request code is not checked. The grants are read again, so a partial grant closes
        // the screen just like a full denial.
        if(!hasCameraPermissions(this)){
            // 关闭当前页面
            finish();
        }else{
            setContentView(R.layout.activity_camera);

            initView();
            initEvent();
            initData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hitTitleLayout();

        // 判断是否要有摄像头权限
        if(!hasCameraPermissions(this)){
            androidx.core.app.ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO
                    },
                    permissionRequestCode
            );
        }else{
            setContentView(R.layout.activity_camera);

            // initView must come before initEvent, which attaches listeners to the views it looked
            // up. initData creates captureController, which the shutter listener only uses once
            // touched.
            initView();
            initEvent();
            initData();
        }
    }

    public final void initView(){
        reTakeButton = findViewById(R.id.reTake);
        clickCameraButton = findViewById(R.id.clickCamera);
        cameraPreview = findViewById(R.id.camearVideo);
        takePhotoButton = findViewById(R.id.takePhoto);
        changeCameraButton = findViewById(R.id.changeCamera);
        sendPhotoButton = findViewById(R.id.sendPhoto);
        progressView = findViewById(R.id.cameraProgress);
        recordTimeText = findViewById(R.id.recordTime);
        videoPlayer = findViewById(R.id.videoView);


    }

    public void stopRecording(){
        keepRecording = false;
        // Removing the pending tick keeps the counter from advancing after recording ends.
        timerHandler.removeMessages(0);
    }


    public void scheduleTick() {
        // Clearing first keeps at most one tick queued, even when this is called twice in a row.
        timerHandler.removeMessages(0);

        if (keepRecording) {
            timerHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Without this, a still-pending long press would call startRecord after the screen is
        // gone.
        longPressHandler.removeMessages(0);
        stopRecording();

        // 注销相机
        if (cameraPreview != null) {
            // cameraPreview stays null when permissions were refused, because initView never ran.
            cameraPreview.releaseCamera();
        }
    }


    public final void initEvent(){

        cameraPreview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // 触碰屏幕任意地方，启动自动聚焦
                cameraPreview.setContinuousFocus();

                // Returning false leaves the touch unconsumed, so the preview's own handling
                // continues after focus is requested.
                return false;
            }
        });

        clickCameraButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // For a tap, UP comes within 1500 ms of DOWN, so it removes the queued long press
                // and takes a photo. For a hold, the long press has already started recording and
                // UP stops it.
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    recordStartTime = System.currentTimeMillis();
                    longPressHandler.sendEmptyMessageDelayed(0,1500);
                }else if(event.getAction() == MotionEvent.ACTION_CANCEL){
                    // CANCEL only stops a recording already under way; a short cancelled press
                    // takes no photo.
                    longPressHandler.removeMessages(0);
                    if(System.currentTimeMillis() - recordStartTime > 1500){
                        stopRecording();
                        captureController.stopRecord();
                    }
                }else if(event.getAction() == MotionEvent.ACTION_UP){

                    longPressHandler.removeMessages(0);
                    long clickIntervalTime = System.currentTimeMillis() - recordStartTime;
                    if(clickIntervalTime > 1500){
                        stopRecording();
                        captureController.stopRecord();

                    }else{
                        captureController.takePhoto();
                    }


                }


                // Consuming every event keeps UP and CANCEL coming to this listener after DOWN.
                return true;
            }
        });


        changeCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any facing other than front switches to front.
                if(cameraPreview.getCameraFrom() == Camera.CameraInfo.CAMERA_FACING_FRONT){
                    cameraPreview.switchCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
                }else{
                    cameraPreview.switchCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
                }
            }
        });

        sendPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 发送拍摄的视频或者照片
                SelectionManager.getInstance().addMedia(resultData);

                // Whatever was captured last is added; the caller gets RESULT_OK with no data
                // intent.
                setResult(Activity.RESULT_OK);

                finish();
            }
        });

        reTakeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重拍（切换到相机页面）
                showRecordState();
            }
        });
    }

    public final void initData(){
        videoPlayer.setMediaController(new MediaController(this));

        captureController = new ShareItem(this, cameraPreview);
        captureController.setCallback(new ShareItem.CaptureCallback() {
            @Override
            public void onPhotoTaken(final Bitmap bmp) {

                takePhotoButton.setImageBitmap(bmp);

                // The uncompressed path is stored at once, so sending before compression finishes
                // sends the original file. Width and height are only set when compression
                // succeeds.
                final String commipPath = ImageUtil.saveBitmap(ActivityCamera.this,bmp);
                filePath = commipPath;
                resultData.setPath(filePath);

                ImageCompressor.compress(ActivityCamera.this,commipPath,new top.zibin.luban.OnCompressListener(){

                    @Override
                    public void onStart() {
                        ActivityCamera.this.showProgressDialog(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error, filePath and resultData keep the uncompressed path.
                        ActivityCamera.this.closeProgressDialog();
                    }

                    @Override
                    public void onSuccess(File file) {
                        ActivityCamera.this.closeProgressDialog();

                        filePath = file.getPath();
                        resultData.setPath(filePath);
                        resultData.setWidth(bmp.getWidth());
                        resultData.setHeight(bmp.getHeight());

                    }
                });
                // 切换到结果视图
                showResultState();
            }

            @Override
            public void onVideoRecorded(String filePath) {

                resultData.setPath(filePath);
                // Duration is the whole seconds counted by timerHandler ticks, not a length
                // measured from the file.
                resultData.setDuration(recordSeconds);
                resultData.setWidth(cameraPreview.getW());
                resultData.setHeight(cameraPreview.getH());

                cameraPreview.stopPreview();
                // The preview is shrunk to 1×1 instead of hidden, so the view stays in the layout
                // while the video player plays the recording; showRecordState restores
                // MATCH_PARENT.
                ViewGroup.LayoutParams layoutParams = cameraPreview.getLayoutParams();
                layoutParams.width = 1;
                layoutParams.height = 1;

                recordTimeText.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.VISIBLE);
                videoPlayer.setVideoPath(filePath);
                videoPlayer.start();


                // 切换视图
                showResultState();
            }
        });
    }

    public final void showResultState(){
        sendPhotoButton.setVisibility(View.VISIBLE);
        reTakeButton.setVisibility(View.VISIBLE);

        clickCameraButton.setVisibility(View.GONE);
        changeCameraButton.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
    }

    public final void showRecordState(){
        sendPhotoButton.setVisibility(View.GONE);
        reTakeButton.setVisibility(View.GONE);

        clickCameraButton.setVisibility(View.VISIBLE);
        changeCameraButton.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.VISIBLE);
        // Progress and the counter are reset so the next hold starts from zero, then playback
        // stops and the camera preview restarts.
        progressView.setProgress(0);
        progress = 0;
        recordSeconds = 0;
        videoPlayer.stopPlayback();
        videoPlayer.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = cameraPreview.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        cameraPreview.startPreview();
    }

}
