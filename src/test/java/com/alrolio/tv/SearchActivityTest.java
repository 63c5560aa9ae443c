/*
 * Robolectric tests drive search end to end against the HTTP server that StandInServerRule starts
 * for each test. The first test reaches SearchActivity from MainActivity through AppLauncher, taps
 * a hot keyword, then follows its results, the saved history and its clearing. The second builds
 * SearchActivity directly with a seeded history, searches a title with no hits and continues into
 * MovieFeedBackActivity's captcha check. Both read and write the keyword history in
 * AppInfoSPManager, which the @Before step empties, and they poll with idleUntil because results
 * arrive asynchronously.
 */
package com.alrolio.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.activity.MainActivity;
import com.alrolio.tv.activity.MovieFeedBackActivity;
import com.alrolio.tv.activity.SearchActivity;
import com.alrolio.tv.activity.VideoDetailActivity;
import com.alrolio.tv.manager.AppInfoSPManager;
import com.alrolio.tv.widget.FanqieCaptch;
import com.alrolio.tv.widget.TomatoViewPager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Search against the server stand-in: from the home header, a hot keyword's results, the saved
 * history and its clearing; then a typed keyword without hits, its feedback row and the feedback
 * page's captcha.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * A fresh server for each test. Its api.movieRequests list is what the feedback assertions
     * inspect.
     */
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Before
    public void noSavedKeywords() {
        // Stored preferences outlive a test, so the history is reset. Otherwise the tag row and
        // the stored-keyword assertions would depend on test order.
        AppInfoSPManager.getInstance().setSearchKeywords("");
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // AppLauncher.idleUntil does the polling. This only turns a condition still false after 30
        // seconds into a test failure.
        assertTrue(AppLauncher.idleUntil(done, 30000));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Depth-first search that returns the first view, root included, that is an instance of type.
     * Children are visited in index order, and the result is null when nothing matches.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** From the app's start: the home page's header opens the search screen. */
    private static SearchActivity openSearchFromHome() throws Exception {
        // MainActivity starts with no extra setup. The header's search icon is not there at once,
        // hence the wait before clicking it.
        MainActivity main = AppLauncher.launch(activity -> { });
        idleUntil(() -> main.findViewById(R.id.iv_main_search) != null);
        main.findViewById(R.id.iv_main_search).performClick();
        // The click only records an intent on MainActivity's shadow; AppLauncher.start turns that
        // intent into a running SearchActivity.
        return (SearchActivity) AppLauncher.start(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void hotKeywordFindsMoviesIsSavedAndCleared() throws Exception {
        SearchActivity search = openSearchFromHome();
        ViewGroup hot = search.findViewById(R.id.fl_search_history).findViewById(R.id.rv_search);
        // The hot keyword list is filled from the server's reply; five rows is the count this test
        // expects.
        idleUntil(() -> hot.getChildCount() == 5);
        // The third row is the keyword 周岩, as the assertions below show. Clicking it fills the
        // search box, stores the keyword and runs the search.
        hot.getChildAt(2).performClick();
        View results = search.findViewById(R.id.fl_search_result);
        // The total label reads 4 results only once the search reply has been bound.
        idleUntil(() -> text(results.findViewById(R.id.tv_total)).equals("搜索结果（4个）"));
        assertEquals("周岩", text(search.findViewById(R.id.et_search)));
        assertEquals("周岩", AppInfoSPManager.getInstance().getSearchKeywords());
        RecyclerView list = find(results, RecyclerView.class);
        // The RecyclerView creates no rows until it is laid out, so a 1080x1920 layout pass runs
        // on the UI thread before row 0 is clicked.
        search.runOnUiThread(() -> list.layout(0, 0, 1080, 1920));
        list.getChildAt(0).performClick();
        // The detail screen's intent is read from the App shadow, not from SearchActivity's.
        assertEquals(VideoDetailActivity.class.getName(), shadowOf(App.getInstance()).getNextStartedActivity().getComponent().getClassName());

        // The left arrow leaves the results and returns to the history view; idling the looper
        // lets the tag row rebuild.
        search.findViewById(R.id.iv_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tags = search.findViewById(R.id.layout_tag);
        assertEquals(View.VISIBLE, tags.getVisibility());
        assertEquals("周岩", text(find(tags.getChildAt(0), TextView.class)));
        // the history's pager keeps its one page of hot keywords
        assertEquals(1, ((TomatoViewPager) search.findViewById(R.id.fl_search_history).findViewById(R.id.vp)).getAdapter().getCount());
        // Deleting the history hides the tag row and stores an empty keyword string.
        search.findViewById(R.id.iv_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, tags.getVisibility());
        assertEquals("", AppInfoSPManager.getInstance().getSearchKeywords());
    }

    @Test
    public void keywordWithoutHitsGoesFirstInTheHistoryAndItsFeedbackIsSentWithTheCaptchasCode() throws Exception {
        // With two keywords seeded, the search below shows the reordering: the repeated keyword
        // moves to the front, giving 没有这部片,长河落日, and is not stored twice.
        AppInfoSPManager.getInstance().setSearchKeywords("长河落日,没有这部片");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText(" 没有这部片 ");
        // The keyword was typed with surrounding spaces, yet both the stored history and the
        // feedback intent's name extra hold it trimmed.
        search.findViewById(R.id.tv_search).performClick();
        View results = search.findViewById(R.id.fl_search_result);
        idleUntil(() -> text(results.findViewById(R.id.tv_total)).equals("搜索结果（0个）"));
        assertEquals("没有这部片,长河落日", AppInfoSPManager.getInstance().getSearchKeywords());
        View feedback = results.findViewById(R.id.rl_search_result_feedback);
        assertEquals(View.VISIBLE, feedback.getVisibility());
        feedback.performClick();
        // lets ButterKnife take clicks again (its debouncing is shared by all views)
        shadowOf(Looper.getMainLooper()).idle();
        // The feedback screen is also read from the App shadow, and its name extra carries the
        // trimmed keyword.
        Intent intent = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(MovieFeedBackActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("没有这部片", intent.getStringExtra("name"));

        // the request goes to the server only with the code the captcha shows
        MovieFeedBackActivity feedbackPage = Robolectric.buildActivity(MovieFeedBackActivity.class, intent).setup().get();
        EditText code = feedbackPage.findViewById(R.id.et_code);
        String shown = FanqieCaptch.getInstance().getCode();
        // A wrong code that differs from the shown one only in its first character: that character
        // becomes 'a', or 'b' when it already is 'a'.
        code.setText((shown.charAt(0) == 'a' ? 'b' : 'a') + shown.substring(1));
        feedbackPage.findViewById(R.id.tv_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        // The empty list shows the mismatching code was refused without any request reaching the
        // server.
        assertTrue(standIn.server.api.movieRequests.isEmpty());
        code.setText(FanqieCaptch.getInstance().getCode());
        feedbackPage.findViewById(R.id.tv_send).performClick();
        // The page finishes after sending, and the server has recorded the name exactly once.
        idleUntil(feedbackPage::isFinishing);
        assertEquals(List.of("没有这部片"), standIn.server.api.movieRequests);
    }
}
