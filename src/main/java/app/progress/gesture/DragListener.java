/*
 * Callback that receives the distance moved on each axis during a drag.
 */
package app.progress.gesture;

public interface DragListener {
    void onDrag(float deltaX, float deltaY);
}
