package imageselect;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;

import app.core.TaskExecutor;
import app.localimage.ui.MediaItem;

/**
 * The picker's state: the device's pictures and videos (newest first, loaded from the media
 * store), which of them are ticked, and the limits that the picker was opened with.
 */
public class SelectionManager {

    private static final SelectionManager INSTANCE = new SelectionManager();

    private final ArrayList<MediaItem> images = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int maxCount = 1;
    private boolean singleMode;
    private FinishCallback finishCallback;

    public static SelectionManager getInstance() {
        return INSTANCE;
    }

    /** Starts a new pick: clears the old list and selection and takes the most that may be picked (the grid always has its camera tile). */
    public void configure(boolean showCamera, boolean showPreview, int maxCount) {
        this.maxCount = maxCount;
        this.singleMode = false;
        images.clear();
    }

    public void setFinishCallback(FinishCallback finishCallback) {
        this.finishCallback = finishCallback;
    }

    public void setSingleMode(boolean singleMode) {
        this.singleMode = singleMode;
    }

    public boolean isSingleMode() {
        return singleMode;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /** The shown list itself: the adapters hold it and see what loading adds. */
    public ArrayList<MediaItem> getImages() {
        return images;
    }

    public ArrayList<MediaItem> getSelectedImages() {
        ArrayList<MediaItem> selected = new ArrayList<>();
        for (MediaItem item : images) {
            if (item.checked) {
                selected.add(item);
            }
        }
        return selected;
    }

    /** Puts a new picture (a photo just taken) first in the list. */
    public void addImage(MediaItem item) {
        images.add(0, item);
    }

    /** Puts a new picture or video first in the list, ticked. */
    public void addMedia(MediaItem item) {
        item.checked = true;
        addImage(item);
    }

    /** Loads the media store's pictures and videos off the main thread, then calls the finish callback. */
    public void start(final Activity activity) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<MediaItem> loaded = new ArrayList<>();
                load(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, loaded);
                load(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, loaded);
                java.util.Collections.sort(loaded, (a, b) -> Long.compare(b.getDateToken(), a.getDateToken()));
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        images.addAll(loaded);
                        if (finishCallback != null) {
                            finishCallback.onFinish();
                        }
                    }
                });
            }
        });
    }

    private void load(Activity activity, Uri uri, boolean video, ArrayList<MediaItem> into) {
        String[] columns = video
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.Video.Media.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT};
        try (Cursor cursor = activity.getContentResolver().query(uri, columns, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                MediaItem item = new MediaItem();
                item.setPath(cursor.getString(0));
                item.setMimeType(cursor.getString(1));
                item.setSize(cursor.getLong(2));
                item.setDateToken(cursor.getLong(3));
                item.setWidth(cursor.getInt(4));
                item.setHeight(cursor.getInt(5));
                if (video) {
                    item.setDuration(cursor.getLong(6));
                }
                into.add(item);
            }
        } catch (SecurityException e) {
            // Without the storage permission the list stays empty.
        }
    }
}
