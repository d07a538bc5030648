/*
 * Turns raw touch events into drag, fling and pinch-scale calls on a GestureListener. onTouchEvent
 * first passes each event to a ScaleGestureDetector, whose scale steps reach listener.onScale. It
 * then passes the event to handleTouch, which follows one active pointer. That pointer's down
 * position is recorded, drags are reported once movement passes the touch slop, and on release a
 * fling is reported if the tracked velocity reaches the system minimum. The pointer id and index,
 * the last position, the dragging flag and the velocity tracker carry over between calls, so
 * events from one gesture must arrive in order.
 */
package app.progress.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class TouchGestureDetector {
    /**
     * Obtained on ACTION_DOWN, then recycled and set to null on ACTION_UP or ACTION_CANCEL.
     */
    public VelocityTracker velocityTracker;
    public boolean dragging;
    public float lastX;
    public float lastY;
    public final float touchSlop;
    public final float minFlingVelocity;
    public final ScaleGestureDetector scaleDetector;
    public GestureListener listener;

    /**
     * -1 means no active pointer. pointerIndex is worked out again at the end of every handleTouch
     * call.
     */
    public int pointerId = -1;
    public int pointerIndex = 0;

    public TouchGestureDetector(Context context, GestureListener listener) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        // Both values are scaled for screen density, in pixels per second and in pixels.
        minFlingVelocity = (float) configuration.getScaledMinimumFlingVelocity();
        touchSlop = (float) configuration.getScaledTouchSlop();

        this.listener = listener;
        final ScaleGestureDetector.OnScaleGestureListener mScaleListener = new ScaleGestureDetector.OnScaleGestureListener() {

            public boolean onScale(ScaleGestureDetector detector) {
                float scale = detector.getScaleFactor();

                // Returning false skips non-finite factors. The detector then keeps its previous
                // span as the baseline, so the next factor covers both steps.
                if (Float.isNaN(scale) || Float.isInfinite(scale)) {
                    return false;
                }

                TouchGestureDetector.this.listener.onScale(scale, detector.getFocusX(), detector.getFocusY());
                return true;
            }

            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Returning true lets the scale gesture go ahead.
                return true;
            }

            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        };
        scaleDetector = new ScaleGestureDetector(context, mScaleListener);
    }

    /**
     * X of the active pointer, or of the event itself if the pointer index is invalid.
     */
    public final float getPointerX(MotionEvent event) {
        // pointerIndex can be -1 when the active pointer was not found. getX(index) then throws,
        // and the first pointer's X is used instead.
        try {
            return event.getX(pointerIndex);
        }
        catch (Exception e) {
            return event.getX();
        }
    }

    /**
     * Y of the active pointer, or of the event itself if the pointer index is invalid.
     */
    public final float getPointerY(MotionEvent event) {
        try {
            return event.getY(pointerIndex);
        }
        catch (Exception e) {
            return event.getY();
        }
    }

    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    public boolean isDragging() {
        return dragging;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // The scale detector sees every event before drag handling, so a pinch can also
            // produce drags from the active pointer.
            scaleDetector.onTouchEvent(ev);
            return handleTouch(ev);
        }
        catch (IllegalArgumentException e) {

        }
        return true;
    }

    public final boolean handleTouch(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // The first finger down becomes the active pointer.
                pointerId = event.getPointerId(0);

                // Gets a VelocityTracker object.
                velocityTracker = VelocityTracker.obtain();

                // Adds a user's movement to the tracker.
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }

                lastX = getPointerX(event);
                lastY = getPointerY(event);
                dragging = false;
                break;
            }
            // lastX and lastY only move once dragging, so small moves add up from the down point.
            // With a slop of 8, going from (0,0) to (3,4) gives a distance of 5 and no callback.
            // Moving on to (6,8) gives a distance of 10 and onDrag(6, 8).
            case MotionEvent.ACTION_MOVE: {
                final float x = getPointerX(event);
                final float y = getPointerY(event);

                final float dx = x - lastX;
                final float dy = y - lastY;

                if (!dragging) {
                    // Use Pythagoras to see if drag length is larger than
                    // touch slop
                    dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (dragging) {
                    listener.onDrag(dx, dy);
                    lastX = x;
                    lastY = y;

                    // Only movement after the drag starts feeds the tracker, so the velocity
                    // reflects the drag itself.
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(event);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
                // A cancel drops the tracker without a fling.
                pointerId = -1;
                // Recycle Velocity Tracker
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_UP: {
                pointerId = -1;
                if (dragging) {
                    if (velocityTracker != null) {
                        lastX = getPointerX(event);
                        lastY = getPointerY(event);

                        // Add the current user's movement to the tracker
                        velocityTracker.addMovement(event);
                        // Compute the tracker's state into units of 1 second
                        velocityTracker.computeCurrentVelocity(1000);

                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();

                        // If the velocity reaches minVelocity, perform a fling
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            // The velocities are passed with their signs flipped, and the start
                            // point is where the finger lifted.
                            listener.onFling(lastX, lastY, -vX, -vY);
                        }
                    }
                }

                // Recycle Velocity Tracker
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
            // Extra fingers do not change the active pointer.
            case MotionEvent.ACTION_POINTER_DOWN: {
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // The active pointer passes to index 1 if the lifted one was at 0, and to index 0
                // otherwise. lastX and lastY are reset to that finger so the next delta does not
                // jump.
                final int index = MotionEventUtil.getPointerIndex(event.getAction());
                final int pointerId = event.getPointerId(index);
                if (pointerId == this.pointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    int newInx = index == 0 ? 1 : 0;
                    this.pointerId = event.getPointerId(newInx);
                    lastX = event.getX(newInx);
                    lastY = event.getY(newInx);
                }
                break;
            }
        }

        // Maps the active id to its index for the next event. The result is -1 if the id is
        // absent, which getPointerX and getPointerY handle.
        pointerIndex = event.findPointerIndex((pointerId != -1) ? pointerId : 0);
        return true;
    }
}
