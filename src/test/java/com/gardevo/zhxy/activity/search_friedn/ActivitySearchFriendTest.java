/*
 * Adds two people to the server data and drives the friend search. The first, with "isValidate"
 * "0", is added straight into the student's friend list. The second, with "1", opens a dialog
 * whose text goes into an application stored under that person. A separate test feeds a scan
 * result back to the screen and checks that the scanned link opens in ActivityWebTitle.
 */
package com.gardevo.zhxy.activity.search_friedn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.new_version.activity_web.ActivityWebTitle;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendRule;

/** Searching people and adding one: at once, or by an application carrying the verification text. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySearchFriendTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * person() deep-copies users[1], so the new record has every field the search reads. It
     * overrides id, account, name and "isValidate", then appends the copy to the live server array
     * and returns it.
     */
    private JsonObject person(String id, String name, String isValidate) {
        JsonArray users = backend.server.data().getAsJsonArray("users");
        JsonObject person = users.get(1).getAsJsonObject().deepCopy();
        person.addProperty("userId", id);
        // The account is the lower-cased name, for example "chen jie", so accounts never collide
        // with the seeded ones.
        person.addProperty("account", name.toLowerCase());
        person.addProperty("name", name);
        person.addProperty("isValidate", isValidate);
        users.add(person);
        return person;
    }

    /**
     * searchAndAdd() types the name, runs the search and waits for exactly one hit. It then builds
     * row 0 through the adapter's getView and clicks its add button. Building the row this way
     * does not depend on the list having laid out its children.
     */
    private void searchAndAdd(ActivitySearchFriend search, String name) {
        search.searchEdit.setText(name);
        search.searchButton.performClick();
        // This wait is not asserted, but the row read after it needs the hit. Each name used here
        // matches a single user.
        BackendRule.await(() -> search.userList.size() == 1);
        search.userAdapter.getView(0, null, search.resultList).findViewById(R.id.btn_add).performClick();
    }

    @Test
    public void aFriendIsAddedAtOnceOrAskedWithTheVerificationText() {
        person("1003", "Chen Jie", "0");
        person("1004", "Zhao Lei", "1");
        backend.signIn("student", "campus123");
        ActivitySearchFriend search = Robolectric.buildActivity(ActivitySearchFriend.class).setup().get();
        // mine is the live array of the friend ids of user 1001, so later server changes are
        // visible through it.
        JsonArray mine = backend.server.data().getAsJsonObject("friends").getAsJsonArray("1001");

        searchAndAdd(search, "Chen");
        // A direct add reports R.string.isAdduserInfo, and the server puts "1003" into the friend
        // list at once.
        assertTrue(BackendRule.await(() -> search.getString(R.string.isAdduserInfo).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(mine.contains(new JsonPrimitive("1003")));

        searchAndAdd(search, "Zhao");
        // For a user with "isValidate" "1", the add button shows addFriendDialog instead of
        // adding.
        assertTrue(search.addFriendDialog.isShowing());
        ((EditText) search.addFriendDialog.findViewById(R.id.edit_code)).setText("From class 2");
        search.addFriendDialog.positiveButton.performClick();
        assertTrue(BackendRule.await(() -> search.getString(R.string.applyIsSend).equals(ShadowToast.getTextOfLatestToast())));
        // Applications are keyed by the target's id, "1004". Each application records the sender's
        // userId and the typed "appendInfo".
        JsonObject application = backend.server.data().getAsJsonObject("applications").getAsJsonArray("1004").get(0).getAsJsonObject();
        assertEquals("1001", application.get("userId").getAsString());
        assertEquals("From class 2", application.get("appendInfo").getAsString());
        // Sending an application must not make the two people friends.
        assertFalse(mine.contains(new JsonPrimitive("1004")));
    }

    @Test
    public void aScannedMailLinkOpensAsAPage() {
        backend.signIn("student", "campus123");
        ActivitySearchFriend search = Robolectric.buildActivity(ActivitySearchFriend.class).setup().get();
        // Item 0 of searchItemList starts the scan screen for a result. The view and id arguments
        // are unused, so null and 0 are passed.
        search.searchItemList.performItemClick(null, 0, 0);
        Intent scan = shadowOf(search).getNextStartedActivityForResult().intent;

        // The scanned text comes back in the "context" extra, and a "mailto:" link is passed on
        // unchanged as the page url.
        shadowOf(search).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("context", "mailto:office@campus.example"));
        assertEquals("mailto:office@campus.example", BackendRule.started(search, ActivityWebTitle.class).getStringExtra("url"));
    }
}
