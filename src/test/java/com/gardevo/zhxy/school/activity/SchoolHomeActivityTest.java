/*
 * Each test signs in and builds the home screen, then switches tabs and checks what the tab's
 * fragment shows from the test server. Tabs are switched by clicking mainGlide items (1 work, 2
 * news, 3 my) or by a new intent with a "type" extra. The last test builds the profile screen on
 * its own.
 */
package com.gardevo.zhxy.school.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.gardevo.zhxy.R;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class SchoolHomeActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();


    @Test
    public void homeTabShowsTheServersNoticesAndNews() {
        backend.signIn("student", "campus123");
        SchoolHomeActivity home = Robolectric.buildActivity(SchoolHomeActivity.class).setup().get();
        View root = home.getWindow().getDecorView();

        // Both texts are searched for anywhere under the decor view, so the check does not depend
        // on which view holds them.
        assertTrue(BackendRule.await(() -> BackendRule.shows(root, "Heating repairs in building 3")));
        assertTrue(BackendRule.await(() -> BackendRule.shows(root, "Sports day on Friday")));
    }

    @Test
    public void workTabListsTheServicesByTypeAndMyTabOpensSettings() {
        backend.signIn("student", "campus123");
        SchoolHomeActivity home = Robolectric.buildActivity(SchoolHomeActivity.class).setup().get();

        // Position 1 of mainGlide selects the work tab; the fragment is visible only once the
        // switch has run, so visibility is awaited.
        home.mainGlide.performItemClick(null, 1, 1);
        assertTrue(BackendRule.await(home.workFragment::isVisible));
        assertTrue(BackendRule.await(() -> BackendRule.shows(home.workFragment.layoutAllService, "Study")
                && BackendRule.shows(home.workFragment.layoutAllService, "Timetable")));

        // Position 3 selects the my tab. Its view is checked without waiting, so the name and
        // school must already be shown when the tab appears.
        home.mainGlide.performItemClick(null, 3, 3);
        View my = home.myFragment.getView();
        assertTrue(BackendRule.shows(my, "Li Ming") && BackendRule.shows(my, "School of Computing"));
        my.findViewById(R.id.rowSetting).performClick();
        assertEquals(SchoolSettingActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theNewsTabLoadsTheNewsPageWithTheToken() {
        backend.signIn("student", "campus123");
        SchoolHomeActivity home = Robolectric.buildActivity(SchoolHomeActivity.class).setup().get();

        // Position 2 selects the news tab, whose WebView must load the news page.
        home.mainGlide.performItemClick(null, 2, 2);

        assertTrue(BackendRule.await(home.newsFragment::isVisible));
        String page = shadowOf(home.newsFragment.webView).getLastLoadedUrl();
        // The URL must contain both the news page path and a token parameter; the token's value is
        // not checked.
        assertTrue(page, page.contains("/h/YSSCINFO_D1NYQ868") && page.contains("token="));
    }

    @Test
    public void aTypeHandedToTheOpenHomeShowsItsTab() {
        backend.signIn("student", "campus123");
        ActivityController<SchoolHomeActivity> controller = Robolectric.buildActivity(SchoolHomeActivity.class).setup();

        // newIntent hands the type to the activity that is already running, which must show the
        // work fragment and hide the home fragment.
        controller.newIntent(new Intent().putExtra("type", SchoolHomeActivity.WORK));

        assertTrue(BackendRule.await(controller.get().workFragment::isVisible));
        assertTrue(controller.get().homeFragment.isHidden());
    }

    @Test
    public void theProfileScreenShowsTheServersRows() {
        backend.signIn("student", "campus123");
        SchoolUserInfoActivity profile = Robolectric.buildActivity(SchoolUserInfoActivity.class).setup().get();

        // Waits for the student number row; once it shows, the class row is checked without
        // waiting.
        assertTrue(BackendRule.await(() -> BackendRule.shows(profile.rvUserInfo, "2023001")));
        assertTrue(BackendRule.shows(profile.getWindow().getDecorView(), "Class 2 Grade 3"));
    }
}
