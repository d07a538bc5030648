package com.taldalia.sdk.util;

import android.util.Log;

/** The IM library's log: lines at or above the level that changeLogLevel set reach Logcat. */
public class LogUtil {

    public enum LogLevel {
        VERBOSE, DEBUG, INFO, WARN, ERROR, NOLOG
    }

    private static LogLevel level = LogLevel.WARN;

    public static void changeLogLevel(LogLevel logLevel) {
        level = logLevel;
    }

    public static void i(String tag, String msg) {
        if (level.compareTo(LogLevel.INFO) <= 0) {
            Log.i(tag, msg);
        }
    }
}
