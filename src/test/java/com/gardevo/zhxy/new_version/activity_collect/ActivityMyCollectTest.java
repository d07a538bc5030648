package com.gardevo.zhxy.new_version.activity_collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.new_version.activity_share.ActivityShare;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.share.ShareDataManager;
import backend.BackendRule;

/** Favourites: a long press starts multi-select; the ticked items are deleted, or forwarded to the share picker. */
@RunWith(RobolectricTestRunner.class)
public class ActivityMyCollectTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final JsonArray mine = new JsonArray();

    @Test
    public void severalTickedFavouritesAreDeleted() {
        ActivityMyCollect favourites = tickFirstAndLast();
        favourites.findViewById(R.id.moreSelectToDelete).performClick();

        assertTrue(BackendRule.await(() -> mine.size() == 1));
        assertEquals("Bus timetable", mine.get(0).getAsJsonObject().get("content").getAsString());
        assertEquals(1, favourites.collectList.size());
        assertEquals(View.GONE, favourites.findViewById(R.id.moreShareEdtLayout).getVisibility());
    }

    @Test
    public void severalTickedFavouritesAreForwardedToTheSharePicker() {
        ActivityMyCollect favourites = tickFirstAndLast();
        favourites.findViewById(R.id.moreSelectToOther).performClick();

        Intent share = BackendRule.started(favourites, ActivityShare.class);
        assertEquals("app_share", share.getAction());
        assertEquals(2, ShareDataManager.getInstance().messages.size());
        assertEquals("Library hours", ShareDataManager.getInstance().messages.get(0).appState.content);
    }

    /** Three text favourites on the server; the screen opened, multi-select started by a long press, the first and last ticked. */
    private ActivityMyCollect tickFirstAndLast() {
        for (String text : new String[]{"Library hours", "Bus timetable", "Exam rooms"}) {
            JsonObject item = new JsonObject();
            item.addProperty("Id", "c" + mine.size());
            item.addProperty("collectType", "7");
            item.addProperty("content", text);
            item.addProperty("creator", "Li Ming");
            item.addProperty("createTime", "2026-12-10");
            mine.add(item);
        }
        JsonObject collects = new JsonObject();
        collects.add("1001", mine);
        backend.server.data().add("collects", collects);
        backend.signInOnCard("student", "campus123");

        ActivityMyCollect favourites = Robolectric.buildActivity(ActivityMyCollect.class).setup().get();
        RecyclerView list = favourites.findViewById(R.id.recyclerView);
        assertTrue(BackendRule.await(() -> list.getChildCount() == 4));
        list.getChildAt(1).performLongClick();
        assertTrue(BackendRule.await(() -> list.getChildAt(1).findViewById(R.id.cbSelect).isShown()));
        ((CheckBox) list.getChildAt(1).findViewById(R.id.cbSelect)).setChecked(true);
        ((CheckBox) list.getChildAt(3).findViewById(R.id.cbSelect)).setChecked(true);
        return favourites;
    }
}
