/*
 * Runs the profile editor under Robolectric against the server that BackendRule provides. The test
 * signs in on the card manager and opens the editor with extra "type" 4, which the first assertion
 * shows fills the field with the email. It then submits a changed address and checks three places:
 * the activity result, the user record on the server and the user info cached by
 * BusinessCardManager.
 */
package com.gardevo.zhxy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.card.BusinessCardManager;
import backend.BackendRule;

/** Editing one field of the profile changes that field on the server and in the app, and nothing else. */
@RunWith(RobolectricTestRunner.class)
public class ActivityChangeInfoTest {

    /**
     * JUnit creates a new test instance, and with it a new BackendRule, for each test method.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void aNewEmailIsSavedAndTheNameKept() {
        backend.signInOnCard("student", "campus123");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityChangeInfo.class).putExtra("type", 4);
        ActivityChangeInfo edit = Robolectric.buildActivity(ActivityChangeInfo.class, open).setup().get();
        // Checking the prefilled text first shows that "type" 4 selects the email field before
        // anything is edited.
        assertEquals("liming@campus.example", edit.inputEdit.getText().toString());

        edit.inputEdit.setText("li.ming@campus.example");
        // rightTextView is the save action, and the save completes asynchronously, so the next
        // check polls until the activity finishes.
        edit.rightTextView.performClick();

        assertTrue(BackendRule.await(edit::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // Entry 0 of "users" is the signed-in student. Checking that the name is unchanged shows
        // the save touched only the edited field.
        JsonObject me = backend.server.data().getAsJsonArray("users").get(0).getAsJsonObject();
        assertEquals("li.ming@campus.example", me.get("email").getAsString());
        assertEquals("Li Ming", me.get("name").getAsString());
        // The cached user info must match the server, so screens that read BusinessCardManager
        // show the new address.
        assertEquals("li.ming@campus.example", BusinessCardManager.getInstance().getUserInfo().email);
    }
}
