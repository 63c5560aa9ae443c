/*
 * Drives the app's download flow under Robolectric, from the episode pickers through
 * DownloadService and Aria to the finished and downloading lists, cache clearing and offline
 * playback. The tests share state through singletons: DBManager, DownloadMovieService and Aria.
 * setUp empties all three so every test starts without rows or tasks. runUntil is the one pump for
 * asynchronous work. It idles the main looper, forwards each started-service intent to a single
 * DownloadService controller, and polls until its condition holds or sixty seconds pass. The
 * helpers build videos and play lists from JSON with Gson, so the beans are filled the same way
 * parsing fills them.
 */
package com.alrolio.tv.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.R;
import com.alrolio.tv.StandInServerRule;
import com.alrolio.tv.bean.VideoDetail;
import com.alrolio.tv.bean.VideoDetailPlay;
import com.alrolio.tv.dialogfragment.SelectSourceDialogFragment;
import com.alrolio.tv.dialogfragment.SelectVideoItemDownloadFullScreenDialogFragment;
import com.alrolio.tv.fragment.MainSettingFragment;
import com.alrolio.tv.fragment.SelectVideoItemDownloadFragment;
import com.alrolio.tv.model.DBManager;
import com.alrolio.tv.model.DownloadMoviePlay;
import com.alrolio.tv.model.DownloadMovieService;
import com.alrolio.tv.server.M3U8HttpServer;
import com.arialyy.aria.core.Aria;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;


/**
 * The download jobs against the server stand-in: the video page's episode pickers hand the
 * episodes to DownloadService, Aria fetches them, the finished list shows them, deleting and
 * clearing the cache remove them, and a finished episode plays offline through M3U8HttpServer.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobTest {
    /**
     * Supplies the HTTP server whose base URL the movie and hls helpers put into every video and
     * episode.
     */
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();
    private Application app;
    private ActivityController<AppCompatActivity> hostController;
    private AppCompatActivity host;
    /**
     * Stays null until runUntil sees the first started-service intent, so tearDown destroys it
     * only when a test actually started the service.
     */
    private ServiceController<DownloadService> service;

    @BeforeClass
    public static void startLocalServer() {
        new M3U8HttpServer().execute();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // SplashActivity asks for storage at the start; Aria checks these before it creates a task
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The database and Aria outlive a test, as the app's singletons do; each test starts empty
        DBManager.getInstance().getDaoSession().getDownloadMovieDao().deleteAll();
        DownloadMovieService.getInstance().getMoviePlayDao().deleteAll();
        Aria.download(this).removeAllTask(true);
        // setup() takes the host activity through create, start and resume, so the pickers can be
        // shown on its fragment manager at once.
        hostController = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host = hostController.get();
    }

    @After
    public void tearDown() {
        hostController.destroy();
        if (service != null) {
            service.destroy();
        }
    }

    /** The video and its play list as the video page hands them to the pickers */
    private VideoDetail movie(long videoId) {
        // For videoId 12 this parses to title "v12", introduction "i12" and an image under the
        // server's /img/v.png.
        return new Gson().fromJson("{\"videoId\":" + videoId + ",\"title\":\"v" + videoId + "\",\"introduction\":\"i"
                + videoId + "\",\"imgUrl\":\"" + standIn.server.base + "/img/v.png\"}", VideoDetail.class);
    }

    private ArrayList<VideoDetailPlay> plays(String... playUrls) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < playUrls.length; i++) {
            // Episodes are numbered from 0 by position, while the hls URLs count from 1. For
            // example, plays(hls(12, 1), hls(12, 2)) gives episodes 0 and 1, both with source 1,
            // which is the pairing the first test asserts.
            items.add("{\"episode\":" + i + ",\"source\":1,\"playUrl\":\"" + playUrls[i] + "\"}");
        }
        return new Gson().fromJson("[" + String.join(",", items) + "]", new TypeToken<ArrayList<VideoDetailPlay>>() {
        }.getType());
    }

    private String hls(long videoId, int episode) {
        // hls(12, 1) gives base + "/hls/12/1/hd.m3u8".
        return standIn.server.base + "/hls/" + videoId + "/" + episode + "/hd.m3u8";
    }

    /** Idles the main looper, hands started services to the one DownloadService, until done */
    private void runUntil(BooleanSupplier done) throws InterruptedException {
        // The deadline turns a condition that never holds into a "timed out" failure instead of a
        // hung test.
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent;
            // Drains every queued start intent each round. The first one builds and creates the
            // service, and later ones go to the same instance through withIntent, so all commands
            // reach one DownloadService.
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                service = service == null ? Robolectric.buildService(DownloadService.class, intent).create()
                        : service.withIntent(intent);
                service.startCommand(0, 1);
            }
            // Gives Aria's and the server's threads time to progress between polls.
            Thread.sleep(50);
        }
        // Runs whatever the last step posted, so views reflect the finished state before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int downloaded(long videoId) {
        return DownloadMovieService.getInstance().getAllDownloadedMoviesById(videoId).size();
    }

    /** 全部下载 in the portrait picker, then its link to the download list */
    private NewDownloadActivity downloadAllOfTwoEpisodeVideo() throws Exception {
        // The picker is shown before its view exists; the idle below completes the transaction so
        // getView is non-null.
        SelectVideoItemDownloadFragment picker = SelectVideoItemDownloadFragment.newInstance(movie(12), 0, plays(hls(12, 1), hls(12, 2)), standIn.server.base);
        picker.show(host.getSupportFragmentManager(), "download");
        shadowOf(Looper.getMainLooper()).idle();
        picker.getView().findViewById(R.id.tv_videoitem_download_all).performClick();
        // Waits for both rows to be stored before opening the list, so the list sees both tasks.
        runUntil(() -> DownloadMovieService.getInstance().getMovieDownloadPlays(12).size() == 2);
        picker.getView().findViewById(R.id.tv_jump_to_list).performClick();
        // The jump click started an activity from the host; building from that intent keeps its
        // extras.
        NewDownloadActivity list = Robolectric.buildActivity(NewDownloadActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        runUntil(() -> downloaded(12) == 2);
        return list;
    }

    /** The first episode from the full-screen picker */
    private void pickFirstEpisode(VideoDetail movie, ArrayList<VideoDetailPlay> plays) {
        DialogFragment picker = SelectVideoItemDownloadFullScreenDialogFragment.newInstance(movie, 0, plays, standIn.server.base);
        picker.show(host.getSupportFragmentManager(), "download");
        shadowOf(Looper.getMainLooper()).idle();
        // The idle in the caller's path above lays out the RecyclerView; without it getChildAt(0)
        // would be null.
        RecyclerView episodes = picker.getView().findViewById(R.id.recycleView);
        episodes.getChildAt(0).findViewById(R.id.rl_ji).performClick();
    }

    /** One episode of the AES-128 video */
    private DownloadMoviePlay downloadEncryptedEpisode() throws Exception {
        pickFirstEpisode(movie(2), plays(hls(2, 1)));
        runUntil(() -> downloaded(2) == 1);
        // Video 2, episode 0: the only episode that plays(hls(2, 1)) creates.
        return DownloadMovieService.getInstance().getDownloadMoviePlay(2, 0);
    }

    @Test
    public void twoEpisodeVideoDownloadsThroughTheServiceIntoTheFinishedList() throws Exception {
        NewDownloadActivity list = downloadAllOfTwoEpisodeVideo();

        List<DownloadMoviePlay> rows = DownloadMovieService.getInstance().getDownloadMoviePlays("12");
        for (int jishu = 0; jishu < 2; jishu++) {
            DownloadMoviePlay row = rows.get(jishu);
            assertEquals(jishu, row.getJishu());
            assertEquals(hls(12, jishu + 1), row.getDownloadUrl());
            // The row's task id is the link to Aria's entity, and both must hold the same URL.
            assertEquals(row.getDownloadUrl(), Aria.download(this).getDownloadEntity(row.getTaskId()).getUrl());
            // Aria's index lists the three segments it stored beside it
            File index = new File(row.getFilePath());
            // Counts ".ts" occurrences by splitting, since n occurrences give n + 1 parts. Three
            // segments split into four parts, which minus one gives 3; this relies on the index
            // not ending right after ".ts", because split drops trailing empty parts.
            assertEquals(3, new String(Files.readAllBytes(index.toPath())).split("\\.ts").length - 1);
            // The segment folder sits beside the index, named after it; for an index called x.m3u8
            // it would be ".x.m3u8_0".
            assertEquals(3, new File(index.getParent(), "." + index.getName() + "_0").list().length);
        }
        RecyclerView groups = list.findViewById(R.id.rv_downloaded);
        // Both episodes of video 12 fall under one group, so the finished list shows a single
        // item.
        assertEquals(1, groups.getAdapter().getItemCount());
        assertEquals(View.GONE, list.findViewById(R.id.ll_no_downloading).getVisibility());
    }

    /** The video page's sheets, rebuilt by their manager after a rotation, list what they were given */
    @Test
    public void theSheetsComeBackWithTheirListsAfterARotation() throws Exception {
        SelectVideoItemDownloadFragment.newInstance(movie(12), 0, plays(hls(12, 1), hls(12, 2)), standIn.server.base)
                .show(host.getSupportFragmentManager(), "download");
        SelectVideoItemDownloadFullScreenDialogFragment.newInstance(movie(2), 0, plays(hls(2, 1)), standIn.server.base)
                .show(host.getSupportFragmentManager(), "fullScreen");
        SelectSourceDialogFragment.newInstance(new ArrayList<>(List.of("A", "B", "C")), 1, "选择片源")
                .show(host.getSupportFragmentManager(), "source");
        shadowOf(Looper.getMainLooper()).idle();

        // recreate destroys the activity and builds a new one, and its fragment manager restores
        // the three dialogs. The counts below hold only if each dialog rebuilds its list from
        // restored state.
        host = hostController.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Each pair is a list's view id and its expected item count, matched by index to tags: 2
        // episodes, 1 episode and 3 sources.
        int[][] counts = {{R.id.recycleView, 2}, {R.id.recycleView, 1}, {R.id.rv_source, 3}};
        String[] tags = {"download", "fullScreen", "source"};
        for (int i = 0; i < tags.length; i++) {
            View sheet = host.getSupportFragmentManager().findFragmentByTag(tags[i]).getView();
            assertEquals(counts[i][1], ((RecyclerView) sheet.findViewById(counts[i][0])).getAdapter().getItemCount());
        }
    }

    @Test
    public void deletingTheFinishedVideoRemovesItsRowsAndTasks() throws Exception {
        NewDownloadActivity list = downloadAllOfTwoEpisodeVideo();
        List<DownloadMoviePlay> rows = DownloadMovieService.getInstance().getDownloadMoviePlays("12");

        // The three controls are clicked in this order, with an idle after each so every click's
        // effects settle before the next.
        for (int id : new int[]{R.id.tv_right, R.id.tv_all, R.id.tv_del}) {
            list.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Aria cancels the tasks and deletes their files on its own threads
        runUntil(() -> DownloadMovieService.getInstance().getMovieDownloadPlays(12).isEmpty()
                && ((RecyclerView) list.findViewById(R.id.rv_downloaded)).getAdapter().getItemCount() == 0
                && rows.stream().noneMatch(row -> new File(row.getFilePath()).exists()
                        || Aria.download(this).getDownloadEntity(row.getTaskId()) != null));
    }

    @Test
    public void clearingTheCacheRemovesFilesIndexKeyAndRows() throws Exception {
        DownloadMoviePlay row = downloadEncryptedEpisode();
        File index = new File(row.getFilePath());
        File key = new File(row.getM3u8KeyName());
        // The paths are taken before clearing, since the rows that hold them are removed too.
        File segments = new File(index.getParent(), "." + index.getName() + "_0");
        assertTrue(index.exists() && key.exists() && segments.exists());

        MainSettingFragment settings = MainSettingFragment.newInstance();
        // commitNow attaches the fragment synchronously, so its view exists for the click on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        settings.getView().findViewById(R.id.rl_clear_cache).performClick();
        // the files go on a background thread, one after another
        runUntil(() -> DownloadMovieService.getInstance().getMovieDownloadPlays(2).isEmpty()
                && !(segments.exists() || index.exists() || new File(index + ".index").exists() || key.exists()));
    }

    @Test
    public void finishedEpisodePlaysOfflineThroughTheLocalServer() throws Exception {
        DownloadMoviePlay row = downloadEncryptedEpisode();
        // The full-screen picker that downloadEncryptedEpisode showed under "download" is still
        // attached; its history link opens the list.
        host.getSupportFragmentManager().findFragmentByTag("download").getView()
                .findViewById(R.id.ll_videoitem_fullscreen_download_history).performClick();
        NewDownloadActivity list = Robolectric.buildActivity(NewDownloadActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView groups = list.findViewById(R.id.rv_downloaded);
        // Clicking the group expands it, and the idle lets its episode list lay out.
        groups.getChildAt(0).findViewById(R.id.ll_new_moviewdownloaded).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView episodes = groups.getChildAt(0).findViewById(R.id.rv_newmoviewdoloaded);
        episodes.getChildAt(0).performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        String url = play.getStringExtra("downloadPath");
        // The player URL is the local server's address followed by the absolute path of the
        // downloaded index.
        assertEquals("http://127.0.0.1:8892" + row.getFilePath(), url);

        // The player gets the index from the local server, and through it the segments and the key
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(30000, 0));
        ActivityController<VideoDownloadDetailActivity> page =
                Robolectric.buildActivity(VideoDownloadDetailActivity.class, play).setup();
        assertEquals(url, page.get().videoPlayer.getMUrl());
        String playlist = get(url);
        // Takes the line before the last one of the served playlist as a segment path.
        String segment = playlist.split("\n")[playlist.split("\n").length - 2].trim();
        // The greedy leading .* makes this capture the last URI attribute in the playlist; without
        // a match the whole playlist would come back unchanged.
        String keyPath = playlist.replaceAll("(?s).*URI=\"([^\"]+)\".*", "$1");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(bytes("http://127.0.0.1:8892" + keyPath), "AES"),
                new IvParameterSpec(new byte[16]));
        byte[] ts = cipher.doFinal(bytes("http://127.0.0.1:8892" + segment));
        // MPEG-TS packets are 188 bytes and each starts with the 0x47 sync byte. Finding it at
        // offsets 0 and 188 shows that the key from the server decrypts the segment.
        assertEquals(0x47, ts[0]);
        assertEquals(0x47, ts[188]);
        // Setting up the playback page requests exactly these three permissions, in this order.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.RECORD_AUDIO}, shadowOf(page.get()).getLastRequestedPermission().requestedPermissions);

        // A third of the episode watched, then the page is left
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        page.pause();
        DownloadMoviePlay saved = DownloadMovieService.getInstance().getDownloadMoviePlay(2, 0);
        assertEquals(30000, saved.getVideoTotalTime());
        // 10000 / 30000 in whole percent is 33.
        assertEquals(33, saved.getLastViewProgress());
    }

    @Test
    public void downloadingScreenPausesATaskThatTheServiceRestartsFromANewUrl() throws Exception {
        // A play list whose later segments wait, so the task is seen running
        CountDownLatch gate = new CountDownLatch(1);
        MockWebServer slow = new MockWebServer();
        slow.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (request.getPath().endsWith(".m3u8")) {
                    // The index lists two 10 second segments and no key.
                    return new MockResponse().setBody("#EXTM3U\n#EXTINF:10,\n0.ts\n#EXTINF:10,\n1.ts\n#EXT-X-ENDLIST\n");
                }
                if (request.getPath().endsWith("/1.ts")) {
                    gate.await();
                }
                return new MockResponse().setBody(new Buffer().write(new byte[1880]));
            }
        });
        // A video of its own: this task's record can outlive the test in Aria (once the cache clearing has taken
        // its files, Aria fails to cancel it), so its file path stays apart from the other tests' downloads
        pickFirstEpisode(movie(15), plays(slow.url("/a/index.m3u8").toString()));
        // One downloading row means the picker's click reached the service and the task was
        // stored.
        runUntil(() -> DownloadMovieService.getInstance().getAllDownloadingMovies().size() == 1);
        DownloadMoviePlay row = DownloadMovieService.getInstance().getAllDownloadingMovies().get(0);

        // The list's downloading card opens the downloading screen
        NewDownloadActivity list = Robolectric.buildActivity(NewDownloadActivity.class).setup().get();
        list.findViewById(R.id.ll_movie_downloading).performClick();
        DownloadingActivity downloading = Robolectric.buildActivity(DownloadingActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView rows = downloading.findViewById(R.id.rv_downloading);
        TextView state = rows.getChildAt(0).findViewById(R.id.tv_download_state);
        // Waits until the row reads "正在下载" and 0.ts alone is done.
        runUntil(() -> "正在下载".contentEquals(state.getText()) && row.getDownloadProgress() == 50);

        rows.getChildAt(0).performClick();
        // The click on the row moves it to "已暂停".
        runUntil(() -> "已暂停".contentEquals(state.getText()));

        String newUrl = slow.url("/b/index.m3u8").toString();
        // runUntil below forwards this intent to the service, which restarts the paused task with
        // the given task id from newurl.
        app.startService(new Intent(app, DownloadService.class).putExtra("type", 1)
                .putExtra("taskId", row.getTaskId()).putExtra("newurl", newUrl).putExtra("source", 1));
        // Releasing the gate lets the blocked request for 1.ts finish, so the restarted task can
        // complete.
        gate.countDown();
        // The downloading list empties once the restarted task finishes.
        runUntil(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals(newUrl, DownloadMovieService.getInstance().getDownloadMoviePlay(15, 0).getDownloadUrl());
        slow.shutdown();
    }

    private static byte[] bytes(String url) throws Exception {
        // try-with-resources closes the response; the URL is passed as the message, so a failed
        // status names the request.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(url, 200, response.code());
            return response.body().bytes();
        }
    }

    private static String get(String url) throws Exception {
        return new String(bytes(url), "UTF-8");
    }
}
