/*
 * Each of the two tests signs in, builds a screen, and uses BackendRule.shows to check that text
 * from the test server appears somewhere under the window's decor view. One screen is a contact's
 * detail screen opened with a user id and an organisation code. The other is the about screen with
 * its version notes.
 */
package com.gardevo.zhxy.new_version.activiy_userinfo;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.gardevo.zhxy.new_version.set_pack.AboutActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

import backend.BackendRule;

/** A contact's detail rows, and the about screen with the version notes, open and show the server's data. */
@RunWith(RobolectricTestRunner.class)
public class ActivityUserInfoTest {

    @Rule
    public BackendRule backend = new BackendRule();


    @Test
    public void aContactsRowsShowTheirNameAndPost() {
        backend.signIn("student", "campus123");
        // The contact is chosen by userId "1002" inside organisation "ORG01". The expected name
        // and post are that user's data on the test server.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityUserInfo.class)
                .putExtra("userId", "1002").putExtra("orgCode", "ORG01");
        View root = Robolectric.buildActivity(ActivityUserInfo.class, open).setup().get().getWindow().getDecorView();

        assertTrue(BackendRule.await(() -> BackendRule.shows(root, "Wang Fang") && BackendRule.shows(root, "Lecturer")));
    }

    @Test
    public void theAboutScreenShowsTheVersionNotes() {
        backend.signIn("student", "campus123");
        View root = Robolectric.buildActivity(AboutActivity.class).setup().get().getWindow().getDecorView();

        // Only the presence of the notes text is checked, not which view holds it.
        assertTrue(BackendRule.await(() -> BackendRule.shows(root, "First release")));
    }
}
