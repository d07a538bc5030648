/*
 * Opens the notice detail screen with a title, type 103 and id 7, then checks the title view and
 * the single loading row in its list. It then tears the screen down while this test object is
 * registered on the default EventBus, and counts the ReadStatus events received.
 */
package com.gardevo.zhxy.new_version.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevo.zhxy.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.BackendRule;
import g.i.a.i.bean.ReadStatus;

/** A notice's detail screen opens from its intent, shows its loading row and reports the read. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDetailNotificationTest {

    /**
     * Collects each ReadStatus posted while registered. EventBus only finds public subscriber
     * methods, so the method is public.
     */
    public final List<ReadStatus> reads = new ArrayList<>();

    @Subscribe
    public void onRead(ReadStatus status) {
        reads.add(status);
    }

    @Test
    public void aLoadingNoticeShowsItsLoadingRowAndIsReportedReadOnClose() {
        Intent intent = new Intent().putExtra("title", "Exam notice").putExtra("type", 103).putExtra("id", 7);
        ActivityController<ActivityDetailNotification> controller =
                Robolectric.buildActivity(ActivityDetailNotification.class, intent).setup();
        ActivityDetailNotification screen = controller.get();

        assertEquals("Exam notice", screen.titleView.getText().toString());
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // A list holding exactly one child that contains pb_loading means the screen is still
        // showing its loading row.
        assertTrue(BackendRule.await(() -> list.getChildCount() == 1));
        assertNotNull(list.getChildAt(0).findViewById(R.id.pb_loading));

        // Registration covers only the pause, stop and destroy, so the single event counted must
        // be posted during teardown. Unregistering before the assert stops the bus from keeping a
        // reference to this test object.
        EventBus.getDefault().register(this);
        controller.pause().stop().destroy();
        EventBus.getDefault().unregister(this);
        assertEquals(1, reads.size());
    }
}
