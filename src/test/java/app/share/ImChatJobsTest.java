package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.activity.ActivityFriendSet;
import com.gardevo.zhxy.activity.search_chat.ActiitySearchChatMsg;
import com.gardevo.zhxy.new_version.activity_click_friend.ActivityFriendClick;
import com.gardevo.zhxy.new_version.activity_share.ActivityShare;
import com.gardevo.zhxy.new_version.from_system.ActivityUseAppOpen;
import com.gardevo.zhxy.new_version.search.ActivitySearchMsg;
import com.gardevo.zhxy.school.utils.ShareTool;
import com.taldalia.sdk.msg.MsgInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.card.BusinessCardManager;
import backend.BackendRule;
import imstub.ImStore;

@RunWith(RobolectricTestRunner.class)
public class ImChatJobsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void sharedTextReachesTheFriendAndIsFoundInTheChatHistory() {
        // Signs in through the card login screen, which stores the token and the person's card.
        backend.signInOnCard("student", "campus123");
        Application app = RuntimeEnvironment.getApplication();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // ShareTool only starts a screen from the page, so its intent is taken from the page's
        // started activities and set up by hand.
        ShareTool.sendMsgWebText(page, "Meet at gate 3");
        Intent shareIntent = shadowOf(page).getNextStartedActivity();
        // The picker below is built with no intent, so what it sends must come from state that
        // ActivityShare set up.
        Robolectric.buildActivity(ActivityShare.class, shareIntent).setup();

        // The picker finishing after the confirm is the sign that the send went through.
        assertTrue(sendToTheFirstFriend().isFinishing());
        List<MsgInfo> kept = ImStore.messages();
        assertEquals(1, kept.size());
        // 1002 is the id of the first friend in the picker's list, so the message went to the
        // clicked row.
        assertEquals(1002, kept.get(0).receiverId);
        assertEquals("Meet at gate 3", kept.get(0).content);

        // Opens the history search for chat 1002; typing "gate" must narrow it to the one message
        // sent above.
        Intent history = new Intent(app, ActiitySearchChatMsg.class).putExtra("id", 1002).putExtra("type", 1);
        ActiitySearchChatMsg search = Robolectric.buildActivity(ActiitySearchChatMsg.class, history).setup().get();
        ((EditText) search.findViewById(R.id.search_editText)).setText("gate");
        // The search result arrives after setText, so the match count is awaited instead of read
        // at once.
        assertTrue(BackendRule.await(() -> search.msgList.size() == 1));
        assertEquals("Meet at gate 3", search.msgList.get(0).appState.content);
    }

    @Test
    public void textSharedFromAnotherAppIsSentToThePickedFriend() {
        backend.signInOnCard("student", "campus123");
        // A plain-text ACTION_SEND, as another app would send it; the text travels in EXTRA_TEXT.
        Intent fromOtherApp = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Notes for Friday");
        Robolectric.buildActivity(ActivityUseAppOpen.class, fromOtherApp).setup();

        assertTrue(sendToTheFirstFriend().isFinishing());
        List<MsgInfo> kept = ImStore.messages();
        assertEquals(1, kept.size());
        assertEquals(1002, kept.get(0).receiverId);
        assertEquals("Notes for Friday", kept.get(0).content);
    }

    /** Picks the first friend in the share picker and confirms. */
    private static ActivityFriendClick sendToTheFirstFriend() {
        ActivityFriendClick picker = Robolectric.buildActivity(ActivityFriendClick.class).setup().get();
        RecyclerView friends = picker.findViewById(R.id.recyclerView);
        // The friend rows are bound only after the list loads, so clicking earlier would find no
        // child.
        BackendRule.await(() -> friends.getChildCount() > 0);
        friends.getChildAt(0).performClick();
        picker.dialog.positiveButton.performClick();
        return picker;
    }

    /** Signed in to the portal and the IM, with one message from the teacher (1002) kept. */
    private void chatWithTheTeacher() {
        // Signs in to the portal first, then logs in to the IM with the user id and a token,
        // ignoring the callback. The store reporting signed in is what the wait checks.
        backend.signIn("student", "campus123");
        BusinessCardManager.getInstance().login("1001", "im-token", (ok, message) -> { });
        BackendRule.await(ImStore::signedIn);
        MsgInfo incoming = new MsgInfo();
        incoming.msgId = "in-1";
        incoming.senderId = 1002;
        incoming.receiverId = 1001;
        incoming.receiverRole = 1;
        incoming.content = "See you at ten";
        ImStore.deliver(incoming);
    }

    @Test
    public void recentChatIsFoundByThePartnersName() {
        chatWithTheTeacher();

        ActivitySearchMsg search = Robolectric.buildActivity(ActivitySearchMsg.class).setup().get();
        // Waits for the single chat to appear with a non-empty name, since the search below
        // matches on the name.
        BackendRule.await(() -> search.allMessages.size() == 1 && !search.allMessages.get(0).getName().isEmpty());
        // The filtered list is checked straight after setText, so filtering must happen as the
        // text changes.
        search.searchEditText.setText("Wang");

        assertEquals(1, search.filteredMessages.size());
        assertEquals(1002, search.filteredMessages.get(0).getId());
    }

    @Test
    public void clearingTheHistoryDeletesTheChatsMessages() {
        chatWithTheTeacher();
        Intent chat = new Intent(RuntimeEnvironment.getApplication(), ActivityFriendSet.class).putExtra("id", 1002);
        ActivityFriendSet settings = Robolectric.buildActivity(ActivityFriendSet.class, chat).setup().get();

        settings.findViewById(R.id.cleanChatHistory).performClick();
        // Clearing asks for confirmation first; the dialog's positive button carries out the
        // deletion.
        settings.confirmDialog.positiveButton.performClick();

        // The deletion finishes later, so the empty store is awaited.
        assertTrue(BackendRule.await(() -> ImStore.messages().isEmpty()));
    }
}
