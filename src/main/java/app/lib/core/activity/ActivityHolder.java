/*
 * track registers the single instance with the application at most once, guarded by the
 * synchronized flag. From then on each onActivityResumed replaces topActivity; every other
 * lifecycle callback does nothing.
 */
package app.lib.core.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/** Keeps the activity that was resumed last, once track has registered it with the application. */
public class ActivityHolder implements Application.ActivityLifecycleCallbacks {

    private static final ActivityHolder INSTANCE = new ActivityHolder();
    /**
     * Weak, so holding the activity does not keep it from being collected; once it is, get() gives
     * null. Nothing resets it when an activity pauses or is destroyed.
     */
    private static WeakReference<Activity> topActivity;
    private static boolean tracking;

    public static synchronized void track(Application application) {
        if (!tracking) {
            tracking = true;
            application.registerActivityLifecycleCallbacks(INSTANCE);
        }
    }

    /** The last resumed activity, or null before any. */
    public static WeakReference<Activity> getTopActivityRef() {
        // null until the first resume after track has run.
        return topActivity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
