/*
 * Reads QR codes either live from the camera preview or from one image picked through
 * ImageSelector, then acts on the decoded text. Camera setup follows the surface lifecycle.
 * onResume builds a new CameraManager and opens the camera right away if the surface still exists;
 * otherwise it waits for surfaceCreated. initCamera opens the driver and creates the
 * CaptureHandler, and onPause tears both down. Both input paths end in handleDecodeText. It either
 * returns the text to the caller when type is "black", or opens a profile or web page and
 * finishes. resultHandler asks the camera to focus on resume and on each tap on the preview.
 */
package com.gardevo.zhxy.new_version.z_xing.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.gardevo.zhxy.R;
import com.gardevo.zhxy.activity.AttributeCardFriendActivity;
import com.gardevo.zhxy.new_version.activity_web.ActivityWebTitle;
import com.gardevo.zhxy.new_version.activity_zcode.ActivityZCode;
import com.gardevo.zhxy.new_version.z_xing.view.ViewfinderView;
import com.gardevo.zhxy.utils.LogUtil;

import app.base.BaseImmersiveActivity;
import app.card.BusinessCardManager;
import app.localimage.ui.MediaItem;
import com.app.lib.module.imageselect.ImageSelector;
import com.app.lib.module.scan.camera.CameraManager;
import com.app.lib.module.scan.decode.BeepManager;
import com.app.lib.module.scan.decode.CaptureHandler;
import com.app.lib.module.scan.decode.DecodeState;
import com.app.lib.module.scan.decode.InactivityTimer;
import com.app.lib.module.scan.decode.ShareItemClickListener;
import com.app.lib.module.scan.hint.DecodeHints;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * Opens the camera to scan QR codes, or decodes a QR code from a picked image,
 * and handles the decoded text.
 */
public final class CaptureActivity extends BaseImmersiveActivity implements
        SurfaceHolder.Callback
{


    static {
        CaptureActivity.class.getSimpleName();
    }

    /**
     * Null whenever the camera is not initialized; reset in onResume and onPause, and created in
     * initCamera.
     */
    public CaptureHandler decodeThread;
    public ViewfinderView viewfinderView;
    public ImageButton backButton;
    public ImageView lightSwitchView;
    public ImageView selectImageView;
    /**
     * True between surfaceCreated and surfaceDestroyed. onResume uses it to choose between opening
     * the camera at once and waiting for the callback.
     */
    public boolean hasSurface;
    public Collection<BarcodeFormat> decodeFormats;
    public Map<DecodeHintType, ?> decodeHints;
    public String characterSet;
    public InactivityTimer inactivityTimer;
    public BeepManager beepManager;

    public CameraManager cameraManager;
    /**
     * Cached by turnOnFlash and reused by turnOffFlash, so turning the torch off depends on an
     * earlier turnOnFlash.
     */
    public Camera camera;
    public Camera.Parameters cameraParameters;
    /**
     * Checked in onPause so the torch is switched off before the camera driver closes.
     */
    public boolean isTorchOn = false;
    /**
     * Taken from the "type" extra set by start. "black" makes the activity return the decoded text
     * instead of navigating.
     */
    public String type;


    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getDecodeHandler() {
        return decodeThread;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // Keeps the screen on while the preview is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.capture);
        this.setBlackFull();
        this.setAndroidNativeLightStatusBar(this, false);


        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);


        backButton = (ImageButton) this.findViewById(R.id.capture_imageview_back);
        selectImageView = this.findViewById(R.id.selectImageView);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        type = getIntent().getStringExtra("type");

        lightSwitchView = (ImageView) findViewById(R.id.imgOpenLine);
        lightSwitchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isTorchOn) {
                    turnOffFlash();
                } else {
                    turnOnFlash();
                }
            }
        });

        LinearLayout toMayZcode = (LinearLayout) findViewById(R.id.toMayZcode);
        toMayZcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityZCode.start(CaptureActivity.this, BusinessCardManager.getInstance().getUserInfo().userId);
            }
        });

        selectImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single selection of at most one image, with a camera option. The request code
                // 123 is matched in onActivityResult.
                ImageSelector.getInstance()
                        .setSelectMode(0)
                        .setMaxCount(1)
                        .setRequestCode(123)
                        .setShowCamera(true)
                        .start(CaptureActivity.this);
            }
        });


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 获取返回的图片列表
        if (requestCode == 123) {

            if (resultCode == RESULT_OK) {

                // The double cast turns the selector's list into a MediaItem list without a
                // runtime element check.
                ArrayList<MediaItem> bean = (ArrayList<MediaItem>) (ArrayList) ImageSelector.getInstance().getSelectedImages();
                // An empty selection does nothing; only the first item is decoded.
                if (bean.size() > 0) {

                    MediaItem zeroBean = (MediaItem) bean.get(0);

                    try {
                        // Decoding runs off the UI thread. The progress dialog opens in
                        // onPreExecute and closes in onPostExecute, both on the UI thread.
                        new AsyncTask<String, String, String>() {
                            @Override
                            public void onPreExecute() {
                                super.onPreExecute();
                                showProgressDialog("");
                            }

                            @Override
                            public String doInBackground(String... strings) {

                                // decodeFile returns null for a file it cannot read; decodeBitmap
                                // then returns null, which becomes an empty string.
                                Bitmap bit = BitmapFactory.decodeFile(zeroBean.getPath());

                                Result result = decodeBitmap(bit);


                                // An empty string tells onPostExecute that decoding failed.
                                if (result == null)
                                    return "";
                                else
                                    return result.getText();

                            }

                            @Override
                            public void onPostExecute(String s) {
                                super.onPostExecute(s);
                                closeProgressDialog();
                                if (!TextUtils.isEmpty(s)) {
                                    LogUtil.info("znh_code", "@" + s);
                                    handleDecodeText(s);
                                } else {
                                    showToast("解析失败");
                                }
                            }
                        }.execute();
                    } catch (Exception e) {
                        // Catches only exceptions raised while creating or starting the task;
                        // errors inside doInBackground do not reach this block.
                        showToast("解析失败");
                    }


                }

            }
        }
    }

    public final void turnOnFlash() {
        // The camera is fetched from the manager each time, because onResume replaces the manager.
        camera = cameraManager.getCamera();
        cameraParameters = camera.getParameters();
        cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(cameraParameters);
        camera.startPreview();
        isTorchOn = true;
    }


    public final void turnOffFlash() {
        // Reuses the parameters and camera saved by the last turnOnFlash.
        cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(cameraParameters);
        isTorchOn = false;
    }


    /**
     * Starts the scanner for a result. When type is "black", the decoded text comes back under the
     * "context" extra with reqCode.
     */
    public static void start(Fragment act, String type, int reqCode) {
        Intent intent = new Intent(act.getContext(), CaptureActivity.class);
        intent.putExtra("type", type);
        act.startActivityForResult(intent, reqCode);
    }

    public static void start(Activity act, String type, int reqCode) {
        Intent intent = new Intent(act, CaptureActivity.class);
        intent.putExtra("type", type);
        act.startActivityForResult(intent, reqCode);
    }


    @Override
    public void onResume() {
        super.onResume();

        // A fresh manager is created on every resume, since onPause closes the previous driver.
        cameraManager = new CameraManager(getApplication());

        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        viewfinderView.setCameraManager(cameraManager);


        // Cleared so that initCamera builds a new CaptureHandler for the camera it opens.
        decodeThread = null;

        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // If the surface is still alive, surfaceCreated will not fire again, so the camera is
        // opened here.
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
        }

        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the preview asks the camera to focus again.
                resultHandler.sendEmptyMessage(0);
            }
        });


        beepManager.prepare();
        inactivityTimer.onResume();

        DecodeState decodeState = DecodeState.NONE;
        decodeFormats = null;
        characterSet = null;

        // First focus request; resultHandler skips it while cameraManager is null.
        resultHandler.sendEmptyMessage(0);

    }

    @Override
    public void onPause() {
        // The torch is switched off while the camera is still open, before closeDriver below.
        if (isTorchOn) {
            turnOffFlash();
        }

        // The decode handler is stopped before the camera driver closes.
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
        }
        inactivityTimer.onPause();
        beepManager.close();

        cameraManager.closeDriver();
        // Without a surface the callback is still registered; removing it stops a later
        // surfaceCreated from opening the camera while the activity is paused.
        if (!hasSurface) {
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guard so the camera is set up once per surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next onResume then registers the callback and waits instead of opening the camera at
        // once.
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    /**
     * A valid barcode has been found, so give an indication of success and
     * handle the result.
     *
     * @param rawResult The contents of the barcode.
     * @param barcode   A bitmap of the captured image.
     * @param scaleFactor amount by which thumbnail was scaled
     */
    public void handleDecode(Result rawResult, Bitmap barcode,
                             float scaleFactor) {
        inactivityTimer.onActivity();
        // A null bitmap means no captured frame. In that case only the inactivity timer is reset
        // and no beep or navigation follows.
        boolean fromLiveScan = barcode != null;
        if (fromLiveScan) {

            beepManager.playBeep();

            LogUtil.info("znh_seach", "" + rawResult.getText());


            String str = rawResult.getText();

            handleDecodeText(str);
        }
    }

    public final void handleDecodeText(String str) {

        // For "black", the text is put under "context" on the launching intent and returned with
        // RESULT_OK.
        if (type.equals("black")) {
            // 回传黑板信息
            Intent intent = getIntent();
            intent.putExtra("context", str);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {

            Uri uri = Uri.parse(str);

            // Uri.getBooleanQueryParameter treats "0" or "false" as false. So
            // "?scanType=1&userId=42" opens card 42, while "?scanType=0&userId=42" skips this
            // branch and reaches the userId check below.
            if (uri.isHierarchical() && uri.getBooleanQueryParameter("scanType", false)) {

                if (uri.getQueryParameter("scanType").equals("1")) {
                    String puserId = uri.getQueryParameter("userId");
                    try {
                        // A missing or non-numeric userId makes parseInt throw; the failure toast
                        // is shown and the activity still finishes.
                        AttributeCardFriendActivity.start(this, Integer.parseInt(puserId), false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("解析失败");
                    }

                } else if (uri.getQueryParameter("scanType").equals("2")) {
                    // scanType 2 and any other truthy value both open the full scanned text as a
                    // web page.
                    ActivityWebTitle.toWebLocation(this, str, 1);

                } else {
                    ActivityWebTitle.toWebLocation(this, str, 1);
                }

            } else if (uri.isHierarchical() && uri.getBooleanQueryParameter("userId", false)) {
                String puserId = uri.getQueryParameter("userId");
                try {
                    AttributeCardFriendActivity.start(this, Integer.parseInt(puserId), false);
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("解析失败");
                }

            } else {


                // Any text that matches no branch above is handed to the web page opener.
                ActivityWebTitle.toWebLocation(this, str, 1);

            }


            // Every non-"black" branch finishes the scanner, including the ones that show a
            // failure toast.
            finish();
        }
    }

    /**
     * Bound to the main looper because the activity is created on the main thread. It ignores the
     * message contents and only requests focus.
     */
    public Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (cameraManager != null) {
                cameraManager.requestFocus();
            }
        }
    };

    /**
     * Initialize the camera.
     *
     * @param surfaceHolder The surface object which the camera will draw
     *                      preview frames into.
     */
    public final void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // Returns early when the camera is already open, so a second call from onResume or
        // surfaceCreated does not reopen it.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (decodeThread == null) {
                decodeThread = new CaptureHandler(this,
                        decodeFormats, decodeHints, characterSet,
                        cameraManager);
            }

        } catch (IOException ioe) {
            // I/O and runtime failures from opening the camera both lead to the same error dialog.
            showCameraError();
        } catch (RuntimeException e) {
            showCameraError();
        }
    }

    public final void showCameraError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(this.getString(R.string.app_name));
        builder.setMessage(getString(R.string.msg_camera_framework_bug));
        // The OK button and cancelling the dialog share the same ShareItemClickListener handling.
        builder.setPositiveButton(R.string.button_ok,
                new ShareItemClickListener(this));
        builder.setOnCancelListener(new ShareItemClickListener(this));
        builder.show();
    }

    /**
     * 解析二维码图片
     */
    public static Result decodeBitmap(Bitmap srcBitmap) {
        Result result = null;
        if (srcBitmap != null) {
            // 获取像素值

            int width = srcBitmap.getWidth();
            int height = srcBitmap.getHeight();

            // One ARGB int per pixel. For example, a 1080×1920 image needs 2,073,600 ints, about 8
            // MB.
            int[] pixels = new int[width * height];

            // A stride equal to width packs the rows one after another, which is the layout
            // RGBLuminanceSource expects.
            srcBitmap.getPixels(pixels, 0, width, 0, 0, width,
                    height);
            RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
            // 进行二值化处理
            BinaryBitmap binaryBitmap = new BinaryBitmap(
                    new HybridBinarizer(source));
            QRCodeReader reader = new QRCodeReader();
            try {
                // Only QR codes are read here, using the shared hints from DecodeHints.
                result = reader.decode(binaryBitmap, DecodeHints.getHints());

            } catch (NotFoundException e) {
                e.printStackTrace();
            } catch (ChecksumException e) {
                e.printStackTrace();
            } catch (FormatException e) {
                e.printStackTrace();
            }

        }
        return result;

    }


}
