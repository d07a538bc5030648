/*
 * Callback for a fling between two motion events that returns a boolean result.
 */
package app.progress.gesture;

import android.view.MotionEvent;

public interface OnFlingListener {
    boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY);
}
