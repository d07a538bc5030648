package app.progress.gesture;

import android.graphics.RectF;

/**
 * Single-method callback that receives a RectF, so it can be implemented as a lambda.
 */
public interface OnMatrixChangeListener {

    void onRectChanged(RectF rect);
}
