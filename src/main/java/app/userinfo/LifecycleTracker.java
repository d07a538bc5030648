/*
 * Tracks how many activities exist and how many are started, and treats a started count of zero as
 * the app being in the background. Each move to the foreground clears notifications, may show the
 * app lock, posts an EmptyStub event and cancels notification ids saved under the "noti"
 * preference. It also runs checkNetwork, which fires tokenListener and, when online, calls
 * checkToken. checkToken asks the server to validate the stored token and reopens SplashActivity
 * when the token is rejected.
 */
package app.userinfo;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import g.i.a.i.bean.DividerItem;
import app.card.BusinessCardManager;
import app.callback.ActionCallback;
import app.net.ApiResult;
import app.net.HttpTask;
import app.splash.SplashActivity;
import app.stub.EmptyStub;
import com.gardevo.zhxy.application.PJIMApplication;
import com.gardevo.zhxy.new_version.fingerprintlock.ActiityFigerPrintLock;
import com.gardevo.zhxy.utils.LogUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.json.JSONArray;
import token.TokenCheckResponse;
import token.TokenRequest;

public class LifecycleTracker implements Application.ActivityLifecycleCallbacks{

        /**
         * The counters belong to whichever instance is registered for lifecycle callbacks, so that
         * must be this same instance for isInBackground to reflect them.
         */
        public static LifecycleTracker instance;
        public int activityStartCount = 0;//处于开始状态的activity个数
        public int activityCount = 0;//activity总数
        /**
         * Starts false, so the app counts as foreground before any activity has started.
         */
        public boolean inBackground = false;

        public static LifecycleTracker getInstance() {
            if (instance == null) {
                instance = new LifecycleTracker();
            }
            return instance;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activityCount++;//activity总数加一
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // The very first start after launch also lands here, so a cold start runs the same
            // steps as a return from background.
            if (activityStartCount == 0) {//若由background恢复到前台
                Log.i("dev", ">>>>>>>>>>>>>>>>>>>切到前台  lifecycle");

                inBackground = false;

                NotificationManager noti_mgr = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                // cancelAll clears every notification this app has posted; the push SDK's own
                // notifications are cleared next.
                noti_mgr.cancelAll();
                MiPushClient.clearNotification(activity);
                checkNetwork(activity);
                // The app lock asks again unless the app was just unlocked.
                ActiityFigerPrintLock.launchIfNeeded(activity);

                // Subscribers to EmptyStub are told of each foreground return.
                org.greenrobot.eventbus.EventBus.getDefault().post(new EmptyStub());

                try {
                    // The "noti" preference holds a JSON array of notification ids as strings;
                    // each is parsed and cancelled, and the inner catch skips a bad entry without
                    // stopping the rest.
                    String noti_ids = PrefUtil.getString("noti");
                    if (!TextUtils.isEmpty(noti_ids)) {
                        JSONArray array = new JSONArray(noti_ids);
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                noti_mgr.cancel(Integer.parseInt(array.getString(i)));
                                android.util.Log.i("dev_noti_id", "delete noti id=" + array.getString(i));
                            } catch (Exception e) {
                            }
                        }
                        // Clearing the preference keeps the same ids from being processed on the
                        // next foreground return; if the JSON itself fails to parse, the outer
                        // catch skips this step and the value stays.
                        PrefUtil.put("noti", (Object) "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Incremented after the zero test, so that test sees the count from before this
            // activity started.
            activityStartCount++;//activity开始运行加一
        }

        /**
         * tokenListener fires whenever a context is given, even offline; checkToken runs only when
         * an active network reports itself available. Any exception, such as a missing
         * connectivity service, is printed and swallowed.
         */
        public final void checkNetwork(Context act) {
            if (act == null)
                return;
            try {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                Log.i("dev_act", "app 切换到前台");
                if (tokenListener != null) {
                    tokenListener.onAction();
                }

                if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
                    Log.i("dev_act", "app 切换到前台------网络可用");
                    checkToken();
                } else {
                    Log.i("dev_act", "app 切换到前台------网络不可用");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Android starts a newly opened activity before stopping the previous one, so moving
            // between activities keeps the count above zero and only leaving the app brings it to
            // zero.
            activityStartCount--;//activity处于开始状态减一
            if (activityStartCount == 0) {//若处于后台
                Log.i("dev", ">>>>>>>>>>>>>>>>>>>切到后台  lifecycle");

                inBackground = true;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activityCount--;//activity总数减一
            if (activityCount == 0) {
                Log.i("dev", "app destory");
            }
        }

        /**
         * 是否当前app处于后台
         *
         * @return true-位于后台 false-位于前台
         */
        public boolean isInBackground() {
            return inBackground;
        }

    /**
     * Does nothing without a stored token; otherwise it sends one validation request and handles
     * the reply asynchronously.
     */
    public final void checkToken() {
        String token = BusinessCardManager.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }

        TokenRequest request = new TokenRequest();
        request.start(new TokenCheckResponse(), new HttpTask.ResultListener() {
            @Override
            public void result(ApiResult response) {
                // Codes 0 and -999 leave the session alone; any other code, for example 401, posts
                // a DividerItem event and opens SplashActivity with the boolean extra "check" set
                // to true.
                if (response.code != 0 && response.code != -999) {
                    DividerItem evt = new DividerItem();
                    org.greenrobot.eventbus.EventBus.getDefault().post(evt);
                    Intent intent = new Intent(PJIMApplication.instance.getApplicationContext(), SplashActivity.class);
                    intent.putExtra("check", true);
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                    // application context rather than from an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PJIMApplication.instance.startActivity(intent);
                    LogUtil.info("dev_for_token", "##################################");
                }
            }
        });
    }

    /**
     * Null unless a caller sets it; checkNetwork invokes it on each foreground return.
     */
    public ActionCallback tokenListener;
}
