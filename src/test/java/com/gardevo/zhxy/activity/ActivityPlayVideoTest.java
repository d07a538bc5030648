package com.gardevo.zhxy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.gardevo.zhxy.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import backend.BackendRule;

/** A video that is not on the device yet is downloaded from the server, then played. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPlayVideoTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void aRemoteVideoIsDownloadedThenPlayed() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityPlayVideo.class)
                .putExtra("url", backend.server.baseUrl() + "/files/video/lecture-1.mp4");
        ActivityPlayVideo player = Robolectric.buildActivity(ActivityPlayVideo.class, open).setup().get();

        assertTrue(BackendRule.await(() -> player.videoFile.exists() && player.videoView != null));
        VideoView view = player.findViewById(R.id.videoView);
        assertEquals(player.videoFile.getAbsolutePath(), shadowOf(view).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(view).getCurrentVideoState());
        assertEquals("lecture-1.mp4", player.videoFile.getName());
    }
}
