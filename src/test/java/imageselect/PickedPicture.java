package imageselect;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.localimage.ui.MediaItem;

/** Test helper: a picture saved as a file and ticked in the picker, as a user's choice leaves it. */
public final class PickedPicture {

    private PickedPicture() {
    }

    /** Saves the picture under the name in the context's cache and makes it the only picked item. */
    public static void tick(Context context, Bitmap picture, String name) throws IOException {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaItem picked = new MediaItem();
        picked.setPath(file.getAbsolutePath());
        SelectionManager.getInstance().getImages().clear();
        SelectionManager.getInstance().addMedia(picked);
    }
}
