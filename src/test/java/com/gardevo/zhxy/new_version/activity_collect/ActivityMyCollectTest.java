/*
 * Seeds favourites for user 1001 on the server through open(), then drives the favourites list. A
 * long press on the first item starts multi-select, and the ticked items are then deleted or
 * forwarded. Other tests open a file item or a video item, and each is followed into the activity
 * it starts. Row 0 of the list is not a favourite, so item i sits at child i+1 throughout.
 */
package com.gardevo.zhxy.new_version.activity_collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.activity.ActivityFileOpen;
import com.gardevo.zhxy.activity.ActivityPlayVideo;
import com.gardevo.zhxy.new_version.activity_share.ActivityShare;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

import app.common.StoragePaths;
import app.share.ShareDataManager;
import backend.BackendRule;

/** Favourites: a long press starts multi-select; the ticked items are deleted, or forwarded to the share picker; a file opens and a video plays. */
@RunWith(RobolectricTestRunner.class)
public class ActivityMyCollectTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * mine is the same JsonArray placed in the server data, so deletions on the server show up as
     * a smaller size here.
     */
    private final JsonArray mine = new JsonArray();

    @Test
    public void severalTickedFavouritesAreDeleted() {
        ActivityMyCollect favourites = tickFirstAndLast();
        // moreSelectToDelete removes every ticked item, which here are the first and the third.
        favourites.findViewById(R.id.moreSelectToDelete).performClick();

        assertTrue(BackendRule.await(() -> mine.size() == 1));
        // Only the unticked middle item, "Bus timetable", remains on the server and on screen.
        assertEquals("Bus timetable", mine.get(0).getAsJsonObject().get("content").getAsString());
        assertEquals(1, favourites.collectList.size());
        // The multi-select bar, moreShareEdtLayout, must be hidden again after the delete.
        assertEquals(View.GONE, favourites.findViewById(R.id.moreShareEdtLayout).getVisibility());
    }

    @Test
    public void severalTickedFavouritesAreForwardedToTheSharePicker() {
        ActivityMyCollect favourites = tickFirstAndLast();
        favourites.findViewById(R.id.moreSelectToOther).performClick();

        // The screen hands the ticked items to ShareDataManager and starts ActivityShare with the
        // "app_share" action.
        Intent share = BackendRule.started(favourites, ActivityShare.class);
        assertEquals("app_share", share.getAction());
        assertEquals(2, ShareDataManager.getInstance().messages.size());
        // The messages keep list order, so the first ticked item, "Library hours", comes first.
        assertEquals("Library hours", ShareDataManager.getInstance().messages.get(0).appState.content);
    }

    @Test
    public void aFileFavouriteIsDownloadedAndOpened() {
        // The file content is a JSON record whose "remote_path" the opener downloads and whose
        // "file_name" names the saved copy.
        ActivityMyCollect favourites = open(favourite("3", "{\"remote_path\":\"/files/doc/timetable.pdf\",\"file_name\":\"timetable.pdf\",\"size\":\"2048\"}"));
        RecyclerView list = favourites.findViewById(R.id.recyclerView);
        list.getChildAt(1).performClick();

        // Robolectric only records started activities, so ActivityFileOpen is built from the
        // recorded intent.
        Intent file = BackendRule.started(favourites, ActivityFileOpen.class);
        ActivityFileOpen opener = Robolectric.buildActivity(ActivityFileOpen.class, file).setup().get();
        // The download is asynchronous, so the test polls the started intents until an ACTION_VIEW
        // intent appears. Any other intent is skipped.
        Intent view = BackendRule.await(() -> {
            Intent next = shadowOf(opener).getNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : null;
        });
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The viewer intent carries "application/pdf" for the ".pdf" name, and the file is saved
        // as StoragePaths.getBasePath() plus "timetable.pdf".
        assertEquals("application/pdf", view.getType());
        assertTrue(new File(StoragePaths.getBasePath() + "timetable.pdf").exists());
    }

    @Test
    public void aVideoFavouriteIsDownloadedAndPlayed() {
        ActivityMyCollect favourites = open(favourite("2", "{\"duration\":12,\"img_url\":\"/files/video/lecture-1.png\",\"video_url\":\"/files/video/lecture-1.mp4\"}"));
        RecyclerView list = favourites.findViewById(R.id.recyclerView);
        // A video row is played through its playVideo button, not through a click on the whole
        // row.
        list.getChildAt(1).findViewById(R.id.playVideo).performClick();

        Intent video = BackendRule.started(favourites, ActivityPlayVideo.class);
        ActivityPlayVideo player = Robolectric.buildActivity(ActivityPlayVideo.class, video).setup().get();
        // ActivityPlayVideo downloads first, so the test waits for both the local file and a
        // videoView.
        assertTrue(BackendRule.await(() -> player.videoFile.exists() && player.videoView != null));
        VideoView view = player.findViewById(R.id.videoView);
        assertEquals(player.videoFile.getAbsolutePath(), shadowOf(view).getVideoPath());
        // ShadowVideoView.START shows that start() was called on the view after the path was set.
        assertEquals(ShadowVideoView.START, shadowOf(view).getCurrentVideoState());
    }

    /** Three text favourites on the server; the screen opened, multi-select started by a long press, the first and last ticked. */
    private ActivityMyCollect tickFirstAndLast() {
        ActivityMyCollect favourites = open(favourite("7", "Library hours"), favourite("7", "Bus timetable"), favourite("7", "Exam rooms"));
        RecyclerView list = favourites.findViewById(R.id.recyclerView);
        // A long press on item 1 turns on multi-select, and the checkboxes become visible only
        // after that change is drawn.
        list.getChildAt(1).performLongClick();
        assertTrue(BackendRule.await(() -> list.getChildAt(1).findViewById(R.id.cbSelect).isShown()));
        ((CheckBox) list.getChildAt(1).findViewById(R.id.cbSelect)).setChecked(true);
        ((CheckBox) list.getChildAt(3).findViewById(R.id.cbSelect)).setChecked(true);
        return favourites;
    }

    @Test
    public void aWorkFavouriteIsListedAndTakesPartInMultiSelect() {
        // A single item with type "10" must show a checkbox after a long press, like the text
        // items.
        ActivityMyCollect favourites = open(favourite("10", "Timetable app"));
        RecyclerView list = favourites.findViewById(R.id.recyclerView);
        list.getChildAt(1).performLongClick();

        assertTrue(BackendRule.await(() -> list.getChildAt(1).findViewById(R.id.cbSelect).isShown()));
    }

    private JsonObject favourite(String type, String content) {
        JsonObject item = new JsonObject();
        // "Id" repeats the content, so favourites within one test get distinct ids as long as
        // their texts differ.
        item.addProperty("Id", content);
        item.addProperty("collectType", type);
        item.addProperty("content", content);
        item.addProperty("creator", "Li Ming");
        item.addProperty("createTime", "2026-12-10");
        return item;
    }

    /** The favourites kept on the server for the signed-in student, shown on the opened screen. */
    private ActivityMyCollect open(JsonObject... items) {
        // The items are appended to the shared mine array, and the array is then set as the list
        // under "1001" in "collects". Signing in follows only once the data is in place.
        for (JsonObject item : items) {
            mine.add(item);
        }
        JsonObject collects = new JsonObject();
        collects.add("1001", mine);
        backend.server.data().add("collects", collects);
        backend.signInOnCard("student", "campus123");

        ActivityMyCollect favourites = Robolectric.buildActivity(ActivityMyCollect.class).setup().get();
        RecyclerView list = favourites.findViewById(R.id.recyclerView);
        // The list shows one row beyond the items, which is why it waits for items.length + 1
        // children. With three items it waits for 4.
        assertTrue(BackendRule.await(() -> list.getChildCount() == items.length + 1));
        return favourites;
    }
}
