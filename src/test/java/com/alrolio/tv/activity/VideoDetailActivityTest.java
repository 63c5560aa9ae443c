/*
 * Drives VideoDetailActivity under Robolectric against the server that StandInServerRule runs.
 * Each test registers its playlist addresses with ShadowMediaPlayer and opens pages through start,
 * which keeps every ActivityController so closePages can tear the pages down. It then runs the
 * main looper with idleUntil until the player reports the expected URL and state. readTheConfig
 * runs before every test: it installs the server's config and the decrypted NG bean in App,
 * empties history and favourites, and stamps the ad time so no pre-roll shows unless a test resets
 * that time to 0. Assertions read the page's views, MovieService's records and the server's own
 * data.
 */
package com.alrolio.tv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrolio.tv.App;
import com.alrolio.tv.R;
import com.alrolio.tv.StandInServerRule;
import com.alrolio.tv.adapter.FragmentPagerAdapterCompat;
import com.alrolio.tv.adapter.HomeMovieHorizontalAdapter;
import com.alrolio.tv.adapter.MainIndexRecommendMovieAdapter;
import com.alrolio.tv.bean.AppConfig;
import com.alrolio.tv.bean.ZhiZhangNgBean;
import com.alrolio.tv.dialogfragment.SelectSourceDialogFragment;
import com.alrolio.tv.dialogfragment.SleepDialog;
import com.alrolio.tv.manager.AppInfoSPManager;
import com.alrolio.tv.model.DBManager;
import com.alrolio.tv.model.HistoryMovie;
import com.alrolio.tv.model.MovieService;
import com.alrolio.tv.player.CookieVideoPlayer;
import com.alrolio.tv.util.NgysUtils;
import com.alrolio.tv.widget.FloatPlayerView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The video page against the server stand-in, with the config the splash screen reads. The
 * shadowed MediaPlayer plays each play address the test registers, for the length given.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {
    /**
     * standIn.server.base is the root of every address the tests build, and the server's data and
     * account objects are what the assertions compare against.
     */
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();
    /**
     * Holds every controller start creates, in creation order, so closePages can finish every page
     * and tests can reach a page's controller by index.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void readTheConfig() throws Exception {
        // Fetches the config synchronously from the path the splash screen reads, so the page
        // finds the same config the app would have.
        String reply = new OkHttpClient().newCall(new Request.Builder().url(standIn.server.base + "/king/app/config/king/android").build())
                .execute().body().string();
        // The reply wraps the config in a "data" object, and only that object is mapped to
        // AppConfig.
        AppConfig config = new Gson().fromJson(JsonParser.parseString(reply).getAsJsonObject().get("data"), AppConfig.class);
        App.getInstance().setAppConfig(config);
        // The config's ppEnc field is an encrypted JSON payload; NgysUtils.decryptAppConfig turns
        // it into the ZhiZhangNgBean the NG source uses.
        App.getInstance().setZhiZhangNgBean(new Gson().fromJson(NgysUtils.decryptAppConfig(config.getPpEnc()), ZhiZhangNgBean.class));
        // Every test starts with an empty user id; the favourite test sets a user itself later.
        AppInfoSPManager.getInstance().setUserId("");
        // A pre-roll was just shown: the page plays at once.
        AppInfoSPManager.getInstance().setVideoAdTime(System.currentTimeMillis() / 1000);
        // The database outlives each test, and the first test asserts exactly one history row,
        // which holds only because both tables are emptied here.
        DBManager.getInstance().getDaoSession().getHistoryMovieDao().deleteAll();
        DBManager.getInstance().getDaoSession().getFavorMovieDao().deleteAll();
    }

    @After
    public void closePages() {
        // Each page is paused, stopped and destroyed in the order it was started, so players and
        // timers from one test don't run into the next.
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Builds an episode's playlist address; for example video 6, episode 2 gives base +
     * "/hls/6/2/hd.m3u8". Episodes are 1-based here, while the history stores them 0-based, as the
     * first test shows.
     */
    private String hls(long videoId, int episode) {
        return standIn.server.base + "/hls/" + videoId + "/" + episode + "/hd.m3u8";
    }

    /**
     * Registers the address with the given duration and a preparation delay of 0, so the shadow
     * player becomes ready as soon as the looper runs.
     */
    private static void playable(String url, int durationMs) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    /**
     * setup() takes the activity through create, start, resume and visible before the controller
     * is kept.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /**
     * The video id goes in as a string extra, the same form the home row's click puts in the
     * intent.
     */
    private VideoDetailActivity open(long videoId) {
        return start(VideoDetailActivity.class, new Intent(App.getInstance(), VideoDetailActivity.class).putExtra("videoId", "" + videoId));
    }

    /** Runs the main looper while the app's threads and the server work. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Waits at most 20 s of wall time. Each round advances the looper clock by 10 ms and
        // sleeps 10 ms so network threads can post their results.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // A timeout fails here instead of returning quietly, so callers can rely on the condition
        // afterwards.
        assertTrue(done.getAsBoolean());
    }

    private static CookieVideoPlayer player(VideoDetailActivity page) {
        // getCurrentPlayer gives the player now in use, which after a tap on fullscreen is the
        // full-screen one and not the one in the layout.
        return ((CookieVideoPlayer) page.findViewById(R.id.videoplayer)).getCurrentPlayer();
    }

    private static void playing(VideoDetailActivity page, String url) throws InterruptedException {
        // Both checks are needed: the URL can be set while the player is still preparing or
        // showing the pre-roll.
        idleUntil(() -> url.equals(player(page).getMUrl()) && player(page).getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING);
    }

    /** A home row that shows its movies */
    private static RecyclerView homeRow(View view) {
        // Depth-first search. A matching row with no children yet is skipped, so idleUntil keeps
        // waiting until some row has loaded items.
        if (view instanceof RecyclerView && (((RecyclerView) view).getAdapter() instanceof MainIndexRecommendMovieAdapter
                || ((RecyclerView) view).getAdapter() instanceof HomeMovieHorizontalAdapter) && ((RecyclerView) view).getChildCount() > 0) {
            return (RecyclerView) view;
        }
        // The instanceof test in the loop condition ends the loop at once for a view that is not a
        // ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = homeRow(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The n-th episode button on the pager page of a source */
    private static View episode(VideoDetailActivity page, int source, int n) {
        ViewPager pager = page.findViewById(R.id.vp_video_detail_ji);
        // The source index picks the pager's fragment, whose root view is the episode list; n
        // counts that list's child views.
        RecyclerView list = (RecyclerView) ((FragmentPagerAdapterCompat) pager.getAdapter()).getFragment(source).getView();
        return list.getChildAt(n).findViewById(R.id.btn_ji);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aHomeRowOpensThePageWhichPlaysEpisodeOneAfterThePreRollAndWritesTheHistory() throws Exception {
        AppInfoSPManager.getInstance().setVideoAdTime(0);
        MainActivity main = start(MainActivity.class, null);
        idleUntil(() -> homeRow(main.getWindow().getDecorView()) != null);
        homeRow(main.getWindow().getDecorView()).getChildAt(0).findViewById(R.id.iv_img).performClick();
        // The click only records the intent; the test starts the page from that same intent so it
        // gets the id the home row chose.
        Intent intent = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), intent.getComponent().getClassName());
        long videoId = Long.parseLong(intent.getStringExtra("videoId"));
        // Registered only now, since the video id is known only from the intent.
        playable(hls(videoId, 1), 10000);

        VideoDetailActivity page = start(VideoDetailActivity.class, intent);
        idleUntil(() -> page.findViewById(R.id.layout_play_ad).getVisibility() == View.VISIBLE);
        // While the ad layout is shown, the player has not started.
        assertEquals(GSYVideoPlayer.CURRENT_STATE_NORMAL, player(page).getCurrentState());
        // tv_jump skips the rest of the pre-roll, which starts episode 1.
        page.findViewById(R.id.tv_jump).performClick();
        playing(page, hls(videoId, 1));

        assertEquals(standIn.server.api.video(videoId).get("title").getAsString(), ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("直连", ((TextView) page.findViewById(R.id.tv_source)).getText().toString());
        HistoryMovie history = MovieService.getInstance().getMovie("" + videoId);
        // Episode 1 is stored as lastViewJi 0, with source 1 for the first source.
        assertEquals(0, history.getLastViewJi());
        assertEquals(1, history.getSource());
        assertEquals(1, MovieService.getInstance().getAllMovies().size());
    }

    @Test
    public void anotherSourcePlaysThroughThePlayServiceAndTheLocalServerAndAnEpisodeTapPlaysItsEpisode() throws Exception {
        // The first source plays the playlist directly; both relayed addresses are registered
        // before the page opens.
        playable(hls(6, 1), 10000);
        String local = "http://127.0.0.1:8892";
        // The relayed address points at the loopback port and carries the local address, the
        // episode's playlist and the server base as query parameters.
        String relayed1 = local + "/mdzzng?localip=" + local + "&url=" + hls(6, 1) + "&host=" + standIn.server.base;
        String relayed2 = local + "/mdzzng?localip=" + local + "&url=" + hls(6, 2) + "&host=" + standIn.server.base;
        playable(relayed1, 10000);
        playable(relayed2, 10000);
        VideoDetailActivity page = open(6);
        playing(page, hls(6, 1));

        page.findViewById(R.id.ll_source).performClick();
        // Lets the source dialog show before its list is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView sources = ShadowDialog.getLatestDialog().findViewById(R.id.rv_source);
        // Row 1 is the second source, whose playback goes through the relay.
        sources.getChildAt(1).performClick();
        playing(page, relayed1);
        assertEquals("中转", ((TextView) page.findViewById(R.id.tv_source)).getText().toString());

        // Pager page 1 is the second source and button 1 its second episode, so the relayed
        // episode-2 address should play.
        episode(page, 1, 1).performClick();
        playing(page, relayed2);
        HistoryMovie history = MovieService.getInstance().getMovie("6");
        // The history now holds the 0-based episode 1 and the relay source stored as 202.
        assertEquals(1, history.getLastViewJi());
        assertEquals(202, history.getSource());
    }

    /** After a rotation the episode pages list the video's episodes again, and a tap plays its episode. */
    @Test
    public void afterARotationAnEpisodeTapPlaysItsEpisode() throws Exception {
        playable(hls(6, 1), 10000);
        playable(hls(6, 2), 10000);
        playing(open(6), hls(6, 1));
        // recreate() swaps in a new activity under the same controller, so closePages still
        // destroys it; the page must be looked up again.
        VideoDetailActivity page = (VideoDetailActivity) controllers.get(0).recreate().get();
        playing(page, hls(6, 1));

        // Source 0's second button must start episode 2 on the recreated page.
        episode(page, 0, 1).performClick();
        playing(page, hls(6, 2));
    }

    @Test
    public void theFavouriteIsAddedHereAndRemovedOnTheServerThenLocally() throws Exception {
        playable(hls(5, 1), 10000);
        VideoDetailActivity page = open(5);
        playing(page, hls(5, 1));
        TextView label = page.findViewById(R.id.tv_collection);

        // With no user id, the tap stores the favourite locally only.
        page.findViewById(R.id.ll_collection).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MovieService.getInstance().isFavorMovie("5"));
        assertEquals("已收藏", label.getText().toString());

        // With a token and user id set, removing the favourite asks for confirmation and goes
        // through the server.
        AppInfoSPManager.getInstance().setUsertoken("demo-token");
        AppInfoSPManager.getInstance().setUserId("1001");
        page.findViewById(R.id.ll_collection).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // The label changes back only after the server replies, so the loop waits on that.
        idleUntil(() -> "收藏".equals(label.getText().toString()));
        assertFalse(MovieService.getInstance().isFavorMovie("5"));
        // The server's account for this token must no longer list video 5.
        assertFalse(standIn.server.account.users.get("demo-token").favors.contains(5L));
    }

    @Test
    public void anEpisodeGoesOnToTheNextUnlessTheSleepTimerStopsAfterIt() throws Exception {
        // Episode 1 lasts 1 s; two seconds of looper time pass its end, so the player moves on to
        // episode 2.
        playable(hls(6, 1), 1000);
        playable(hls(6, 2), 10000);
        VideoDetailActivity page = open(6);
        playing(page, hls(6, 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        playing(page, hls(6, 2));

        player(page).findViewById(R.id.sleep).performClick();
        // Row 1 of the sleep options is the choice that stops after the current episode.
        pick(1);
        // Eleven seconds pass episode 2's 10 s length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));

        // The sleep dialog shows, and the player stays completed on episode 2 instead of moving
        // on.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SleepDialog);
        assertEquals(GSYVideoPlayer.CURRENT_STATE_AUTO_COMPLETE, player(page).getCurrentState());
        assertEquals(hls(6, 2), player(page).getMUrl());
    }

    /** Picks the n-th row of the option list the player's full screen shows */
    private static void pick(int n) {
        // Idles first so the popup is shown, and idles again after the click so the chosen option
        // is applied.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView options = shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.recycleView);
        options.getChildAt(n).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFullScreenOptionsSetSpeedAndRatio() throws Exception {
        playable(hls(1, 1), 60000);
        VideoDetailActivity page = open(1);
        playing(page, hls(1, 1));
        // After the tap, player(page) returns the full-screen player, so the options are read from
        // it.
        player(page).findViewById(R.id.fullscreen).performClick();
        CookieVideoPlayer full = player(page);

        full.findViewById(R.id.tv_speed).performClick();
        // Speed row 4 gives 1.5 and ratio row 3 gives 16:9, as asserted below.
        pick(4);
        full.findViewById(R.id.tv_ratio).performClick();
        pick(3);
        assertEquals(1.5f, full.getMySpeed(), 0);
        assertEquals("16:9", ((TextView) full.findViewById(R.id.tv_ratio)).getText().toString());
    }

    @Test
    public void theFloatingWindowGoesOnAtThePositionAndSavesItsOwnWhereThePageResumes() throws Exception {
        // Granting the overlay permission lets the floating window be added to the window manager.
        ShadowSettings.setCanDrawOverlays(true);
        playable(hls(1, 1), 60000);
        VideoDetailActivity page = open(1);
        playing(page, hls(1, 1));
        // Five seconds of playback give a position the page must save when it leaves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // The window button finishes the page and stores its position of at least 5000 ms.
        player(page).findViewById(R.id.window).performClick();
        assertTrue(page.isFinishing());
        long atPage = MovieService.getInstance().getMovie("1").getLastViewTime();
        assertTrue(atPage >= 5000);
        // The shadow window manager lists the views added to it, which is how the floating player
        // is found.
        ShadowWindowManagerImpl windows = Shadow.extract(App.getInstance().getSystemService(Context.WINDOW_SERVICE));
        FloatPlayerView floating = (FloatPlayerView) windows.getViews().stream().filter(v -> v instanceof FloatPlayerView).findFirst().get();
        // Three more seconds play in the floating window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        floating.findViewById(R.id.back).performClick();
        // Closing the floating window must save its own position, at least 2 s past the page's.
        idleUntil(() -> MovieService.getInstance().getMovie("1").getLastViewTime() >= atPage + 2000);
        idleUntil(() -> !windows.getViews().contains(floating));

        long saved = MovieService.getInstance().getMovie("1").getLastViewTime();
        VideoDetailActivity again = open(1);
        playing(again, hls(1, 1));
        // A new page resumes from the saved position or later.
        assertTrue(player(again).getCurrentPositionWhenPlaying() >= saved);
    }

    @Test
    public void theRedPacketShowsTheVideosAmount() throws Exception {
        playable(hls(1, 1), 10000);
        VideoDetailActivity page = open(1);
        playing(page, hls(1, 1));
        page.findViewById(R.id.iv_redpacket).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The result fragment is on the platform fragment manager, not the support one.
        View packet = page.getFragmentManager().findFragmentByTag("GrapRedPacketResultFragment").getView();
        // The amount shown must equal the redPacket value in the server's details for video 1.
        assertEquals(standIn.server.data.getAsJsonObject("details").getAsJsonObject("1").get("redPacket").getAsString(),
                ((TextView) packet.findViewById(R.id.tv_money)).getText().toString());
    }

    /** Behind another page, the pre-roll's countdown waits; in front again, it goes on and plays. */
    @Test
    public void thePreRollStartsNoPlaybackBehindAnotherPage() throws Exception {
        // An ad time of 0 makes this page show a pre-roll.
        AppInfoSPManager.getInstance().setVideoAdTime(0);
        playable(hls(1, 1), 10000);
        VideoDetailActivity page = open(1);
        idleUntil(() -> page.findViewById(R.id.layout_play_ad).getVisibility() == View.VISIBLE);
        // Pausing and stopping puts the page behind another one while the countdown would run.
        controllers.get(0).pause().stop();
        long end = System.currentTimeMillis() + 9000;
        // Advances the looper in step with about 9 s of wall time, long enough for the countdown
        // to end if it ran.
        idleUntil(() -> System.currentTimeMillis() > end);
        assertEquals(GSYVideoPlayer.CURRENT_STATE_NORMAL, player(page).getCurrentState());

        // Back in front, the countdown goes on and playback must start.
        controllers.get(0).restart().resume();
        playing(page, hls(1, 1));
    }

    /** With no pre-roll ad to show, the countdown ends at once and the episode plays. */
    @Test
    public void aPageWithoutAPreRollAdPlays() throws Exception {
        // Replaces the server's "play" ad list with an empty array.
        standIn.server.data.getAsJsonObject("ads").add("play", new JsonArray());
        AppInfoSPManager.getInstance().setVideoAdTime(0);
        playable(hls(1, 1), 10000);
        playing(open(1), hls(1, 1));
    }

    /** A page that was playing goes on from its position when it is in front again. */
    @Test
    public void aPageInFrontAgainGoesOnFromItsPosition() throws Exception {
        playable(hls(1, 1), 60000);
        VideoDetailActivity page = open(1);
        playing(page, hls(1, 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        controllers.get(0).pause().resume();
        playing(page, hls(1, 1));
        assertTrue(player(page).getCurrentPositionWhenPlaying() >= 5000);
    }

    /**
     * A player error behind another page shows the choice of sources once the page is in front
     * again; a page that was playing shows it once, in place of resuming the dead stream.
     */
    @Test
    public void aPlayerErrorBehindAnotherPageShowsTheSourcesInFrontAgain() throws Exception {
        // the source gets ready only after the player's 10 s timeout, which reports the error
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(hls(1, 1)), new ShadowMediaPlayer.MediaInfo(10000, 20000));
        VideoDetailActivity page = open(1);
        // Waits only for the URL: preparation is delayed, so the player never reaches the playing
        // state.
        idleUntil(() -> hls(1, 1).equals(player(page).getMUrl()));
        controllers.get(0).pause().stop();
        // Eleven seconds pass the player's 10 s timeout while the page is stopped, and no source
        // dialog may appear yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNull(page.getSupportFragmentManager().findFragmentByTag("SelectSourceDialogFragment"));

        controllers.get(0).restart().resume();
        // The dialog appears once the page is in front again.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("SelectSourceDialogFragment"));

        playable(hls(2, 1), 60000);
        VideoDetailActivity playing = open(2);
        playing(playing, hls(2, 1));
        controllers.get(1).pause().stop();
        // From now on, preparing this address throws an IOException, so the stream cannot be
        // resumed.
        ShadowMediaPlayer.addException(DataSource.toDataSource(hls(2, 1)), new IOException());
        // The error is reported directly to the player while its page is stopped.
        player(playing).onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        int toasts = ShadowToast.shownToastCount();
        controllers.get(1).restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // Resuming shows one toast and exactly one source dialog, not a second one from a retry.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(1, playing.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SelectSourceDialogFragment).count());
    }
}
