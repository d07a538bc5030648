/*
 * Seeds LocationHelper's last position, opens the place picker and waits for nearbyList to fill.
 * The test checks the first entry and the presence of a second title, then confirms and reads the
 * sent place back from LocationSender.
 */
package com.gardevo.zhxy.new_version.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.amap.api.maps.model.LatLng;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.stream.Collectors;

import app.common.core.message.location.LocationSender;
import app.userinfo.LocationHelper;
import backend.BackendRule;

/** Picking a place: the places near the current position, nearest first, and the first one sent. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySendLocationTest {

    /**
     * lastLatLng lives on a shared instance, so it is cleared after the test to keep the position
     * from reaching later tests.
     */
    @After
    public void forget() {
        LocationHelper.getInstance().lastLatLng = null;
    }

    @Test
    public void placesNearThePositionAreOfferedNearestFirstAndTheChosenOneIsSent() {
        // The position is set before the activity is built, so it is already in place when setup
        // runs.
        LocationHelper.getInstance().lastLatLng = new LatLng(26.0563, 119.3367);
        ActivitySendLocation picker = Robolectric.buildActivity(ActivitySendLocation.class).setup().get();

        assertTrue(BackendRule.await(() -> !picker.nearbyList.isEmpty()));
        // The nearest place must be at index 0; the other expected title only has to appear
        // somewhere in the list.
        assertEquals("校园打印店", picker.nearbyList.get(0).title);
        assertTrue(picker.nearbyList.stream().map(place -> place.title).collect(Collectors.toList()).contains("学校便利店"));

        // No row is clicked before confirming, so the place expected in LocationSender is the one
        // at index 0.
        picker.sureButton.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("校园打印店", LocationSender.getInstance().getLocation().title);
    }
}
