/*
 * Stand-in for Huawei's HMS push instance id (not served here): without HMS on the device there is
 * no push token; getToken answers "" and deleteToken has nothing to delete.
 */
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {

    private static final HmsInstanceId INSTANCE = new HmsInstanceId();

    public static HmsInstanceId getInstance(Context context) {
        return INSTANCE;
    }

    public String getToken(String appId, String scope) {
        return "";
    }

    public void deleteToken(String appId, String token) {
    }
}
