package app.anr.monitor;

import android.util.Log;

/** The block monitor's log lines, under the tag "BlockMonitor". */
public final class Logger {

    private static final String TAG = "BlockMonitor";

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void logThrowable(Throwable e) {
        Log.e(TAG, e.toString(), e);
    }
}
