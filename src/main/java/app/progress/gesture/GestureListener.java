/*
 * Callback for drag, fling and pinch-scale events that TouchGestureDetector reports.
 */
package app.progress.gesture;

public interface GestureListener {
    void onDrag(float dx, float dy);
    void onFling(float startX, float startY, float velocityX, float velocityY);
    void onScale(float scaleFactor, float focusX, float focusY);
}
