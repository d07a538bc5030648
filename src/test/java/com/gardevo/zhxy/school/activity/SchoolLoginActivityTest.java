/*
 * Robolectric tests for SchoolLoginActivity against the backend that BackendRule runs. They cover
 * account login, a remembered sign-in that resumes through the splash screen, a wrong password,
 * and phone login with an SMS code. Each test fills the activity's fields, clicks btnLogin and
 * then waits on the next started activity or the latest toast, because the login reply does not
 * arrive before performClick returns. The expected names and the IM id "1001" are what these tests
 * require the backend to hold for the accounts used.
 */
package com.gardevo.zhxy.school.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.new_version.activity_main.ActivityMain;
import com.gardevo.zhxy.new_version.login.ActivityYSYLogin;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.card.BusinessCardManager;
import app.splash.SplashActivity;
import app.ui.dialog.ConfirmDialog;
import app.userinfo.PrefUtil;
import backend.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class SchoolLoginActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The tests read started activities from this Application's shadow; getNextStartedActivity
     * removes each intent as it returns it, so every intent is seen once.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private SchoolLoginActivity open() {
        SchoolLoginActivity login = Robolectric.buildActivity(SchoolLoginActivity.class).setup().get();
        // Every test starts with the agreement box ticked, so an unticked box never decides any
        // result here.
        login.cbAgree.setChecked(true);
        return login;
    }

    @Test
    public void accountLoginOpensTheHomeAndKeepsTheAccount() {
        SchoolLoginActivity login = open();
        login.etAccount.setText("student");
        login.etPassword.setText("campus123");
        // Ticking "remember" is what lets the stored account and password be checked afterwards.
        login.cbRemember.setChecked(true);

        login.btnLogin.performClick();

        // The result is awaited because getNextStartedActivity gives null until the asynchronous
        // login has started the home screen.
        Intent next = BackendRule.await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(SchoolHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Li Ming", BusinessCardManager.getInstance().getUseInfo().getName());
        // The IM sign-in is awaited on its own, since it can finish after the home screen has
        // already been started.
        assertEquals("1001", BackendRule.await(imstub.ImStore::signedIn));
        assertEquals("student", PrefUtil.getString("ZHXY_ACCOUNT"));
        assertEquals("campus123", PrefUtil.getString("ZHXY_PASSWORD"));

        // A fresh activity instance shows that the remembered pair is read back into the fields
        // when the screen is set up.
        SchoolLoginActivity again = Robolectric.buildActivity(SchoolLoginActivity.class).setup().get();
        assertEquals("student", again.etAccount.getText().toString());
        assertEquals("campus123", again.etPassword.getText().toString());
    }

    @Test
    public void aRememberedSignInStartsAgainAtHomeAndKeepsTheMainScreenOpen() throws Exception {
        SchoolLoginActivity login = open();
        login.etAccount.setText("student");
        login.etPassword.setText("campus123");
        login.cbRemember.setChecked(true);
        login.btnLogin.performClick();
        BackendRule.started(login, SchoolHomeActivity.class);

        // The permission is granted before SplashActivity is set up, so this test follows the path
        // where storage access is already allowed.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With credentials remembered, the splash screen must lead straight to SchoolHomeActivity
        // instead of the login.
        BackendRule.started(splash, SchoolHomeActivity.class);

        // Sending the notification's contentIntent stands for the user tapping the message
        // notification.
        BackendRule.incomingMessageNotified("Lunch?").getNotification().contentIntent.send();
        // Idling the main looper delivers the start caused by the PendingIntent before the intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The main screen loads its five menu entries asynchronously; it must still be open, not
        // finishing, once they are there.
        BackendRule.await(() -> main.menuItems.size() == 5);
        assertFalse(main.isFinishing());

        // Position 4 is the fifth menu entry; its fragment holds the dont_disturb_my button, which
        // brings up a ConfirmDialog.
        main.gridView.performItemClick(null, 4, 4);
        main.menuItems.get(4).fragment.getView().findViewById(R.id.dont_disturb_my).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).negativeButton.performClick();
        // Pressing the dialog's negative button must lead to ActivityYSYLogin.
        BackendRule.started(main, ActivityYSYLogin.class);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        SchoolLoginActivity login = open();
        login.etAccount.setText("student");
        login.etPassword.setText("nope");

        login.btnLogin.performClick();

        // The toast must carry the server's own message text, and no screen may be started.
        assertEquals("账号或密码错误", BackendRule.await(ShadowToast::getTextOfLatestToast));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void phoneLoginNeedsTheSmsCodeTheServerSent() {
        SchoolLoginActivity login = open();
        // Switching mode reveals the phone and code fields used below.
        login.tvSwitchMode.performClick();
        login.etPhone.setText("13800000002");
        login.tvGetCode.performClick();
        // The test waits until tvGetCode is disabled, which it takes as the sign that the code
        // request has been answered.
        BackendRule.await(() -> !login.tvGetCode.isEnabled());
        // "246810" is the code that the backend must accept for this phone number.
        login.etCode.setText("246810");

        login.btnLogin.performClick();

        Intent next = BackendRule.await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(SchoolHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Wang Fang", BusinessCardManager.getInstance().getUseInfo().getName());
    }
}
