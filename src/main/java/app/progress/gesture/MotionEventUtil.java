package app.progress.gesture;

import android.view.MotionEvent;

/** Reads the pointer index packed into a pointer-up or pointer-down action. */
public class MotionEventUtil {

    public static int getPointerIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}
