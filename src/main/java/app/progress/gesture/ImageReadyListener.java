/*
 * Callback that receives the image view once its image is ready.
 */
package app.progress.gesture;

import android.widget.ImageView;

public interface ImageReadyListener {
    void onImageReady(ImageView imageView);
}
