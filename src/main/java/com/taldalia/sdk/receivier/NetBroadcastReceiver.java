package com.taldalia.sdk.receivier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.taldalia.sdk.ex_lib.PIMCallBack;

/**
 * Tells the IM observers of connectivity changes: OnNetworkStatusNotify(0) when a network is
 * connected, 2 when there is none.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        PIMCallBack.getInstance().OnNetworkStatusNotify(info != null && info.isConnected() ? 0 : 2);
    }
}
