/*
 * Opens the organisation member picker for code "ORG01" as the signed-in student. It checks the
 * drawn rows, taps a member row and verifies the selection held by the LocationSender singleton.
 */
package com.gardevo.zhxy.activity.add_chose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.gardevo.zhxy.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendRule;
import contact.select.LocationSender;

/** Picking members from an organisation: its parts, letter headers and members are drawn, and a member's tap ticks it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityAddChoseOrgTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void theRowsAreDrawnAndAMembersTapTicksIt() {
        backend.signIn("student", "campus123");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityAddChoseOrg.class).putExtra("code", "ORG01");
        ActivityAddChoseOrg picker = Robolectric.buildActivity(ActivityAddChoseOrg.class, open).setup().get();
        // The result of this wait is not asserted. If the six rows never appear, the index-based
        // reads below fail instead.
        BackendRule.await(() -> picker.recyclerView.getChildCount() == 6);

        // Letter headers are drawn lower-case in the same name view as members, so row 2 reads "l"
        // and row 3 holds the first member under it.
        assertEquals("l", ((TextView) picker.recyclerView.getChildAt(2).findViewById(R.id.name)).getText().toString());
        assertEquals("Li Ming", ((TextView) picker.recyclerView.getChildAt(3).findViewById(R.id.name)).getText().toString());
        picker.recyclerView.getChildAt(3).performClick();
        // Idling the main looper runs the work the click posted before the selection is read.
        shadowOf(Looper.getMainLooper()).idle();

        // 1001 is the user id of Li Ming, the member tapped in row 3.
        assertTrue(LocationSender.getInstance().isSelected(1001));
    }
}
