/*
 * Seeds extra messages for user 1001 straight into the backend's JSON, then checks that
 * SchoolMessageActivity loads them ten per page, fetches the rest on scrolling, and deletes all of
 * them through select-all. `mine` is the live array inside the server's data, so deletions done by
 * the server show up in it.
 */
package com.gardevo.zhxy.school.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gardevo.zhxy.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class SchoolMessageActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void pagesOfTenLoadOnScrollAndSelectAllDeletesThem() {
        JsonArray mine = backend.server.data().getAsJsonObject("messages").getAsJsonArray("1001");
        // Nine copies of the first message with new ids (4 to 12) are added. The asserts need
        // three messages to exist already: 3 + 9 = 12, which means a first page of 10 and a second
        // page of 2, after which hasMore is false.
        for (int i = 4; i <= 12; i++) {
            JsonObject message = mine.get(0).getAsJsonObject().deepCopy();
            message.addProperty("msgId", "" + i);
            message.addProperty("title", "Notice " + i);
            mine.add(message);
        }
        backend.signIn("student", "campus123");
        SchoolMessageActivity centre = Robolectric.buildActivity(SchoolMessageActivity.class).setup().get();
        assertTrue(BackendRule.await(() -> centre.infoList.size() == 10));

        // Scrolling to position 9, the last row of the first page, is what triggers loading the
        // next page.
        centre.rvNotice.scrollToPosition(9);
        assertTrue(BackendRule.await(() -> centre.infoList.size() == 12 && !centre.hasMore));

        centre.findViewById(R.id.tvFunction).performClick();
        // tvFunction switches the list to edit mode; advancing 20 ms runs the UI steps it posts
        // before cbAll is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        centre.cbAll.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        // All 12 loaded messages must be counted in the button label.
        assertEquals("Delete(12)", centre.btnDelete.getText().toString());
        centre.btnDelete.performClick();

        assertTrue(BackendRule.await(() -> mine.size() == 0));
        assertTrue(BackendRule.await(() -> centre.infoList.isEmpty()));
    }
}
