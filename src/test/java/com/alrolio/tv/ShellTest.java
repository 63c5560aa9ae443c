package com.alrolio.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alrolio.tv.activity.MainActivity;
import com.alrolio.tv.activity.RestartSplashActivity;
import com.alrolio.tv.manager.AppInfoSPManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The app's shell around its screens: the splash ad on a return from the background, pushed messages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShellTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    /** Home, then back after the given minutes: the stored time of the last splash ad moves back by them */
    private static void background(ActivityController<?> screen, long minutes) {
        screen.pause().stop();
        AppInfoSPManager.getInstance().setSplashAdTime(AppInfoSPManager.getInstance().getSplashAdTime() - minutes * 60);
        screen.restart().resume();
    }

    /**
     * The config's splashAdTime is 5 minutes: after 4 in the background the screen comes back as
     * it was; after 6 RestartSplashActivity shows the server's splash ad, counts down and closes.
     */
    @Test
    public void theSplashAdShowsAgainAfterLongerInTheBackgroundThanTheConfigsSplashAdTime() throws Exception {
        MainActivity main = AppLauncher.launch(activity -> { });
        // the splash ad was last shown now (the stored time outlives a test)
        AppInfoSPManager.getInstance().setSplashAdTime(System.currentTimeMillis() / 1000);
        background(AppLauncher.controllers.get(main), 4);
        assertNull(shadowOf(main).getNextStartedActivity());

        background(AppLauncher.controllers.get(main), 2);
        RestartSplashActivity splash = (RestartSplashActivity) AppLauncher.start(shadowOf(main).getNextStartedActivity());
        View ad = splash.findViewById(R.id.layout_ad);
        assertTrue(AppLauncher.idleUntil(() -> AppLauncher.texts(ad).contains("跳过 3"), 20000));
        assertTrue(AppLauncher.idleUntil(splash::isFinishing, 20000));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aPushedMessageToastsItsMessageAndExtras() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent(MainActivity.MESSAGE_RECEIVED_ACTION)
                .putExtra(MainActivity.KEY_MESSAGE, "新片上线").putExtra(MainActivity.KEY_EXTRAS, "{\"videoId\":5}"));
        AppLauncher.idle(200);
        assertEquals("message : 新片上线\nextras : {\"videoId\":5}\n", ShadowToast.getTextOfLatestToast());
    }
}
