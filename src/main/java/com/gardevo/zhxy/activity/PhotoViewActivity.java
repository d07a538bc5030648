/*
 * Shows one image full-screen in a zoomable view and lets the user save a copy of a remote image
 * into the app's image folder. The path comes from the "path" extra, and the load callback hides
 * the progress bar once it hands over a drawable. A tap on the image or on the back control closes
 * the screen. A finished download stores its file in downloadedFile and then posts message 1 to
 * scanHandler, which closes the progress dialog and asks the media scanner to index that file. A
 * failed download posts 0, which only closes the dialog.
 */
package com.gardevo.zhxy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.widget.imageviw_sc.PhotoView;

import app.base.BaseActivity2;
import app.common.StoragePaths;
import app.common.api.download.DownloadManager;
import app.progress.gesture.OnFlingListener;
import app.progress.gesture.OnMatrixChangeListener;
import app.progress.gesture.OnPhotoTapListener;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

/**
 * 图片查看器
 */

public class PhotoViewActivity extends BaseActivity2 {

    public PhotoView photoView;
    public ProgressBar progressBar;
    public ImageView downloadButton;
    public String imagePath;
    public File downloadedFile;
    /**
     * Created with no explicit looper, so it uses the looper of the thread that constructs the
     * activity, which is the main thread. Message 1 means downloadedFile has just been set; any
     * other value only closes the dialog.
     */
    public Handler scanHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
           super.handleMessage(msg);
            closeProgressDialog();
            if (msg.what == 1) {
                sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" +   downloadedFile.getPath())));
            }
        }
    };

    /**
     * Always sets "net" to true, so screens opened through this helper take the first branch in
     * onCreate.
     */
    public static void start(Context cotnext, String filePath) {
        Intent intent = new Intent(cotnext, PhotoViewActivity.class);
        intent.putExtra("path", filePath);
        intent.putExtra("net", true);
        cotnext.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        imagePath = getIntent().getStringExtra("path");
        // Defaults to false when the extra is absent; both branches below build the same load
        // chain with the same callback.
        boolean isNet = getIntent().getBooleanExtra("net", false);
        Matrix mCurrentDisplayMatrix = new Matrix();
        photoView = findViewById(R.id.photo_view);
        downloadButton = findViewById(R.id.btnDownFile);

        photoView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Applies an identity matrix before any drawable is set.
        photoView.applyDisplayMatrix(mCurrentDisplayMatrix);
        photoView.setOnMatrixChangeListener(new MatrixChangeListener());
        photoView.setOnPhotoTapListener(new PhotoTapListener());
        photoView.setOnSingleFlingListener(new SingleFlingListener());
        progressBar = findViewById(R.id.progress);
        if (isNet) {
            // The anonymous target hides the spinner when the image or the error drawable is
            // delivered.
            com.bumptech.glide.Glide.with(this)
                    .load(imagePath)
                    .error(R.mipmap.img_loading_err)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable drawable, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                            progressBar.setVisibility(View.GONE);
                            photoView.setImageDrawable(drawable);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            progressBar.setVisibility(View.GONE);
                            photoView.setImageDrawable(errorDrawable);
                        }
                    });
        } else {
            com.bumptech.glide.Glide.with(this)
                    .load(imagePath)
                    .error(R.mipmap.img_loading_err)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable drawable, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                            progressBar.setVisibility(View.GONE);
                            photoView.setImageDrawable(drawable);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            progressBar.setVisibility(View.GONE);
                            photoView.setImageDrawable(errorDrawable);
                        }
                    });
        }

        findViewById(R.id.photo_view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadImage(imagePath);
            }
        });
    }

    public class MatrixChangeListener implements OnMatrixChangeListener {
        @Override
        public void onRectChanged(RectF rect) {

        }
    }

    /**
     * Returning true reports every fling as consumed.
     */
    public class SingleFlingListener implements OnFlingListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            return true;
        }

    }

    public class PhotoTapListener implements OnPhotoTapListener {

        @Override
        public void onImageMove(ImageView view, float x, float y) {
            float xPercentage = x * 100f;
            float yPercentage = y * 100f;
        }
    }


    public final void downloadImage(String imagePath){
        if (!imagePath.startsWith("http")){
            return;
        }

        String[] fileNames = imagePath.split("/");
        String fileRoot = StoragePaths.getImageRoot(this);
        // Root and name are joined with no separator added, so the root must already end with one.
        String fileLocation = fileRoot + fileNames[fileNames.length-1];
        File localFile = new File(fileLocation);
        // An existing file of the same name counts as already downloaded, even if its contents
        // differ.
        if (localFile.exists()){
            showToast(getString(R.string.down_finish));
            return;
        }

        // The dialog is closed only through scanHandler, so both callbacks below must post a
        // message.
        showProgressDialog(null);
        DownloadManager.getInstance().download(imagePath, fileRoot, fileNames[fileNames.length - 1],  new DownloadManager.DownloadCallback() {
            @Override
            public void onDownloadSuccess(File file) {
                showToast(getString(R.string.down_finish));
                downloadedFile = file;
                // downloadedFile is assigned before the message is sent, so the handler reads the
                // new file.
                scanHandler.sendEmptyMessage(1);
            }

            @Override
            public void onDownloading(int progess) {

            }

            @Override
            public void onDownloadFailed(Exception exception) {
                showToast(getString(R.string.download_err));
                scanHandler.sendEmptyMessage(0);
            }
        });
    }
}
