/*
 * The run loop builds activities one after another, each from the intent that the previous one
 * started, and stops after six screens or when a screen starts nothing more. settle() advances the
 * main looper and real time together, then prints the screen's visible texts, any dialog still
 * showing and the latest toast. System properties point the app's addresses at the local
 * PortalServer before any activity is built.
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.gardevo.zhxy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.PortalServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android does, under Robolectric, with the backend stand-in running: the
 * Application from the manifest, then the launcher activity, then each activity that the app
 * starts. It grants the permissions the app asks for, prints what each screen shows, and on the
 * login screen signs in with -Dhost.account and -Dhost.password when they are given ("remember"
 * ticked), then starts the launcher once more.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        // Port 0 lets the system choose a free port; baseUrl() then gives the address actually
        // bound.
        PortalServer server = new PortalServer(0).start();
        System.setProperty("zhxy.base_url", server.baseUrl());
        System.setProperty("zhxy.work_url", server.baseUrl());
        System.setProperty("zhxy.im_server", "127.0.0.1:9001");
        Application app = RuntimeEnvironment.getApplication();
        // GET_PERMISSIONS fills requestedPermissions, so every permission in the manifest is
        // granted up front.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Intent next = launcher;
        boolean signedIn = false;
        boolean restarted = false;
        // The six-screen cap ends a run in which activities keep starting one another.
        for (int screen = 0; screen < 6 && next != null; screen++) {
            Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            next = settle(app, activity);
            // Sign-in happens at most once: only when this screen started nothing, it has the
            // account field, and host.account is set.
            if (next == null && !signedIn && activity.findViewById(R.id.et_account) != null && System.getProperty("host.account") != null) {
                signedIn = true;
                ((EditText) activity.findViewById(R.id.et_account)).setText(System.getProperty("host.account"));
                ((EditText) activity.findViewById(R.id.et_password)).setText(System.getProperty("host.password", ""));
                ((CheckBox) activity.findViewById(R.id.cb_agree)).setChecked(true);
                ((CheckBox) activity.findViewById(R.id.cb_remember)).setChecked(true);
                System.out.println("[host] signs in as " + System.getProperty("host.account"));
                activity.findViewById(R.id.btn_login).performClick();
                next = settle(app, activity);
            } else if (next == null && signedIn && !restarted) {
                restarted = true;
                System.out.println("[host] starts the app again");
                next = launcher;
            }
        }
        server.stop();
    }

    /** Lets the app run for a while, prints the screen, and gives the next activity it started, if any. */
    private static Intent settle(Application app, Activity activity) {
        Intent next = null;
        // Up to 60 rounds of 100 ms give 6 s of looper time, plus about 3 s of real time from the
        // 50 ms sleeps; the loop ends early at the first started activity.
        for (int i = 0; i < 60 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(app).getNextStartedActivity();
            // idleFor only moves the looper's clock, so a real sleep gives background threads time
            // to post their replies.
            sleep();
        }
        System.out.println("[screen] " + activity.getClass().getSimpleName() + ": " + texts(activity.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may belong to an earlier screen, so it is printed only while it is
        // still showing.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("[dialog] " + texts(dialog.getWindow().getDecorView()));
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
            // The toast is reset so that the next screen does not print it again.
            ShadowToast.reset();
        }
        return next;
    }

    private static String texts(View view) {
        // A hidden view hides its whole subtree, so nothing under it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Any TextView, including buttons and edit fields, prints as "[text] ". For example, a
        // visible group holding "Login" and an empty label gives "[Login] ".
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() > 0 ? "[" + text + "] " : "";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            // The interrupt flag is restored so callers can still see the interruption.
            Thread.currentThread().interrupt();
        }
    }
}
