package com.dorvevex.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.xyz.sdk.e.hezan.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class XMVideoPlayViewTest {

    /** Attached, the view plays its video in the SDK's player to the end, reporting prepare,
     * quartiles and completion, and counts the reward time down. */
    @Test
    public void videoPlaysToTheEndAndReportsItsEvents() {
        String url = "http://127.0.0.1/ownad/video/reward.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 200));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XMVideoPlayView view = new XMVideoPlayView(activity);
        List<String> events = new ArrayList<>();
        view.setVideoSource(url, event -> events.add(event.placementId));
        List<String> playback = new ArrayList<>();
        view.setPlaybackListener(new XMVideoPlayView.PlaybackListener() {
            @Override
            public void onPrepared(int totalTime) {
                playback.add("prepared " + totalTime);
            }

            @Override
            public void onTick(int remainingTime) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onError(int what, int extra) {
                playback.add("error");
            }

            @Override
            public void onComplete() {
                playback.add("complete");
            }
        });

        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(view.isPlaying());
        assertEquals("3s", ((TextView) view.findViewById(R.id.xm_reward_progressbar)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(view.isCompleted());
        assertEquals(List.of("prepared 5", "complete"), playback);
        assertEquals("1", events.get(1));
        assertTrue(events.containsAll(List.of("3", "4", "5", "7")));
    }
}
