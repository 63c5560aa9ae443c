package com.alrolio.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;

import androidx.viewpager.widget.ViewPager;

import com.alrolio.tv.activity.MainActivity;
import com.alrolio.tv.activity.MineActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Set;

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
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        tabs.getChildTabViewAt(3).performClick();
        AppLauncher.idle(500);
        main.findViewById(R.id.rl_setting_mine).performClick();
        assertEquals(MineActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
