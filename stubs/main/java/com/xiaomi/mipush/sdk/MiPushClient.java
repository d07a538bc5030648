/*
 * Stand-in for the Xiaomi push client (not served here): no Xiaomi push service exists on this
 * device, so there are no Xiaomi notifications to clear and no alias to unset.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void clearNotification(Context context) {
    }

    public static void unsetAlias(Context context, String alias, String category) {
    }
}
