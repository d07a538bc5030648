/*
 * Base class for animated loading drawings: one linear ValueAnimator runs from 0 to 1 per cycle of
 * duration milliseconds, and each frame passes its value to the subclass's setProgress and then
 * asks the callback to redraw. Subclasses implement progress, drawing, alpha, colour filter and
 * prepareAnimation; LoadingDrawable supplies the callback and the render bounds. The animator is
 * built in the constructor but runs only after start.
 */
package app.ui.loading;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import app.userinfo.DensityUtil;

public abstract class LoadingRender {
    public float width;
    public float height;
    public long duration;

    public Drawable.Callback callback;
    public ValueAnimator animator;

    public final ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            setProgress((Float) valueAnimator.getAnimatedValue());
            invalidateCallback();
        }
    };
    public final Rect renderBounds = new Rect();

    public LoadingRender(Context context) {
        // default size: 56dp converted to pixels
        width = height = DensityUtil.dpToPx(context, 56.0F);
        // Length of one 0-to-1 cycle in milliseconds; start re-applies it, so a subclass may
        // change it before starting.
        duration = 1333;
        initAnimator();
    }

    public abstract void setProgress(float progress);

    public abstract void setAlpha(int alpha);

    public abstract void setColorFilter(ColorFilter colorFilter);

    public abstract void draw(Canvas canvas);

    public abstract void prepareAnimation();

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        animator.addListener(listener);
    }

    public void start() {
        prepareAnimation();
        animator.addUpdateListener(updateListener);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(duration);
        animator.start();
    }

    public void stop() {
        // Removing the update listener first keeps end(), which jumps the value to 1, from pushing
        // a final progress to setProgress and redrawing.
        animator.removeUpdateListener(updateListener);
        animator.setRepeatCount(0);
        animator.setDuration(0);
        animator.end();
    }

    public boolean isRunning() {
        return animator.isRunning();
    }

    public void setCallback(Drawable.Callback callback) {
        this.callback = callback;
    }

    public void setRenderBounds(Rect bounds) {
        renderBounds.set(bounds);
    }

    public final void initAnimator() {
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(updateListener);
    }

    public final void invalidateCallback() {
        // callback must be set before the animator ticks; null is passed because LoadingDrawable's
        // callback ignores the argument.
        callback.invalidateDrawable(null);
    }
}
