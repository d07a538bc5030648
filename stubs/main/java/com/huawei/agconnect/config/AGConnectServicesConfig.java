/*
 * Stand-in for Huawei's AppGallery Connect configuration (not served here): the app ships no
 * agconnect-services.json, so every key reads as "".
 */
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    public String getString(String key) {
        return "";
    }
}
