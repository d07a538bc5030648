package common.client.app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import java.text.ParseException;

import app.userinfo.ImageUtil;

/** Saves what a view shows (the QR card) as a picture in the device's gallery. */
public class PhotoSaver {

    private final Activity activity;

    public PhotoSaver(Activity activity) {
        this.activity = activity;
    }

    /** Throws ParseException when the gallery refuses the picture. */
    public void save(View view) throws ParseException {
        Bitmap bitmap = ImageUtil.getViewBitmap(view);
        String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                "zcode_" + System.currentTimeMillis(), null);
        if (uri == null) {
            throw new ParseException("the gallery did not take the picture", 0);
        }
    }
}
