/*
 * Signs in on the card backend and types two names into the search box in turn, waiting for the
 * matching rows each time. It then taps the only row and checks that the card screen receives the
 * user's id as an int extra.
 */
package com.gardevo.zhxy.new_version.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gardevo.zhxy.activity.AttributeCardFriendActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendRule;

/** People search: each search lists the people named, and a row opens that person's card. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySearchTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void eachSearchShowsThePeopleNamedAndARowOpensTheirCard() {
        backend.signInOnCard("student", "campus123");
        ActivitySearch search = Robolectric.buildActivity(ActivitySearch.class).setup().get();

        // Setting the text replaces the query; after "Wang" exactly one row must remain, so rows
        // from the "Li" search must not stay alongside it.
        search.searchEditText.setText("Li");
        assertTrue(BackendRule.await(() -> BackendRule.shows(search.rvUserList, "Li Ming")));
        search.searchEditText.setText("Wang");
        assertTrue(BackendRule.await(() -> search.rvUserList.getChildCount() == 1 && BackendRule.shows(search.rvUserList, "Wang Fang")));

        search.rvUserList.getChildAt(0).performClick();
        // The id is read as an int with a default of 0, so a missing or differently typed extra
        // fails against 1002.
        assertEquals(1002, BackendRule.started(search, AttributeCardFriendActivity.class).getIntExtra("id", 0));
    }
}
