/*
 * Opens the card of user 1002 as the signed-in student. It checks that the phone button starts a
 * dial intent for that user's number. It then sets a remark name through the remark dialog and
 * reopens the card to confirm the remark was stored.
 */
package com.gardevo.zhxy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.gardevo.zhxy.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendRule;

/** A friend's card: the phone opens the dialer, and a remark name is kept and shown again. */
@RunWith(RobolectricTestRunner.class)
public class AttributeCardFriendActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * card() builds a new activity each time and waits for its userInfo to load. The second call
     * therefore shows what the server returns, not what the first instance still holds on screen.
     */
    private static AttributeCardFriendActivity card() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AttributeCardFriendActivity.class).putExtra("id", 1002);
        AttributeCardFriendActivity card = Robolectric.buildActivity(AttributeCardFriendActivity.class, open).setup().get();
        // The wait ends once userInfo is non-null; the returned value is not used.
        BackendRule.await(() -> card.userInfo);
        return card;
    }

    @Test
    public void theCardDialsTheFriendAndKeepsTheRemarkName() {
        backend.signIn("student", "campus123");
        AttributeCardFriendActivity card = card();
        assertEquals("Wang Fang", card.name.getText().toString());

        // ACTION_DIAL only opens the dialer with the number filled in, so Robolectric records the
        // started intent and no call is placed.
        card.call_phone.performClick();
        Intent dial = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());

        card.findViewById(R.id.setRemarkName).performClick();
        ((EditText) card.remarkDialog.findViewById(R.id.edit_remark)).setText("Ms Wang");
        // positiveButton submits the remark, and the name view changes only after the save
        // returns, hence the polling.
        card.remarkDialog.positiveButton.performClick();
        assertTrue(BackendRule.await(() -> card.name.getText().toString().equals("Ms Wang")));

        // A card opened afresh still shows "Ms Wang", which proves the remark was saved rather
        // than only drawn on the first card.
        assertEquals("Ms Wang", card().name.getText().toString());
    }
}
