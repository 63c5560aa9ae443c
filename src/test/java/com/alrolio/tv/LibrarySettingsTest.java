/*
 * Walks the settings tab's rows, and MineActivity's settings and mission rows, into the screens
 * they open and checks what each stores, shows or sends. click() idles the main looper after each
 * click and returns the intent that the click started, and open() sets that intent's activity up,
 * so chains of open() calls follow a path of screens. Before each test, stored app info and the
 * history and favourite tables are cleared, so every test starts logged out with an empty library;
 * logIn() stores a user for tests that need one. Results are read from views, toasts,
 * MovieService's stored rows, SharedPreferencesUtil and the requests the server recorded.
 */
package com.alrolio.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.activity.MainActivity;
import com.alrolio.tv.activity.MineActivity;
import com.alrolio.tv.dao.FavorMovie;
import com.alrolio.tv.manager.AppInfoSPManager;
import com.alrolio.tv.model.DBManager;
import com.alrolio.tv.model.HistoryMovie;
import com.alrolio.tv.model.MovieService;
import com.alrolio.tv.util.SharedPreferencesUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The settings tab's rows and the screens behind them, MineActivity's settings and mission rows,
 * against the server stand-in: history and favourites, the mobile-data switch, feedback, sharing
 * the app, and the pages the rows open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LibrarySettingsTest {
    /**
     * A fresh server per test, so its recorded feedbacks start empty.
     */
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();
    /**
     * The same service the screens read, used to seed rows and to check what a deletion left.
     */
    private final MovieService movies = MovieService.getInstance();

    @Before
    public void loggedOutWithAnEmptyLibrary() {
        // Runs before every test; the two deleteAll calls empty the tables the history and
        // favourites screens list.
        AppInfoSPManager.getInstance().clearAll();
        DBManager.getInstance().getDaoSession().getHistoryMovieDao().deleteAll();
        DBManager.getInstance().getDaoSession().getFavorMovieDao().deleteAll();
    }

    private static void logIn() {
        // The share test expects the invite code KING1001 for this user id.
        AppInfoSPManager.getInstance().setUserId("1001");
        AppInfoSPManager.getInstance().setUsertoken("demo-token");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 20 seconds and fails the test if done never holds.
        assertTrue(AppLauncher.idleUntil(done, 20000));
    }

    /** Clicks the view, which lets ButterKnife's debouncer take the next click, and returns the intent it starts */
    private static Intent click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the click started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Clicks the view and sets up the activity it starts */
    private static Activity open(Activity from, int viewId) throws Exception {
        // The click must start an activity, since its intent is handed straight to start.
        return AppLauncher.start(click(from, viewId));
    }

    private static String text(Activity activity, int viewId) {
        // The view must be a TextView.
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    /** In edit mode, deleting refuses an empty selection, then deletes the list's second row */
    private static void deleteSecondRow(Activity list) throws InterruptedException {
        // tv_right switches the list into edit mode, in which rows can be selected for deletion.
        click(list, R.id.tv_right);
        click(list, R.id.tv_del);
        // The favourites list shows the same refusal text, since this helper serves both lists.
        assertEquals("请选择要删除的历史记录", ShadowToast.getTextOfLatestToast());
        RecyclerView rows = list.findViewById(R.id.recycleView);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppLauncher.idle(200); // the list redraws its check boxes
        click(list, R.id.tv_del);
        // The deletion is checked only after the success toast appears.
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void historyAndFavouritesDeleteTheSelectedRowAndRefuseAnEmptySelection() throws Exception {
        for (String id : new String[] {"1", "2"}) {
            HistoryMovie watched = new HistoryMovie();
            FavorMovie liked = new FavorMovie();
            watched.setVideoId(id);
            liked.setVideoId(id);
            // The view time is built from the id, so video 2 is the more recent one.
            watched.setViewTime("2024-01-0" + id + " 10:00:00");
            liked.setViewTime("2024-01-0" + id + " 10:00:00");
            movies.saveMovie(watched);
            movies.saveFavorMovie(liked);
        }
        MainActivity main = AppLauncher.settingsTab();
        // the newest, video 2, is the second row, under the 更早 heading
        deleteSecondRow(open(main, R.id.tv_more_record));
        // Only video 1 is left in history.
        assertEquals(List.of("1"), videoIds(movies.getAllMovies()));
        // The same steps on the favourites list, which shows the same order, remove favourite 2
        // and keep 1.
        deleteSecondRow(open(main, R.id.ll_setting_collection));
        assertFalse(movies.isFavorMovie("2"));
        assertTrue(movies.isFavorMovie("1"));
    }

    private static List<String> videoIds(List<HistoryMovie> list) {
        List<String> ids = new ArrayList<>();
        // Ids are collected in the order the service returns them.
        list.forEach(movie -> ids.add(movie.getVideoId()));
        return ids;
    }

    /** The settings tab's switch is stored: SettingActivity shows it, and its own switch stores the change back */
    @Test
    public void theMobileDataSwitchIsStored() throws Exception {
        MainActivity main = AppLauncher.settingsTab();
        // The settings tab's switch stores its new value at once.
        click(main, R.id.iv_is_intertnet_play);
        Activity setting = open(open(main, R.id.rl_setting_mine), R.id.iv_setting);
        // SettingActivity, reached through MineActivity's iv_setting, reads the stored value when
        // it starts.
        assertTrue(setting.findViewById(R.id.iv_is_intertnet_play).isSelected());
        click(setting, R.id.iv_is_intertnet_play);
        // Read straight from the preferences, not from the view, to show the change was stored.
        assertFalse(new SharedPreferencesUtil(setting).getInternetPlay());
    }

    /** SettingActivity's version row offers the newer version that the server names */
    @Test
    public void theVersionRowOffersTheUpgrade() throws Exception {
        FragmentActivity setting = (FragmentActivity) open(open(AppLauncher.settingsTab(), R.id.rl_setting_mine), R.id.iv_setting);
        click(setting, R.id.layout_version);
        // The dialog is added only after the server's version check replies, so the test waits for
        // its tag.
        waitFor(() -> setting.getSupportFragmentManager().findFragmentByTag("V2UpgradeDialogFragment") != null);
    }

    @Test
    public void feedbackIsRefusedWithoutContentAndReceivedWithIt() throws Exception {
        Activity feedback = open(AppLauncher.settingsTab(), R.id.ll_setting_feedback);
        RecyclerView questions = feedback.findViewById(R.id.recycleView);
        // Picks the first question, whose text comes back as the question field.
        questions.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((EditText) feedback.findViewById(R.id.et_contact)).setText("qq 10001");
        click(feedback, R.id.btn_feedback_send);
        // Content is checked before anything is sent; the chosen question and contact alone are
        // refused.
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.et_content)).setText("第二集没有声音");
        click(feedback, R.id.btn_feedback_send);
        // The screen closes itself once the server accepts the feedback.
        waitFor(feedback::isFinishing);
        // The first feedback the server received carries the question, content and contact as
        // separate fields.
        JsonObject received = standIn.server.api.feedbacks.get(0);
        assertEquals("视频卡顿", received.get("question").getAsString());
        assertEquals("第二集没有声音", received.get("text").getAsString());
        assertEquals("qq 10001", received.get("contact").getAsString());
    }

    @Test
    public void theShareScreenShowsTheUsersInviteCodeAndLink() throws Exception {
        logIn();
        Activity share = open(AppLauncher.settingsTab(), R.id.ll_setting_share);
        // The code arrives from the server for the logged-in user, so it is polled.
        waitFor(() -> "KING1001".equals(text(share, R.id.tv_invite_code)));
        // The link is the server's invite page for that code.
        assertEquals(standIn.server.base + "/page/invite/KING1001.html", text(share, R.id.tv_invite_url));
    }

    @Test
    public void theDownloadWebsiteRowOpensItsAddress() throws Exception {
        Intent view = click(AppLauncher.settingsTab(), R.id.ll_setting_download_website);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The address the row opens, as an ACTION_VIEW intent.
        assertEquals("http://app-download.example/", view.getDataString());
    }

    /** 免责声明 in SettingActivity and the mission centre's 规则, a page beside the API */
    @Test
    public void disclaimerAndRulesOpenTheirPages() throws Exception {
        logIn();
        // Built directly rather than through the settings tab, after logIn.
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        Activity disclaimer = open(open(mine, R.id.iv_setting), R.id.layout_invite);
        assertEquals("免责声明", text(disclaimer, R.id.tv_title));
        // The disclaimer page is loaded from a fixed site address, not from the server.
        assertEquals("https://app-site.example/privacy.html",
                shadowOf((WebView) disclaimer.findViewById(R.id.web_view)).getLastLoadedUrl());

        Activity rules = open(open(mine, R.id.rl_mine_task), R.id.tv_right);
        assertEquals("金币规则", text(rules, R.id.tv_title));
        // The mission centre's tv_right opens the rules page, served beside the API under the
        // server's base.
        assertEquals(standIn.server.base + "/api/kingtest/help.html",
                shadowOf((WebView) rules.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
