package app.main.message;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.taldalia.sdk.msg.MsgInfo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendRule;
import imstub.ImStore;

@RunWith(RobolectricTestRunner.class)
public class LastMessageFragmentTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void forget() {
        ImStore.reset();
    }


    @Test
    public void pushedNoticeOfTheShownKindAppearsInTheMessageTab() {
        backend.signIn("student", "campus123");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LastMessageFragment tab = new LastMessageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View root = tab.getView();
        BackendRule.await(() -> BackendRule.shows(root, "Leave request approved"));

        MsgInfo notice = new MsgInfo();
        notice.senderRole = 103;
        notice.content = "{\"title\":\"Room booking confirmed\",\"content\":\"Room 204\",\"type\":\"103\",\"dateTime\":\"2026-12-18 09:00\"}";
        ImStore.deliver(notice);

        assertTrue(BackendRule.await(() -> BackendRule.shows(root, "Room booking confirmed")));
    }
}
