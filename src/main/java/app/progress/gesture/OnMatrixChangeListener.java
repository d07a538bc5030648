package app.progress.gesture;

import android.graphics.RectF;

/**
 * Callback that receives the shown image's rectangle after each zoom or move. Its users name it
 * onRectChanged or onMatrixChanged; the first falls through to the second, so each overrides the
 * name it uses.
 */
public interface OnMatrixChangeListener {

    default void onRectChanged(RectF rect) {
        onMatrixChanged(rect);
    }

    default void onMatrixChanged(RectF rect) {
    }
}
