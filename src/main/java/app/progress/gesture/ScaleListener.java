/*
 * Callback that receives a scale factor and the centre point of a pinch.
 */
package app.progress.gesture;

public interface ScaleListener {
    void onScale(float scaleFactor, float centerX, float centerY);
}
