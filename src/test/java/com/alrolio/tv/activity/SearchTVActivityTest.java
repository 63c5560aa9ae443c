/*
 * Casts an episode with SearchTVActivity, starting from the extras IntentManager builds from the
 * video page. The test picks the first device found and follows the casting panel's position and
 * duration labels through pause, fast forward, seek, episode change and quit. Time advances only
 * through the main looper, so each label reflects exactly how long the test has idled.
 */
package com.alrolio.tv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.R;
import com.alrolio.tv.bean.VideoDetailPlay;
import com.alrolio.tv.util.IntentManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hpplay.sdk.source.browse.api.LelinkServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Casting from the video page's extras to the casting stand-in's receiver, which plays through
 * MediaPlayer (Robolectric's shadow, with episode i lasting i * 5 minutes).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTVActivityTest {

    /** The receiver reports the position once a second; the half second lets this second's report in. */
    private static void idle(int seconds) {
        // idle(10) advances 10.5 seconds and idle(0) only half a second, enough for a pending
        // report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000 + 500));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void castsAnEpisodeToTheTvAndPausesSeeksChangesAndQuitsIt() {
        StringBuilder json = new StringBuilder("[");
        for (int i = 1; i <= 4; i++) {
            String url = "http://127.0.0.1:1/hls/5/" + i + "/hd.m3u8";
            // Episode i lasts i * 300000 ms: episode 1 is 05:00 and episode 2 is 10:00.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(i * 300_000, 0));
            json.append(i > 1 ? "," : "").append("{\"videoId\":5,\"episode\":").append(i)
                    .append(",\"title\":\"青砖巷\",\"playUrl\":\"").append(url).append("\",\"source\":1}");
        }
        ArrayList<VideoDetailPlay> plays = new Gson().fromJson(json + "]", new TypeToken<ArrayList<VideoDetailPlay>>() {}.getType());
        Activity videoPage = Robolectric.buildActivity(Activity.class).setup().get();
        IntentManager.start2SearchTVActivity(videoPage, plays.get(0).getPlayUrl(), "青砖巷", "1", plays, 0);
        // Built from the intent the video page started, so the extras from start2SearchTVActivity
        // reach the activity.
        SearchTVActivity searchTV = Robolectric.buildActivity(SearchTVActivity.class, shadowOf(videoPage).getNextStartedActivity()).setup().get();
        FragmentManager fragments = searchTV.getSupportFragmentManager();
        // One second lets the device search finish, so the loading view is hidden and the device
        // list filled.
        idle(1);

        ViewGroup devices = searchTV.findViewById(R.id.layout_result);
        assertEquals(View.GONE, searchTV.findViewById(R.id.ll_loading).getVisibility());
        assertEquals(LelinkServiceManager.LOCAL_RECEIVER.getName(), ((TextView) devices.getChildAt(0)).getText().toString());
        devices.getChildAt(0).performClick();
        // Ten seconds of playback give 00:10 on the left against episode 1's 05:00.
        idle(10);
        View panel = fragments.findFragmentByTag("ScreenTVFragment").getView();
        assertEquals(LelinkServiceManager.LOCAL_RECEIVER.getName(), text(panel, R.id.tv_title));
        assertEquals("青砖巷  第1集", text(panel, R.id.tv_movie_name));
        assertEquals("00:10", text(panel, R.id.tv_screen_tv_left));
        assertEquals("05:00", text(panel, R.id.tv_screen_tv_right));

        // The first click pauses and the second resumes. The ten seconds in between do not count,
        // so the position still reads 00:10.
        panel.findViewById(R.id.ll_start).performClick();
        idle(10);
        panel.findViewById(R.id.ll_start).performClick();
        idle(0);
        assertEquals("00:10", text(panel, R.id.tv_screen_tv_left));
        panel.findViewById(R.id.ll_fast_forward).performClick();
        idle(0);
        // Fast forward moves the position by 30 seconds, from 00:10 to 00:40.
        assertEquals("00:40", text(panel, R.id.tv_screen_tv_left));
        SeekBar seekBar = panel.findViewById(R.id.sb_screen_tv);
        // With the SeekBar's default maximum of 100, progress 50 is half of 05:00, which is 02:30.
        seekBar.setProgress(50);
        // setProgress alone does not call onStopTrackingTouch, so the test calls the listener
        // directly.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        idle(0);
        assertEquals("02:30", text(panel, R.id.tv_screen_tv_left));

        panel.findViewById(R.id.ll_select_play).performClick();
        idle(1);
        RecyclerView episodes = ((DialogFragment) fragments.findFragmentByTag("SelectVideoItemFragment")).getView()
                .findViewById(R.id.rv_select_video_item);
        // Child 1 is episode 2, whose 10:00 duration then shows on the right.
        episodes.getChildAt(1).findViewById(R.id.btn_ji).performClick();
        idle(1);
        assertEquals("青砖巷  第2集", text(panel, R.id.tv_movie_name));
        assertEquals("10:00", text(panel, R.id.tv_screen_tv_right));

        panel.findViewById(R.id.ll_screen_quit).performClick();
        idle(0);
        ((DialogFragment) fragments.findFragmentByTag("")).getView().findViewById(R.id.tv_ok).performClick();
        idle(0);
        // Once the cast ends, the panel fragment is removed.
        assertNull(fragments.findFragmentByTag("ScreenTVFragment"));
    }
}
