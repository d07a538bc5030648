package app.main.message;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.gardevo.zhxy.R;

import com.taldalia.sdk.msg.MsgInfo;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.BackendRule;
import imstub.ImStore;

@RunWith(RobolectricTestRunner.class)
public class LastMessageFragmentTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void pushedNoticeOfTheShownKindAppearsInTheMessageTab() {
        backend.signIn("student", "campus123");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LastMessageFragment tab = new LastMessageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View root = tab.getView();
        // Waits for a notice the backend already holds, so the push that follows lands on a loaded
        // list and not during the first fill.
        BackendRule.await(() -> BackendRule.shows(root, "Leave request approved"));

        MsgInfo notice = new MsgInfo();
        notice.senderRole = 103;
        notice.content = "{\"title\":\"Room booking confirmed\",\"content\":\"Room 204\",\"type\":\"103\",\"dateTime\":\"2026-12-18 09:00\"}";
        ImStore.deliver(notice);

        assertTrue(BackendRule.await(() -> BackendRule.shows(root, "Room booking confirmed")));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        // Adds 24 copies of the server's third "notices101" entry, each with its own msgId and
        // title, so the list no longer fits in one page of 20.
        JsonArray all = backend.server.data().getAsJsonObject("notices101").getAsJsonArray("all");
        for (int i = 1; i <= 24; i++) {
            JsonObject more = all.get(2).getAsJsonObject().deepCopy();
            more.addProperty("msgId", "m" + i);
            more.addProperty("title", "Request " + i);
            all.add(more);
        }
        backend.signIn("student", "campus123");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LastMessageFragment tab = new LastMessageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Waits until the first page of the pager has its list laid out with 20 rows and a nonzero
        // height, because the scrolling below moves by half that height.
        ListView list = BackendRule.await(() -> {
            ListView first = tab.viewPager.getChildCount() == 0 ? null : tab.viewPager.getChildAt(0).findViewById(R.id.mainNotification);
            return first != null && first.getCount() == 20 && first.getHeight() > 0 ? first : null;
        });

        // Scrolls half a list height at a time until the last row is visible. It stops early if
        // the count leaves 20, which means the next page is already in. Idling between scrolls
        // lets the list lay out and its scroll handling run.
        while (list.getLastVisiblePosition() < list.getCount() - 1 && list.getCount() == 20) {
            list.scrollListBy(list.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        list.scrollListBy(list.getHeight() / 2);

        // The list is looked up again from the pager on each check; it passes once the next page
        // brings it to 25 rows.
        assertTrue(BackendRule.await(() -> {
            ListView shown = tab.viewPager.getChildAt(0).findViewById(R.id.mainNotification);
            return shown.getCount() == 25;
        }));
    }
}
