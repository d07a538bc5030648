/*
 * Service that watches screen on and off broadcasts through a ScreenBroadcastReceiver, which is
 * handed this service as its ScreenCallback. Through that callback it can either finish the
 * current top activity or launch OnePixelActvity. The receiver is registered on the application
 * context in onCreate and unregistered in onDestroy.
 */
package com.gardevo.zhxy.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.gardevo.zhxy.receiver.OnePixelActvity;
import com.gardevo.zhxy.receiver.ScreenBroadcastReceiver;

import app.lib.core.activity.ActivityHolder;
import app.lib.core.screen.ScreenCallback;

import java.lang.ref.WeakReference;

public class OnePixelService extends Service implements ScreenCallback {

    public ScreenBroadcastReceiver screenReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        screenReceiver = new ScreenBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        // Without an application object nothing is registered, and each callback below also
        // returns early in that case.
        if (getApplication() == null) {
            return;
        }
        getApplication().registerReceiver(screenReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getApplication().unregisterReceiver(screenReceiver);
    }

    @Override
    public void finishActivity() {
        if (getApplication() == null) {
            return;
        }
        // The top activity is held weakly, so both the reference and the activity it points to are
        // checked for null before finishing.
        WeakReference<Activity> mActivityWref = ActivityHolder.getTopActivityRef();
        if (mActivityWref != null) {
            Activity activity = mActivityWref.get();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void startOnePixelActivity() {
        if (getApplication() == null) {
            return;
        }
        // Started from a non-activity context, so the intent needs FLAG_ACTIVITY_NEW_TASK.
        getApplication().startActivity(new Intent(getApplication(), OnePixelActvity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

}
