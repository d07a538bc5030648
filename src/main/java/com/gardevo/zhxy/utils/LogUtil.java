/*
 * Gates Android logcat output behind one shared static threshold. Each logging method writes only
 * when level is at or below its own cutoff, and setLevel rewrites that threshold from a LogLevel
 * constant.
 */
package com.gardevo.zhxy.utils;

import android.util.Log;

public class LogUtil {

    public enum LogLevel {
        VERBOSE,// Detailed information
        DEBUG,  // Debugging information
        INFO,   // Runs information
        WARN,   // Problems worth noting
        ERROR,  // system error, function failure
        NOLOG,  //no log
    }

    /**
     * Starts at 6, above every cutoff, so nothing is logged until setLevel or a direct write
     * lowers it. As a public static, it is shared by all callers.
     */
    public static int level = 6;

    public static void error(String tag, String msg) {

        // This is the narrowest cutoff: error output appears only when level is 1 or 0.
        if (level <= 1) {

            Log.e(tag, msg);

        }

    }

    public static void warn(String tag, String msg) {

        if (level <= 2) {

            Log.w(tag, msg);

        }

    }

    public static void info(String tag, String msg) {

        if (level <= 3) {

            Log.i(tag, msg);

        }

    }

    public static void debug(String tag, String msg) {

        if (level <= 4) {

            Log.d(tag, msg);

        }

    }

    public static void setLevel(LogLevel loglevel) {

        // Maps constants to thresholds as written: WARN 1, INFO 2, ERROR 3, DEBUG 4, VERBOSE 5,
        // NOLOG 6. For example, INFO gives 2, so error and warn print while info and debug stay
        // silent. VERBOSE and NOLOG both exceed every cutoff. A null argument throws
        // NullPointerException at the switch.
        switch (loglevel) {

            case DEBUG: {

                level = 4;

                break;

            }

            case ERROR: {

                level = 3;

                break;

            }

            case INFO: {

                level = 2;

                break;

            }

            case NOLOG: {

                level = 6;

                break;

            }

            case WARN: {

                level = 1;

                break;

            }

            case VERBOSE: {

                level = 5;

                break;

            }

            default:

                level = 0;

        }

    }

}
