package platform.shared.app.util;

import android.content.Context;

import java.io.File;

import app.common.StoragePaths;

/**
 * Start-up housekeeping of the school flow: makes the app's download folder and removes the
 * update packages downloaded more than the given number of days ago.
 */
public class AppInitializer {

    public static void init(Context context, int keepDays) {
        File downloads = new File(StoragePaths.getDownloadDir(context));
        if (!downloads.exists()) {
            downloads.mkdirs();
            return;
        }
        long oldest = System.currentTimeMillis() - keepDays * 24L * 60 * 60 * 1000;
        File[] files = downloads.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().endsWith("app_version.apk") && file.lastModified() < oldest) {
                file.delete();
            }
        }
    }
}
