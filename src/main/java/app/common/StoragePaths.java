/*
 * Builds every folder path from one root: root, then zhxy/, then a subfolder. For example, the
 * download folder is root/zhxy/download/. Each path ends with a slash so a file name can be added
 * directly.
 */
package app.common;

import android.content.Context;

import java.io.File;

import app.core.common.manager.ContextManager;

/** The app's folders, all under its external files folder; every path ends with "/". */
public class StoragePaths {

    public static String getRootPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not available. The app's
        // internal files folder is used instead, so a path is still returned.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath() + "/";
    }

    public static String getBasePath() {
        // Uses the context held by ContextManager, for callers that have no context of their own.
        return getBasePath(ContextManager.getInstance().getContext());
    }

    public static String getBasePath(Context context) {
        return getRootPath(context) + "zhxy/";
    }

    public static String getDownloadDir(Context context) {
        return getBasePath(context) + "download/";
    }

    public static String getCachePath(Context context) {
        return getBasePath(context) + "cache/";
    }

    public static String getImageDir(Context context) {
        return getBasePath(context) + "image/";
    }

    public static String getImageRoot(Context context) {
        // The same folder as getImageDir.
        return getImageDir(context);
    }

    public static String getVideoDir(Context context) {
        return getBasePath(context) + "video/";
    }

    public static String getSavePath(Context context) {
        return getBasePath(context) + "save/";
    }
}
