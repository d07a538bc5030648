/*
 * Runs a loop between two threads. The constructor merges the hints, starts the decode thread and
 * asks for the first frame, which the camera posts to that thread's handler. decode then posts
 * FOUND or NOT_FOUND back to this main-thread handler, which either passes the result to the
 * activity or requests another frame. The state field gates the loop: only PREVIEW lets messages
 * through.
 */
package com.app.lib.module.scan.decode;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.app.lib.module.scan.camera.CameraManager;
import com.app.lib.module.scan.hint.DecodeHints;
import com.gardevo.zhxy.new_version.z_xing.android.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/**
 * Live decoding: asks the camera for preview frames, decodes each on a worker thread with ZXing,
 * and on the main thread hands a found code (with a thumbnail of the frame) to the scanner;
 * without a code it asks for the next frame.
 */
public class CaptureHandler extends Handler {

    /**
     * FRAME goes to the decode thread with the frame bytes, width and height; FOUND and NOT_FOUND
     * come back to this handler.
     */
    private static final int FRAME = 1;
    private static final int FOUND = 2;
    private static final int NOT_FOUND = 3;

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    /**
     * PREVIEW from construction until the first found code sets SUCCESS or quit sets NONE.
     */
    private DecodeState state = DecodeState.NONE;

    public CaptureHandler(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats,
                          Map<DecodeHintType, ?> baseHints, String characterSet, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        // Later puts win. The scanner's defaults go in first, then the caller's hints, then a
        // non-empty format list and a character set, each replacing the same key; for example, a
        // characterSet of ISO-8859-1 replaces the default UTF-8.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.putAll(DecodeHints.getHints());
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        // The thread must be started first, because getLooper returns null for a thread that is
        // not running.
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                decode((byte[]) msg.obj, msg.arg1, msg.arg2);
            }
        };
        // Set to PREVIEW before the first request, so that handleMessage does not drop the reply.
        state = DecodeState.PREVIEW;
        cameraManager.requestPreviewFrame(decodeHandler, FRAME);
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        PlanarYUVLuminanceSource source = null;
        try {
            // The crop is the whole frame, not the framing rect; the source reads luminance from
            // the first width*height bytes of the frame.
            source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            result = null;
        } finally {
            // Resetting in finally clears the reader after every attempt, whether it found a code
            // or failed, so each frame starts fresh.
            reader.reset();
        }
        // source is never null here, because a result exists only after source was built.
        if (result != null) {
            int[] pixels = source.renderThumbnail();
            Bitmap thumbnail = Bitmap.createBitmap(pixels, source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
            // The third element is the thumbnail's width over the frame's width: a 640-wide frame
            // with a 320-wide thumbnail gives 0.5.
            obtainMessage(FOUND, new Object[]{result, thumbnail, (float) source.getThumbnailWidth() / width}).sendToTarget();
        } else {
            // Posted to this handler, so the next frame is always requested from the main thread.
            obtainMessage(NOT_FOUND).sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Drops messages after a success or after quit, so a late decode can neither report a
        // second code nor restart the frame loop.
        if (state != DecodeState.PREVIEW) {
            return;
        }
        if (msg.what == FOUND) {
            // Set before calling the activity, so any message still queued is dropped.
            state = DecodeState.SUCCESS;
            Object[] found = (Object[]) msg.obj;
            activity.handleDecode((Result) found[0], (Bitmap) found[1], (Float) found[2]);
        } else if (msg.what == NOT_FOUND) {
            cameraManager.requestPreviewFrame(decodeHandler, FRAME);
        }
    }

    /**
     * Quitting the decode looper discards frames still queued there; removing FOUND and NOT_FOUND
     * clears replies already posted; NONE drops any reply that arrives later.
     */
    public void quit() {
        state = DecodeState.NONE;
        decodeThread.quit();
        removeMessages(FOUND);
        removeMessages(NOT_FOUND);
    }
}
