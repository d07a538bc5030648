package app.school.core.media.local;

import android.graphics.BitmapFactory;

/** The pixel size of a picture file, read from its header without decoding it. */
public class ImageSizeUtil {

    /** {width, height}; {-1, -1} when the file is not a picture that can be read. */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.outWidth = -1;
        options.outHeight = -1;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }
}
