/*
 * Callback that receives a view and two float coordinates as it moves.
 */
package app.progress.gesture;

import android.view.View;

public interface ViewMoveListener {
    void onViewMove(View view, float floatX, float floatY);
}
