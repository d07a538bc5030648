package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.school.activity.SchoolHomeActivity;
import com.gardevo.zhxy.school.activity.SchoolLoginActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ui.dialog.ConfirmDialog;
import app.userinfo.PrefUtil;
import backend.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;

    @Before
    public void grant() {
        app = RuntimeEnvironment.getApplication();
        // Granted before each test so the splash can get past its storage step; the refusal test
        // denies it again.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private String nextScreen() {
        // Each call takes one start off the application's queue, so a later call sees the start
        // after it.
        Intent next = BackendRule.await(() -> shadowOf(app).getNextStartedActivity());
        return next.getComponent().getClassName();
    }

    @Test
    public void newerVersionIsOfferedAndDecliningGoesOnToTheLogin() {
        // Adds a version 2.0 entry, not forced, with these notes to the server's version list.
        backend.offerVersion("Faster start");

        Robolectric.buildActivity(SplashActivity.class).setup();
        ConfirmDialog offer = (ConfirmDialog) BackendRule.await(ShadowDialog::getLatestDialog);
        TextView message = offer.findViewById(R.id.dg_message);
        // The dialog shows the version name and the notes on separate lines.
        assertEquals("2.0\nFaster start", message.getText().toString());

        offer.negativeButton.performClick();

        assertEquals(SchoolLoginActivity.class.getName(), nextScreen());
    }

    @Test
    public void refusedStorageGoesOnToTheLogin() {
        shadowOf(app).denyPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // The denial is handed straight to the splash under its own request code, just as the
        // result of its request would arrive.
        splash.onRequestPermissionsResult(splash.permissionRequestCode,
                new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(SchoolLoginActivity.class.getName(), nextScreen());
    }

    @Test
    public void rejectedTokenSignsInAgainWithTheSavedAccount() {
        // Saved settings as left by an earlier login with rem on: a token the server no longer
        // accepts, plus the account and password.
        PrefUtil.putString("token", "no-longer-valid");
        PrefUtil.putBoolean("rem", true);
        PrefUtil.putString("PJIM_ACCOUNT", "student");
        PrefUtil.putString("PJIM_PASSWORD", "campus123");

        Robolectric.buildActivity(SplashActivity.class).setup();

        String home = SchoolHomeActivity.class.getName();
        // Other screens may be started first, so nextScreen is called until the home screen comes
        // up; each call consumes one start.
        assertTrue(BackendRule.await(() -> home.equals(nextScreen())));
        assertTrue(PrefUtil.getString("token").length() > 0);
        // The token from the repeated sign-in has replaced the rejected one.
        assertTrue(!PrefUtil.getString("token").equals("no-longer-valid"));
    }
}
