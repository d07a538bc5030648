/*
 * Exposes a LoadingRender as an animatable Drawable: bounds, alpha, colour filter, start/stop and
 * intrinsic size are all passed to the render. The render reports redraw needs through the
 * callback field, which forwards them to whatever callback is attached to this drawable.
 */
package app.ui.loading;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public class LoadingDrawable extends Drawable implements Animatable {
    /**
     * Lets the render invalidate and schedule through this drawable's host; the Drawable argument
     * is ignored, so the render may pass null.
     */
    public final Callback callback = new Callback() {

        @Override
        public void invalidateDrawable(Drawable d) {
            invalidateSelf();
        }

        @Override
        public void scheduleDrawable(Drawable d, Runnable what, long when) {
            scheduleSelf(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable d, Runnable what) {
            unscheduleSelf(what);
        }

    };

    public final LoadingRender render;

    public LoadingDrawable(LoadingRender loadingRender) {
        render = loadingRender;
        render.setCallback(callback);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        render.setRenderBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        // Skips drawing until bounds have been set, since the render draws into the bounds copied
        // in onBoundsChange.
        if (getBounds().isEmpty()) {
            return;
        }
        render.draw(canvas);
    }

    @Override
    public void setAlpha(int i) {
        render.setAlpha(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        render.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        render.start();
    }

    @Override
    public void stop() {
        render.stop();
    }

    @Override
    public boolean isRunning() {
        return render.isRunning();
    }

    @Override
    public int getIntrinsicHeight() {
        // Casts the render's float size to int, dropping any fraction.
        return (int) render.height;
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) render.width;
    }

}
