/*
 * Full-screen viewer for one image whose path or URL arrives in the "img" extra set by launch.
 * initView binds a zoomable PhotoView and attaches tap, fling and matrix listeners. initData then
 * loads the image with Glide while a progress bar is shown. A tap on the image closes the screen,
 * and the fling listener claims every single fling.
 */
package com.gardevo.zhxy.new_version.activity_chat_img;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gardevo.zhxy.R;
import com.gardevo.zhxy.utils.LogUtil;
import com.gardevo.zhxy.widget.imageviw_sc.PhotoView;

import app.base.BaseActivity2;
import app.progress.gesture.OnFlingListener;
import app.progress.gesture.OnMatrixChangeListener;
import app.progress.gesture.OnPhotoTapListener;

public class ActivitySingleImageView extends BaseActivity2 {
    /**
     * The path is stored under "img", the same name initData reads it back from.
     */
    public static void launch(Context context, String imgPath) {
        Intent intent = new Intent(context, ActivitySingleImageView.class);
        intent.putExtra("img", imgPath);
        context.startActivity(intent);
    }

    public PhotoView photoView;
    public String imagePath;
    public ProgressBar progressBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sc_simgle_image);
        initView();
        initData();
        initEvent();
    }

    public final void initView() {
        photoView = (PhotoView) findViewById(R.id.scImageView);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        // 获得图片的显示矩阵(从里面你可以得到图片的长宽、及缩放值)
        Matrix mCurrentDisplayMatrix = new Matrix();
        photoView.getDisplayMatrix(mCurrentDisplayMatrix);

        photoView.setOnMatrixChangeListener(new MatrixChangeListener());

        photoView.setOnPhotoTapListener(new PhotoTapListener());

        photoView.setOnSingleFlingListener(new FlingListener());
    }

    public final void initEvent() {
    }

    public final void initData() {
        imagePath = getIntent().getStringExtra("img");
        // The bar is shown before the request and hidden in both listener callbacks, so it
        // disappears on success or failure.
        progressBar.setVisibility(View.VISIBLE);
        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(imagePath);
        requestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                // Returning false lets Glide still apply its own handling to photoView, placing
                // the error or loaded drawable there.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        });
        requestBuilder.into(photoView);
    }

    //获取图片显示变换矩阵
    public class MatrixChangeListener implements OnMatrixChangeListener {

        @Override
        public void onRectChanged(RectF rect) {
        }
    }

    public class PhotoTapListener implements OnPhotoTapListener {
        @Override
        public void onImageMove(ImageView view, float x, float y) {
            // x and y are scaled to percentages only for logging, and only x is logged; the tap
            // always finishes the activity.
            float xPercentage = x * 100f;
            float yPercentage = y * 100f;
            LogUtil.info("xyz_imgsc", "xPercentage-=====" + xPercentage);
            ActivitySingleImageView.this.finish();
        }
    }

    public class FlingListener implements OnFlingListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Returning true reports every single fling as handled by this listener.
            return true;
        }
    }
}
