/*
 * Each test launches MainActivity through AppLauncher and waits, by idling the main looper until a
 * condition holds, for the views that the test server's data fills. It then clicks a banner, tile,
 * row or ad, takes the intent the click started from Robolectric's shadow, and checks where it
 * leads and what that screen shows. main() stores the current time so the launch skips the splash
 * ad; text() and waitFor() turn a timeout into a test failure. row(), open() and names() walk from
 * a found text to its list row, the started screen and the grid's bound names. Tests may edit
 * standIn.server.data before launching, and read counters from its api.
 */
package com.alrolio.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.activity.ChannelActivity;
import com.alrolio.tv.activity.ExplorerDetailActivity;
import com.alrolio.tv.activity.MainActivity;
import com.alrolio.tv.activity.VideoDetailActivity;
import com.alrolio.tv.manager.AppInfoSPManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Browsing from MainActivity's tabs and the home page's rows to the screens they open, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BrowseTest {
    /**
     * A fresh server per test, so edits to its data made by one test do not reach the next.
     */
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    /** The app from its launcher, opened again within the config's splashAdTime (so without the splash ad) */
    private static MainActivity main() throws Exception {
        // The time is stored in seconds, and it has to be stored before launch, so that the splash
        // reads it when it decides whether to show the ad.
        AppInfoSPManager.getInstance().setSplashAdTime(System.currentTimeMillis() / 1000);
        return AppLauncher.launch(activity -> { });
    }

    /**
     * Fails the test rather than returning false when done has not held within 30 seconds of
     * idling.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        assertTrue(AppLauncher.idleUntil(done, 30000));
    }

    /** The shown TextView under root with that text, once it shows */
    private static TextView text(View root, String text) throws InterruptedException {
        // find runs once more after the wait to return the view; nothing idles in between, so it
        // finds the same view the wait saw.
        waitFor(() -> AppLauncher.find(root, text) != null);
        return AppLauncher.find(root, text);
    }

    /** The list row that holds view */
    private static View row(View view) {
        // The view must sit under a RecyclerView, since the loop has no other stop; the result is
        // the RecyclerView's direct child, the whole row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static Activity open(Activity from) throws Exception {
        // getNextStartedActivity consumes the intent, so each started screen can be opened only
        // once, and only after the click that started it.
        return AppLauncher.start(shadowOf(from).getNextStartedActivity());
    }

    /**
     * Index 1 is the rank tab and index 2 the explore tab; the half second of idling lets the
     * newly shown page request and bind its data.
     */
    private static void tab(MainActivity main, int index) throws InterruptedException {
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(index).performClick();
        AppLauncher.idle(500);
    }

    /** The names the grid binds, each row bound as it scrolls in */
    private static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Rows are bound only when they scroll into view, so each position is scrolled to and
            // the looper idled before its view holder is looked up; every row must have a tv_name.
            grid.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            names.add(((TextView) grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void aHomeBannerOpensItsVideo() throws Exception {
        MainActivity main = main();
        View banner = (View) text(main.findViewById(R.id.ll_main_index_recommend), "青砖巷 热播中").getParent().getParent();
        banner.findViewById(R.id.iv_img).performClick();
        // The click starts the activity synchronously, so no wait is needed before reading the
        // intent.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), started.getComponent().getClassName());
        // The banner carries its video's id as the string extra videoId, here the server data's
        // video 5.
        assertEquals("5", started.getStringExtra("videoId"));
    }

    @Test
    public void anExploreChannelTileOpensThatChannel() throws Exception {
        MainActivity main = main();
        tab(main, 2);
        View tile = row(text(main.findViewById(R.id.ll_main_explore), "精品动漫专区"));
        Intent[] started = new Intent[1];
        // the tile opens the channel once the server's channel list has come
        waitFor(() -> {
            tile.performClick();
            return (started[0] = shadowOf(main).getNextStartedActivity()) != null;
        });
        ChannelActivity channel = (ChannelActivity) AppLauncher.start(started[0]);
        assertEquals("动漫", ((TextView) channel.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView grid = channel.findViewById(R.id.refresh_view);
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        // The channel grid lists that channel's videos in the order the server returns them.
        assertEquals(List.of("纸飞机少年", "小猫便利店", "机器人小队", "森林邮差"), names(grid));
    }

    /**
     * 20 more films from 大陆 in the catalogue: the pick asks the server for 大陆's first page of
     * 20, and load-more appends the other four.
     */
    @Test
    public void aChannelFilterPickNarrowsTheGridAndLoadMoreAppends() throws Exception {
        JsonArray videos = standIn.server.data.getAsJsonArray("videos");
        List<String> expected = new ArrayList<>(List.of("长河落日", "长河落日2", "功夫食堂", "晚班地铁"));
        for (int i = 0; i < 20; i++) {
            // Each copy keeps entry 11's other fields, including what the 大陆 pick matches, and
            // gets ids 100 to 119 with hot falling from 100 to 81.
            JsonObject film = videos.get(11).getAsJsonObject().deepCopy();
            film.addProperty("videoId", 100 + i);
            film.addProperty("title", "夜车" + i);
            film.addProperty("hot", 100 - i);
            videos.add(film);
            // expected ends with 24 names: the four listed films, then 夜车0 to 夜车19.
            expected.add("夜车" + i);
        }
        MainActivity main = main();
        row(text(main.findViewById(R.id.ll_main_index_recommend), "电影")).performClick();
        ChannelActivity channel = (ChannelActivity) open(main);
        RecyclerView grid = channel.findViewById(R.id.refresh_view);
        waitFor(() -> grid.getAdapter().getItemCount() == 20);
        // 星港快递 shows in the unfiltered first page but is absent from expected, so the pick must
        // remove it.
        assertTrue(names(grid).contains("星港快递"));

        text(channel.findViewById(R.id.scrollView_area), "大陆").performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 20);
        // The first page of 20 is the four films plus 夜车0 to 夜车15.
        assertEquals(expected.subList(0, 20), names(grid));
        // names left the grid at its last row; returning to the top and then scrolling a long way
        // makes a real scroll to the end, which is what asks for the next page.
        grid.scrollToPosition(0);
        AppLauncher.idle(100);
        grid.scrollBy(0, 100000);
        // 20 + 4: load-more appends 夜车16 to 夜车19.
        waitFor(() -> grid.getAdapter().getItemCount() == 24);
        assertEquals(expected, names(grid));
    }

    @Test
    public void aRankTabShowsThatChannelsTopThreeAndList() throws Exception {
        MainActivity main = main();
        tab(main, 1);
        View ranks = main.findViewById(R.id.rl_cookie_found);
        ((View) text(ranks, "电影").getParent()).performClick();
        // the pager slides to the tab's page in computeScroll, which a drawn frame calls
        View screen = main.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        List<String> films = List.of("长河落日", "星港快递", "长河落日2", "功夫食堂", "晚班地铁", "雨巷来信");
        waitFor(() -> {
            // Each poll draws the whole window into a screen-sized bitmap, so the pager keeps
            // stepping its slide between idles.
            screen.draw(frame);
            return AppLauncher.texts(ranks).containsAll(films);
        });
    }

    @Test
    public void anAlbumsMoreOpensItsMovies() throws Exception {
        MainActivity main = main();
        // the first album row's, 本周热映
        text(main.findViewById(R.id.ll_main_index_recommend), "更多").performClick();
        ExplorerDetailActivity album = (ExplorerDetailActivity) open(main);
        RecyclerView movies = album.findViewById(R.id.view_movie_list);
        // The adapter is set only once the album's movies arrive.
        waitFor(() -> movies.getAdapter() != null);
        assertEquals("本周热映", ((TextView) album.findViewById(R.id.tv_title)).getText().toString());
        // The album's nine movies, in the order it lists them.
        assertEquals(List.of("长河落日", "青砖巷", "纸飞机少年", "星港快递", "零点档案", "长河落日2", "功夫食堂", "雨巷来信", "楼上的邻居"), names(movies));
    }

    @Test
    public void aFeedAdRowOpensItsLinkAndTheServerCountsTheClick() throws Exception {
        MainActivity main = main();
        View home = main.findViewById(R.id.ll_main_index_recommend);
        // The ad row is bound only once the home feed has loaded.
        waitFor(() -> home.findViewById(R.id.iv_ad) != null);
        home.findViewById(R.id.iv_ad).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(standIn.server.base + "/page/ad-home.html", started.getDataString());
        // The click report reaches the server asynchronously, so the count is polled; the wait
        // holds only while the count for id 2 is exactly 1.
        waitFor(() -> Integer.valueOf(1).equals(standIn.server.api.bannerClicks.get(2L)));
    }
}
