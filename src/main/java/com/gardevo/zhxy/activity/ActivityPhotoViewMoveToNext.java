/*
 * Shows one image full screen from the "path" extra in a PhotoView, with a progress bar visible
 * until Glide finishes. Glide loads the path whether or not the "net" extra is set, using the same
 * error image and the same target callbacks. Tapping the photo or the back view closes the
 * activity. Listeners for matrix changes, taps and flings are also attached to the PhotoView.
 */
package com.gardevo.zhxy.activity;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gardevo.zhxy.R;
import com.gardevo.zhxy.widget.imageviw_sc.PhotoView;

import app.base.BaseSimpleActivity;
import app.progress.gesture.OnFlingListener;
import app.progress.gesture.OnMatrixChangeListener;
import app.progress.gesture.OnPhotoTapListener;

public class ActivityPhotoViewMoveToNext extends BaseSimpleActivity {

    public PhotoView photoView;//图片
    public ProgressBar progressBar;

    /**
     * Created before 346 because getDisplayMatrix is given an existing Matrix instance as its
     * argument.
     */
    public android.graphics.Matrix matrix = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);

        String filePath = getIntent().getStringExtra("path");
        boolean isNet = getIntent().getBooleanExtra("net", false);


        matrix = new android.graphics.Matrix();

        photoView = (PhotoView) findViewById(R.id.photo_view);
        // A click anywhere on the photo finishes the activity, just like the back view at 391.
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        photoView.getDisplayMatrix(matrix);
        photoView.setOnMatrixChangeListener(new MatrixChangeListener());
        photoView.setOnPhotoTapListener(new PhotoTapListener());
        // The fling listener returns true for every fling.
        photoView.setOnSingleFlingListener(new SingleFlingListener());

        progressBar = (ProgressBar) findViewById(R.id.progress);

        if (isNet) {
            // Glide runs the load off the main thread and calls the target below when it finishes;
            // the img_loading_err resource set by error() is the errorDrawable passed to
            // onLoadFailed.
            Glide.with(this)
                    .load(filePath)
                    .error(R.mipmap.img_loading_err)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // The progress bar is hidden when an image arrives; if loading
                            // fails, the error image is shown and the bar is hidden too.
                            progressBar.setVisibility(View.GONE);
                            photoView.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            progressBar.setVisibility(View.GONE);
                            photoView.setImageDrawable(errorDrawable);
                        }
                    });
        } else {
            // Same request as the branch above; Glide accepts a local file path string as well as
            // a URL.
            Glide.with(this)
                    .load(filePath)
                    .error(R.mipmap.img_loading_err)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            progressBar.setVisibility(View.GONE);
                            photoView.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            progressBar.setVisibility(View.GONE);
                            photoView.setImageDrawable(errorDrawable);
                        }
                    });
        }

        // Gives a second way to close the viewer besides tapping the photo.
        findViewById(R.id.photo_view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public class MatrixChangeListener implements OnMatrixChangeListener {
        @Override
        public void onMatrixChanged(RectF rect) {
        }
    }

    public class PhotoTapListener implements OnPhotoTapListener {
        @Override
        public void onPhotoTap(ImageView view, float x, float y) {
            float xPercentage = x * 100f;
            float yPercentage = y * 100f;
        }
    }

    public class SingleFlingListener implements OnFlingListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Returns true to report every fling as handled.
            return true;
        }
    }
}
