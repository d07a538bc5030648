/*
 * compress calls onStart at once on the caller's thread, then runs shrink on the shared pool and
 * posts onSuccess or onError to the main thread. shrink first reads only the size. It then decodes
 * with a power-of-two sample size that keeps the longer side at or above MAX_SIDE, scales what is
 * left down exactly, and writes a JPEG at quality 80 to a new cache file.
 */
package app.common.core.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.core.TaskExecutor;
import top.zibin.luban.OnCompressListener;

/**
 * Shrinks a picture before it is sent or uploaded: at most 1280 pixels on its longer side, saved
 * as a JPEG in the app's cache. The work runs in the background; the listener hears on the main
 * thread that it started, and then the new file or the error.
 */
public class ImageCompressor {

    private static final int MAX_SIDE = 1280;

    public static void compress(final Context context, final String path, final OnCompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final File file = shrink(context, path);
                    main.post(() -> listener.onSuccess(file));
                } catch (final IOException e) {
                    main.post(() -> listener.onError(e));
                }
            }
        });
    }

    static File shrink(Context context, String path) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // A bounds-only decode fills just outWidth and outHeight; a file that cannot be decoded
        // leaves them non-positive, and it is rejected before the full decode.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not a picture: " + path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles inSampleSize only while one more halving would still leave the longer side at or
        // above MAX_SIDE, so the decode is cheap but never below the target. For 4000 by 3000 it
        // stops at 2, because 4000/4 = 1000 is under 1280, and decodes about 2000 by 1500.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot read " + path);
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Exact scaling of what sampling left: 2000 by 1500 times 0.64 gives 1280 by 960.
        // Math.max(1, …) keeps a very thin side from rounding to zero, and a picture already
        // within MAX_SIDE is written unscaled.
        if (longer > MAX_SIDE) {
            float scale = (float) MAX_SIDE / longer;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        // The millisecond timestamp names the file, so each call normally writes a file of its own
        // in the cache.
        File out = new File(context.getCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        }
        return out;
    }
}
