/*
 * Stand-in for the JPush client SDK's common service (not served here): the app declares a
 * subclass so the SDK can bind to it; with no SDK, nothing binds.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
