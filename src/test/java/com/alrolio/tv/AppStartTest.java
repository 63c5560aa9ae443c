package com.alrolio.tv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrolio.tv.activity.MainActivity;
import com.alrolio.tv.activity.MineActivity;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The app from its launcher against the server stand-in, as AppLauncher runs it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    /**
     * Splash fetches the config, gets its permissions and goes on to MainActivity, whose first tab
     * fills from the server; its banner turns a page every five seconds.
     */
    @Test
    public void launcherReachesMainWithTheServersRows() throws Exception {
        MainActivity main = AppLauncher.launch(activity -> { });
        View recommend = main.findViewById(R.id.ll_main_index_recommend);
        // a banner, the channels and the first album row, as the server's data names them
        Set<String> rows = Set.of("青砖巷 热播中", "电视剧", "电影", "综艺", "本周热映");
        AppLauncher.idleUntil(() -> AppLauncher.texts(recommend).containsAll(rows), 30000);
        assertTrue(AppLauncher.texts(recommend).toString(), AppLauncher.texts(recommend).containsAll(rows));

        ViewPager banner = (ViewPager) ((ViewGroup) recommend.findViewById(R.id.rollpageview)).getChildAt(0);
        int shown = banner.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(shown + 1, banner.getCurrentItem());
    }

    /** The settings tab's account row opens MineActivity. */
    @Test
    public void settingsTabAccountRowOpensMine() throws Exception {
        MainActivity main = AppLauncher.settingsTab();
        main.findViewById(R.id.rl_setting_mine).performClick();
        assertEquals(MineActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * 切换主题 in SettingActivity (settings tab, 个人中心, settings) recolours the feeds behind it
     * and the tab bar, which keeps its four tabs and the one chosen.
     */
    @Test
    public void aThemeChangeReachesTheFeedsBackgroundAndTheBarKeepsItsFourTabs() throws Exception {
        MainActivity main = AppLauncher.settingsTab();
        main.findViewById(R.id.rl_setting_mine).performClick();
        Activity mine = AppLauncher.start(shadowOf(main).getNextStartedActivity());
        AppLauncher.idle(500);
        mine.findViewById(R.id.iv_setting).performClick();
        Activity setting = AppLauncher.start(shadowOf(mine).getNextStartedActivity());
        AppLauncher.idle(500);
        setting.findViewById(R.id.layout_change_theme).performClick();

        int black = main.getResources().getColor(R.color.color_main_black);
        assertEquals(black, ((ColorDrawable) main.findViewById(R.id.ll_main_index_recommend).getBackground()).getColor());
        assertEquals(black, ((ColorDrawable) main.findViewById(R.id.ll_main_explore).getBackground()).getColor());
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        assertEquals(black, ((ColorDrawable) tabs.getChildTabViewAt(0).getBackground()).getColor());
        assertEquals(4, tabs.getTabCount());
        assertEquals(3, ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
    }

    /** A grid album's 换一换 turns its own grid to the album's next movies, with more grid rows below it. */
    @Test
    @Config(qualifiers = "+h2000dp")
    public void eachGridRowsChangeTurnsItsOwnGrid() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View recommend = main.findViewById(R.id.ll_main_index_recommend);
        // until the last grid row, 热血动画, is bound too
        AppLauncher.idleUntil(() -> AppLauncher.texts(recommend).containsAll(Set.of("本周热映", "热血动画")), 30000);
        View row = (View) AppLauncher.find(recommend, "本周热映").getParent().getParent();
        RecyclerView grid = row.findViewById(R.id.recycleView);
        assertEquals(6, grid.getAdapter().getItemCount());

        row.findViewById(R.id.tv_change).performClick();
        AppLauncher.idle(500);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertTrue(AppLauncher.texts(grid).toString(), AppLauncher.texts(grid).containsAll(Set.of("长河落日2", "功夫食堂", "雨巷来信")));
    }

    /** A hot album of two movies shows both in its sliding row. */
    @Test
    @Config(qualifiers = "+h2000dp")
    public void aHotRowOfTwoMoviesShowsBoth() throws Exception {
        standIn.server.data.getAsJsonArray("albums").get(1).getAsJsonObject().add("videos", JsonParser.parseString("[2, 6]"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View recommend = main.findViewById(R.id.ll_main_index_recommend);
        assertTrue(AppLauncher.idleUntil(() -> AppLauncher.texts(recommend).contains("大漠江湖"), 30000));
        View row = (View) AppLauncher.find(recommend, "大漠江湖").getParent().getParent();
        RecyclerView slides = row.findViewById(R.id.amplifyRecycleView);
        AppLauncher.idle(500);
        assertEquals(2, slides.getChildCount());
    }

    /**
     * The upgrade offer that shows at the start: its download button fetches the server's APK
     * through DownloadInstaller and hands it to the package installer.
     */
    @Test
    public void theUpgradeDialogsDownloadFetchesTheApkAndStartsItsInstall() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment[] dialog = new Fragment[1];
        assertTrue(AppLauncher.idleUntil(() -> (dialog[0] = main.getSupportFragmentManager().findFragmentByTag("V2UpgradeDialogFragment")) != null
                && dialog[0].getView() != null, 30000));
        dialog[0].getView().findViewById(R.id.pb_updata).performClick();
        Intent[] install = new Intent[1];
        assertTrue(AppLauncher.idleUntil(() -> (install[0] = shadowOf(main.getApplication()).getNextStartedActivity()) != null, 30000));

        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("upgrade.apk", install[0].getData().getLastPathSegment());
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(standIn.server.base + "/apk/tv-1.4.0.apk").build())
                .execute().body().bytes();
        assertArrayEquals(served, Files.readAllBytes(new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "upgrade.apk").toPath()));
    }
}
