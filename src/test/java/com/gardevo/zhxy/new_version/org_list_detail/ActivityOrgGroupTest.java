/*
 * Opens the organisation screen for "ORG01" and waits for six adapter entries. It checks that the
 * entries are two sub-organisations followed by members, each member preceded by a lower-case
 * letter entry. It then clicks the second sub-organisation and checks that another
 * ActivityOrgGroup starts with that part's code.
 */
package com.gardevo.zhxy.new_version.org_list_detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevo.zhxy.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.stream.Collectors;

import app.card.ContactEntity;
import app.contacts.adapter.ContactListAdapter;
import backend.BackendRule;

/** An organisation lists its sub-organisations and its members by letter, and a sub-organisation opens in turn. */
@RunWith(RobolectricTestRunner.class)
public class ActivityOrgGroupTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void anOrganisationListsItsPartsAndMembersAndOpensAPart() {
        backend.signIn("student", "campus123");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityOrgGroup.class).putExtra("code", "ORG01");
        ActivityOrgGroup group = Robolectric.buildActivity(ActivityOrgGroup.class, open).setup().get();
        RecyclerView list = group.findViewById(R.id.racyclerview);
        ContactListAdapter adapter = (ContactListAdapter) list.getAdapter();
        // The six entries are two sub-organisations, then "l" before Li Ming and "w" before Wang
        // Fang; the letter entries carry their letter in the user-name field.
        BackendRule.await(() -> adapter.getItemCount() == 6);
        assertEquals(Arrays.asList("Software Engineering", "Networks", "l", "Li Ming", "w", "Wang Fang"),
                adapter.contacts.stream().map(ContactEntity::getUserName).collect(Collectors.toList()));

        // Scrolling to the row and idling the looper runs layout, so
        // findViewHolderForAdapterPosition returns a holder instead of null.
        list.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.user_layout).performClick();

        Intent part = shadowOf(group).getNextStartedActivity();
        assertEquals(ActivityOrgGroup.class.getName(), part.getComponent().getClassName());
        // Position 1 is the "Networks" entry, and its click must pass "ORG0102" as the "code"
        // extra.
        assertEquals("ORG0102", part.getStringExtra("code"));
    }
}
