/*
 * Stand-in for Tencent Bugly's crash reporting (a remote service; the app names only a placeholder
 * app id, so there is no account to report to). Initialising it does nothing: crashes are left to
 * the platform.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
