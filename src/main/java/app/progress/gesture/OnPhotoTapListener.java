package app.progress.gesture;

import android.widget.ImageView;

/**
 * Single-method callback that receives the view plus x and y, usable as a lambda.
 */
public interface OnPhotoTapListener {

    void onImageMove(ImageView view, float x, float y);
}
