/*
 * Adds seven people to the server data and opens the main screen on its contacts tab. It checks
 * that the adapter lists organisations first, then people under lower-case letter headers. It then
 * drives the letter side bar and checks that the list scrolled to the "w" section. Last, it taps
 * an organisation row and a person row and reads the extras of the intents they start.
 */
package com.gardevo.zhxy.new_version.activity_main.mail_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.new_version.activity_main.ActivityMain;
import com.gardevo.zhxy.new_version.org_list_detail.ActivityOrgGroup;
import com.gardevo.zhxy.widget.HintSideBar;
import com.gardevo.zhxy.new_version.activiy_userinfo.ActivityUserInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.stream.Collectors;

import app.card.ContactEntity;
import app.contacts.adapter.ContactListAdapter;
import backend.BackendRule;

/** The contacts tab of the main screen: organisations, then people in pinyin order under letters. */
@RunWith(RobolectricTestRunner.class)
public class FragmentMyFriendTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void contactsListOrganisationsThenPeopleByPinyinJumpToALetterAndOpenEach() {
        JsonArray users = backend.server.data().getAsJsonArray("users");
        // Each extra person is a deep copy of users[1] with userId 1003 onward and account "p0"
        // onward. The six "Ma" names make the list long enough that jumping to a letter has to
        // scroll.
        String[] more = {"Chen Jie", "Ma An", "Ma Bo", "Ma Chun", "Ma Dan", "Ma En", "Ma Fei"};
        for (int i = 0; i < more.length; i++) {
            JsonObject person = users.get(1).getAsJsonObject().deepCopy();
            person.addProperty("userId", String.valueOf(1003 + i));
            person.addProperty("account", "p" + i);
            person.addProperty("name", more[i]);
            users.add(person);
        }
        // Tab 3 is also the index used for menuItems below to reach the contacts fragment.
        ActivityMain main = backend.mainScreenOnTab(3);
        RecyclerView list = main.menuItems.get(3).fragment.getView().findViewById(R.id.rv_userList);
        ContactListAdapter adapter = (ContactListAdapter) list.getAdapter();
        // 15 rows are 2 organisations, 4 letter headers (c, l, m, w) and 9 people.
        BackendRule.await(() -> adapter.getItemCount() == 15);
        assertEquals(Arrays.asList("Software Engineering", "Networks", "c", "Chen Jie", "l", "Li Ming",
                "m", "Ma An", "Ma Bo", "Ma Chun", "Ma Dan", "Ma En", "Ma Fei", "w", "Wang Fang"),
                adapter.contacts.stream().map(ContactEntity::getUserName).collect(Collectors.toList()));

        HintSideBar letters = main.menuItems.get(3).fragment.getView().findViewById(R.id.hintSideBar);
        // The side bar is driven through its listener method with the letter "W" and a y of 10.
        // Idling 20 ms lets the posted scroll run.
        letters.onTouchingLetterChanged("W", 10f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        // The jump must move the list off its top and bring position 13, the "w" header, into
        // view.
        assertTrue(rows.findFirstVisibleItemPosition() > 0 && rows.findLastVisibleItemPosition() >= 13);

        // Row 0 is the first organisation, and row 3 is Chen Jie, the first person added, with
        // userId 1003.
        tap(list, 0);
        Intent org = BackendRule.started(main, ActivityOrgGroup.class);
        assertEquals("ORG0101", org.getStringExtra("code"));
        tap(list, 3);
        Intent person = BackendRule.started(main, ActivityUserInfo.class);
        assertEquals("1003", person.getStringExtra("userId"));
    }

    /**
     * tap() scrolls first because findViewHolderForAdapterPosition returns null for a row that is
     * not laid out. Idling after the scroll binds the row, and idling after the click lets the
     * click's posted work run.
     */
    private static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.user_layout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
