package app.progress.gesture;

import android.widget.ImageView;

/**
 * Callback that receives the view plus x and y of a tap on the image. Its users name it
 * onImageMove or onPhotoTap; the first falls through to the second, so each overrides the name it
 * uses.
 */
public interface OnPhotoTapListener {

    default void onImageMove(ImageView view, float x, float y) {
        onPhotoTap(view, x, y);
    }

    default void onPhotoTap(ImageView view, float x, float y) {
    }
}
