/*
 * Keeps three matrices: a base one fitting the picture centred in the view, a supplementary one
 * for the user's zoom and drag, and their product, which becomes the image matrix. Every change
 * runs through update, which rebuilds the product and reports the display rectangle. Each touch
 * goes to the gesture detector for drag and scale and to a platform GestureDetector for confirmed
 * taps and flings.
 */
package com.gardevo.zhxy.widget.imageviw_sc;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import app.progress.gesture.GestureListener;
import app.progress.gesture.OnFlingListener;
import app.progress.gesture.OnMatrixChangeListener;
import app.progress.gesture.OnPhotoTapListener;
import app.progress.gesture.TouchGestureDetector;

/**
 * An image view that fits its picture and lets the user pinch to zoom (1x to 4x) and drag it, on
 * the app's TouchGestureDetector. It reports the shown rectangle after each change, a tap with its
 * position as a fraction of the picture, and a single-finger fling.
 */
public class PhotoView extends AppCompatImageView implements GestureListener {

    /**
     * Upper limit of the supplementary x scale; the lower limit is 1, so the picture never shrinks
     * below its fitted size.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    /**
     * Rebuilt by update as base then supplementary, and reused so drawing allocates no matrix.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Reused by getDisplayRect, so callers get the same object, overwritten on the next call.
     */
    private final RectF displayRect = new RectF();
    private TouchGestureDetector touchDetector;
    private GestureDetector tapDetector;
    private OnMatrixChangeListener matrixChangeListener;
    private OnPhotoTapListener photoTapListener;
    private OnFlingListener singleFlingListener;

    public PhotoView(Context context) {
        super(context);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // setImageMatrix only takes effect with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        touchDetector = new TouchGestureDetector(context, this);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                // A tap becomes a fraction of the shown picture: with left 50 and width 200, a tap
                // at x 150 gives 0.5; taps outside the picture only reach performClick.
                if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    photoTapListener.onImageMove(PhotoView.this, (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                }
                return performClick();
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only flings that end with one finger reach the listener; false means not
                // handled.
                return singleFlingListener != null && e2.getPointerCount() == 1
                        && singleFlingListener.onFling(e1, e2, velocityX, velocityY);
            }
        });
    }

    public void setOnMatrixChangeListener(OnMatrixChangeListener listener) {
        this.matrixChangeListener = listener;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public void setOnSingleFlingListener(OnFlingListener listener) {
        this.singleFlingListener = listener;
    }

    /** Copies the user's zoom and move (without the fitting) into the given matrix. */
    public void getDisplayMatrix(Matrix matrix) {
        matrix.set(suppMatrix);
    }

    /** Applies a zoom and move such as getDisplayMatrix gave. */
    public void applyDisplayMatrix(Matrix matrix) {
        suppMatrix.set(matrix);
        update();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (suppMatrix == null) {
            // Called from the super constructor before this view's fields exist; onSizeChanged fits later.
            return;
        }
        // A new picture drops the user's zoom and move before it is fitted.
        suppMatrix.reset();
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Fitting needs the view's size, so it is redone whenever that changes.
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tap detector is fed first and on every event, so no short-circuit can skip it; the
        // event counts as handled if either detector took it.
        boolean tapped = tapDetector.onTouchEvent(event);
        return touchDetector.onTouchEvent(event) || tapped;
    }

    @Override
    public void onDrag(float dx, float dy) {
        // postTranslate moves in screen pixels, after the current zoom.
        suppMatrix.postTranslate(dx, dy);
        update();
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        float current = values[Matrix.MSCALE_X];
        // The total scale is clamped and only the ratio applied: at 3 with factor 2 the total caps
        // at 4, so the post scale is 4/3 about the focus point.
        float next = Math.max(1f, Math.min(MAX_SCALE, current * scaleFactor));
        suppMatrix.postScale(next / current, next / current, focusX, focusY);
        update();
    }

    /** The rectangle the picture covers now, or null without a picture. */
    public RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Uses the drawMatrix from the last update, which is the identity before any update runs.
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    private void fit() {
        Drawable drawable = getDrawable();
        baseMatrix.reset();
        // Without a picture, a laid-out view or a positive intrinsic width, the base stays the
        // identity.
        if (drawable != null && getWidth() > 0 && drawable.getIntrinsicWidth() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, getWidth(), getHeight());
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        update();
    }

    private void update() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
        RectF rect = getDisplayRect();
        if (matrixChangeListener != null && rect != null) {
            matrixChangeListener.onRectChanged(rect);
        }
    }
}
