package com.alrolio.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TabWidget;

import com.alrolio.tv.activity.MainActivity;
import com.alrolio.tv.activity.MineActivity;
import com.alrolio.tv.manager.AppInfoSPManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Set;

import standin.server.StandInServer;

/** The app from its launcher against the server stand-in, as AppLauncher runs it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppLauncher.startServer();
        AppInfoSPManager.getInstance().setApiDomain(server.base + "/api/");
    }

    @After
    public void stopServer() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    /** Splash fetches the config, gets its permissions and goes on to MainActivity, whose first tab fills from the server. */
    @Test
    public void launcherReachesMainWithTheServersRows() throws Exception {
        MainActivity main = AppLauncher.launch(activity -> { });
        View recommend = main.findViewById(R.id.ll_main_index_recommend);
        // a banner, the channels and the first album row, as the server's data names them
        Set<String> rows = Set.of("青砖巷 热播中", "电视剧", "电影", "综艺", "本周热映");
        AppLauncher.idleUntil(() -> AppLauncher.texts(recommend).containsAll(rows), 10000);
        assertTrue(AppLauncher.texts(recommend).toString(), AppLauncher.texts(recommend).containsAll(rows));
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
