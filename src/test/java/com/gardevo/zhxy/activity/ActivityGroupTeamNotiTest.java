/*
 * Seeds a group notice into the server data, then opens the notice screen for that group with the
 * "create" extra set. It waits for the notice to load, switches to editing, submits new text, and
 * then checks the server record, the list and the button label.
 */
package com.gardevo.zhxy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.gardevo.zhxy.R;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendRule;

/** A group's notice: read from the server, and as its creator edited and released. */
@RunWith(RobolectricTestRunner.class)
public class ActivityGroupTeamNotiTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void theCreatorReleasesANewNotice() {
        // The data for group 0 is given id "7" and a notice before the screen opens, so opening
        // with extra "id" 7 loads this notice.
        JsonObject group = backend.server.data().getAsJsonArray("groups").get(0).getAsJsonObject();
        group.addProperty("groupId", "7");
        group.addProperty("notice", "Bring your lab coats");
        backend.signIn("student", "campus123");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityGroupTeamNoti.class).putExtra("id", 7).putExtra("create", true);
        ActivityGroupTeamNoti notice = Robolectric.buildActivity(ActivityGroupTeamNoti.class, open).setup().get();
        // The notice arrives asynchronously, so the test polls the list for its text rather than
        // asserting once.
        assertTrue(BackendRule.await(() -> BackendRule.shows(notice.listView, "Bring your lab coats")));

        // The first click on editButton enters editing so the input can be filled, and the second
        // click submits the text.
        notice.editButton.performClick();
        ((EditText) notice.findViewById(R.id.inputGroupNoti)).setText("Exam moved to Friday");
        notice.editButton.performClick();

        // group is the same JsonObject held in the server data, so polling its "notice" field
        // observes the server-side update.
        assertTrue(BackendRule.await(() -> "Exam moved to Friday".equals(group.get("notice").getAsString())));
        assertTrue(BackendRule.await(() -> BackendRule.shows(notice.listView, "Exam moved to Friday")));
        // The label returning to R.string.edit shows the screen has left editing mode after the
        // release.
        assertEquals(notice.getString(R.string.edit), notice.editButton.getText().toString());
    }
}
