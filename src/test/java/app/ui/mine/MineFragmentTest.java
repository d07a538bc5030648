/*
 * Opens the main screen on tab 4 after a card login and checks that the mine tab shows the
 * signed-in person's name. It then signs out through the tab's confirm dialog and expects the
 * login screen to start, the stored token to be empty and the main screen to finish.
 */
package app.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.new_version.activity_main.ActivityMain;
import com.gardevo.zhxy.new_version.login.ActivityYSYLogin;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.card.BusinessCardManager;
import app.ui.dialog.ConfirmDialog;
import backend.BackendRule;

/** The "mine" tab of the main screen: the person's card, and signing out to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void theCardShowsThePersonAndSigningOutOpensTheLogin() {
        ActivityMain main = backend.mainScreenOnTab(4);
        View mine = main.menuItems.get(4).fragment.getView();
        assertTrue(BackendRule.shows(mine, "Li Ming"));

        // Signing out sits behind R.id.dont_disturb_my and a ConfirmDialog, whose negative button
        // is the one that goes ahead.
        mine.findViewById(R.id.dont_disturb_my).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).negativeButton.performClick();

        // started skips other starts until the login screen's intent shows up.
        BackendRule.started(main, ActivityYSYLogin.class);
        assertEquals("", BusinessCardManager.getInstance().getToken());
        assertTrue(main.isFinishing());
    }
}
