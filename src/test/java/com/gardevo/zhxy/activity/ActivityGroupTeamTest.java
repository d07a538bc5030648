/*
 * Opens the group list for one kind of group, selected by the "code" extra. It waits for the rows
 * and checks the one row's shown name. It then posts an IndexItem on the default EventBus, which
 * the screen receives, and waits for the row to be removed.
 */
package com.gardevo.zhxy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevo.zhxy.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendRule;
import g.i.a.i.bean.IndexItem;

/** A kind of group lists my groups of that kind, and a group I left goes from the list. */
@RunWith(RobolectricTestRunner.class)
public class ActivityGroupTeamTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void myGroupsOfAKindAreListedAndALeftGroupGoes() {
        backend.signInOnCard("student", "campus123");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityGroupTeam.class)
                .putExtra("title", "Classes").putExtra("code", "1");
        ActivityGroupTeam groups = Robolectric.buildActivity(ActivityGroupTeam.class, open).setup().get();
        RecyclerView list = groups.findViewById(R.id.rv_userList);
        // The seeded data gives the signed-in student exactly one group of kind "1".
        assertTrue(BackendRule.await(() -> list.getChildCount() == 1));
        // The row shortens long group names with "...", so the assertion compares against the cut
        // form.
        assertEquals("Class 2 Gra...", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());

        // A bare IndexItem posted on the default bus is how the test reports the group as left.
        // The only field set is index 11.
        IndexItem left = new IndexItem();
        left.index = 11;
        EventBus.getDefault().post(left);
        // Removal is posted to the list, so the test polls until no rows remain.
        assertTrue(BackendRule.await(() -> list.getChildCount() == 0));
    }
}
