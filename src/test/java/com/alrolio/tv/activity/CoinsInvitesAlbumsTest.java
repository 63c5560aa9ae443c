/*
 * Robolectric tests for the coin, invite and album screens. Each test gets a fresh server from
 * StandInServerRule and stores the demo account's id, token and phone in AppInfoSPManager as
 * though already logged in. Screens open by clicking in a parent activity, and next() builds each
 * target from the intent on that parent's shadow. Tests set balances and records directly in the
 * server's account state through demo() and standIn.server.account, then compare it with what the
 * screens and AppInfoSPManager show. waitFor advances the main looper in 20 ms steps until
 * asynchronous replies land.
 */
package com.alrolio.tv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.R;
import com.alrolio.tv.StandInServerRule;
import com.alrolio.tv.http.ApiService;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.manager.AppInfoSPManager;
import com.alrolio.tv.util.IntentManager;

import de.greenrobot.event.EventBus;

import java.time.Duration;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.Account;

/**
 * The account's coins (VIP, sign-in, missions, histories, exchanges), invites and the album list
 * against the server stand-in, reached the way the app opens them, with the demo user stored as
 * the app stores a login.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinsInvitesAlbumsTest {
    /**
     * A new server for each test; its account state starts the demo user with 100 coins.
     */
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();
    /**
     * Shared handle to stored user data, read after exchanges and invite codes.
     */
    private final AppInfoSPManager sp = AppInfoSPManager.getInstance();

    @Before
    public void logIn() {
        // Clearing first drops whatever an earlier test stored, such as an invite code or a VIP
        // flag, before the demo login is written.
        sp.clearAll();
        sp.setUserId("1001");
        sp.setUsertoken("demo-token");
        sp.setUserPhone("13800000000");
    }

    /** Runs the main looper until the replies have come back from the io thread */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Limited to 20 seconds of wall time. Each round sleeps 10 ms and advances the looper
        // clock 20 ms, so tasks posted with short delays run too.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Idles first so any start posted to the looper has been recorded, then asserts the class
     * before building the screen; no intent at all gives NullPointerException.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private Account.State demo() {
        // The server's state for the demo account, keyed by its token. Tests change it before
        // opening screens.
        return standIn.server.account.users.get("demo-token");
    }

    private static String text(View row, int viewId) {
        return ((TextView) row.findViewById(viewId)).getText().toString();
    }

    /** Waits for the list's row at the position, scrolled into view */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        // RecyclerView binds only rows in view, so the list scrolls to the position and waits
        // until a holder exists for it.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The mission centre from MineActivity's row, its task list loaded */
    private static MissionCenterActivity missionCentre() throws Exception {
        // Waiting for row 0 makes sure the server's task list has arrived before any task is
        // tapped.
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(R.id.rl_mine_task).performClick();
        MissionCenterActivity centre = next(mine, MissionCenterActivity.class);
        row(centre.findViewById(R.id.view_mission_list), 0);
        return centre;
    }

    /** Taps the task's button; the server lists the tasks in type order */
    private static void tapTask(MissionCenterActivity centre, int type) throws InterruptedException {
        // Because of that ordering the position equals the task type: row 5 is the activity-page
        // task, as the test below checks.
        row(centre.findViewById(R.id.view_mission_list), type).findViewById(R.id.btn_task).performClick();
    }

    @Test
    public void theVipBadgeToastsTheVipTime() throws Exception {
        // The VIP fields are set on the server before MineActivity loads the profile, so the badge
        // appears once the reply arrives.
        demo().user.addProperty("vip", 1);
        demo().user.addProperty("vipStart", "2025-01-01");
        demo().user.addProperty("vipEnd", "2025-01-31");
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        waitFor(() -> mine.ivMineVip.getVisibility() == View.VISIBLE);
        mine.ivMineVip.performClick();
        // The toast joins vipStart and vipEnd.
        waitFor(() -> "会员时间2025-01-01至2025-01-31".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theSignInSheetAddsTheDaysCoinsOnce() throws Exception {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(R.id.ll_sign_in).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = ((DialogFragment) mine.getSupportFragmentManager().findFragmentByTag("signIn")).requireView();
        // A fresh account starts at 0 signed-in days.
        waitFor(() -> "0天".equals(text(sheet, R.id.tv_sign_in_detail_day)));

        sheet.findViewById(R.id.btn_sign_in).performClick();
        // Signing in adds 10 to the demo user's 100, giving 110 on screen and on the server. The
        // sheet's button is no longer clickable, so the day pays once.
        waitFor(() -> "110".contentEquals(mine.tvCoinCount.getText()));
        assertEquals("1天", text(sheet, R.id.tv_sign_in_detail_day));
        assertEquals("已签到", mine.btnSign.getText().toString());
        assertFalse(sheet.findViewById(R.id.btn_sign_in).isClickable());
        assertEquals(110, demo().coin());
    }

    @Test
    public void theMissionCentreListsTheServersTasksAndARowOpensItsAction() throws Exception {
        MissionCenterActivity centre = missionCentre();
        RecyclerView tasks = centre.findViewById(R.id.view_mission_list);
        // The server lists eight tasks.
        assertEquals(8, tasks.getAdapter().getItemCount());
        assertEquals("浏览活动页", text(row(tasks, 5), R.id.tv_task_name));

        tapTask(centre, 5);
        // The task opens a page on the test server: server.base plus /page/activity.html.
        assertEquals(standIn.server.base + "/page/activity.html", shadowOf(centre).getNextStartedActivity().getDataString());
    }

    @Test
    public void theFollowTaskPays() throws Exception {
        MissionCenterActivity centre = missionCentre();
        tapTask(centre, 3);
        // The follow task's dialog uses the same signIn tag as the sign-in sheet.
        waitFor(() -> centre.getSupportFragmentManager().findFragmentByTag("signIn") != null);
        View follow = ((DialogFragment) centre.getSupportFragmentManager().findFragmentByTag("signIn")).requireView();
        ((EditText) follow.findViewById(R.id.tv_exchange_item_detail_account)).setText("demo-wx");
        follow.findViewById(R.id.btn_exchange_item_detail).performClick();

        TextView coin = centre.findViewById(R.id.tv_mission_center_coin);
        // Following pays 50: 100 becomes 150, and the server keeps the typed account name.
        waitFor(() -> "150".contentEquals(coin.getText()));
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertEquals("demo-wx", demo().followedAccount);
    }

    @Test
    public void theShareTaskReportsTaskSeven() throws Exception {
        MissionCenterActivity centre = missionCentre();
        tapTask(centre, 7);
        TextView coin = centre.findViewById(R.id.tv_mission_center_coin);
        // Sharing pays 10 (100 to 110), and the server counts one completion of task 7.
        waitFor(() -> "110".contentEquals(coin.getText()));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, demo().done(7));
    }

    @Test
    public void theCoinHistoryPages() throws Exception {
        // Twelve records against pages of 10, so a second page is needed for the last two.
        for (int i = 0; i < 12; i++) {
            demo().addCoin("观看视频", 5);
        }
        MissionCenterActivity centre = missionCentre();
        centre.findViewById(R.id.tv_mission_center_my_coin).performClick();
        CoinListHistoryActivity history = next(centre, CoinListHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.refresh_view);
        // The first page brings 10 rows, and rows must be laid out before a scroll can reach the
        // end.
        waitFor(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);

        // scrolling to the end loads the next page
        list.scrollBy(0, 10000);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // Row 11, the last one, is one of the 5-coin records.
        assertEquals("+5", text(row(list, 11), R.id.tv_exchange_list_coin));
    }

    @Test
    public void theExchangeAndPhoneChargeHistoriesListTheServersRecords() throws Exception {
        // the server's records: a VIP exchange, then a phone-credit one
        demo().addCoin("签到", 1200);
        // The records are made through the app's own ApiService, blocking on each call, before any
        // screen opens. 100 plus 1200 gives exactly 1300: 300 for the VIP item and 1000 for the
        // phone credit.
        ApiService api = HttpApiServiceProvider.getInstance().provideApiService();
        api.exchangeVip(3).toBlocking().first();
        api.exchangeCost(1, "13800000000").toBlocking().first();
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(R.id.rl_mine_exchange).performClick();
        ExchangeCenterActivity centre = next(mine, ExchangeCenterActivity.class);

        centre.findViewById(R.id.tv_right).performClick();
        RecyclerView exchanges = next(centre, ExchangeListHistoryActivity.class).findViewById(R.id.refresh_view);
        // Newest first: the phone exchange, made second, is row 0.
        assertEquals("话费10元", text(row(exchanges, 0), R.id.tv_exchange_list_name));
        assertEquals("-1000", text(row(exchanges, 0), R.id.tv_exchange_list_coin));
        assertEquals("会员7天", text(row(exchanges, 1), R.id.tv_exchange_list_name));
        assertEquals(2, exchanges.getAdapter().getItemCount());

        centre.findViewById(R.id.tv_exchange_center_phone_history).performClick();
        RecyclerView charges = next(centre, PhoneChargeHistoryActivity.class).findViewById(R.id.rv_list);
        // The charge history lists only the phone exchange, with its number and its pending state.
        assertEquals("话费10元 13800000000", text(row(charges, 0), R.id.tv_exchange_list_name));
        assertEquals("审核中", text(row(charges, 0), R.id.tv_exchange_list_state));
        assertEquals(1, charges.getAdapter().getItemCount());
    }

    @Test
    public void theInvitePageShowsTheCodeAndTheInvitedList() throws Exception {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(R.id.layout_my_invite).performClick();
        InviteActivity invite = next(mine, InviteActivity.class);
        View page = invite.getWindow().getDecorView();
        // The code comes from the server for user 1001, and the invite URL is built on
        // server.base.
        waitFor(() -> "KING1001".equals(text(page, R.id.tv_invite_code)));
        assertEquals(standIn.server.base + "/page/invite/KING1001.html", text(page, R.id.tv_invite_url));

        invite.findViewById(R.id.tv_invite_list).performClick();
        RecyclerView friends = next(invite, MyInviteListActivity.class).findViewById(R.id.rv_list);
        // The adapter is set only once the reply arrives, so its presence marks the loaded list.
        waitFor(() -> friends.getAdapter() != null);
        assertEquals(1, friends.getAdapter().getItemCount());
        assertEquals("小禾", text(row(friends, 0), R.id.tv_name));
    }

    @Test
    public void aVipItemIsRefusedAboveTheBalanceAndExchangedWithinIt() throws Exception {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(R.id.rl_mine_exchange).performClick();
        ExchangeCenterActivity center = next(mine, ExchangeCenterActivity.class);
        EventBus.getDefault().unregister(mine);
        RecyclerView vipList = center.findViewById(R.id.rv_exchange_center_vip);
        TextView coin = center.findViewById(R.id.tv_exchange_center_coin);
        // Both the VIP items and the balance of 100 must have arrived before the first item is
        // tapped.
        waitFor(() -> vipList.findViewHolderForAdapterPosition(0) != null && "100".contentEquals(coin.getText()));

        // 会员7天 costs 300 coins; the demo user has 100
        vipList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_item_exchange).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) center.getSupportFragmentManager().findFragmentByTag("exchange");
        View exchange = dialog.requireView().findViewById(R.id.btn_exchange_item_detail);
        exchange.performClick();
        waitFor(() -> "金币不足".equals(ShadowToast.getTextOfLatestToast()));
        // A refused exchange changes neither the stored coins nor the VIP flag.
        assertEquals(100, sp.getCoin());
        assertEquals(0, sp.getUserVip());

        // The server balance rises to 600 directly; the same dialog is still open, and its button
        // is pressed again.
        standIn.server.account.users.get("demo-token").addCoin("签到", 500);
        exchange.performClick();
        // 600 minus 300 leaves 300 stored, VIP turns on with an end date seven days from today,
        // and the dialog is gone.
        waitFor(() -> "300".contentEquals(coin.getText()));
        assertEquals(300, sp.getCoin());
        assertEquals(1, sp.getUserVip());
        assertEquals(LocalDate.now().plusDays(7).toString(), sp.getUserVipEnd());
        assertEquals(null, center.getSupportFragmentManager().findFragmentByTag("exchange"));
    }

    @Test
    public void aFriendsCodeIsRefusedEmptyOrUnknownAndKeptOnceAccepted() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.layout_cookie_invite).performClick();
        FriendInviteCodeActivity screen = next(setting, FriendInviteCodeActivity.class);
        EditText code = screen.findViewById(R.id.et_invite_code);
        View submit = screen.findViewById(R.id.btn_invite_code_submit);

        // An empty code is refused at once, so the toast is checked without waiting.
        submit.performClick();
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        code.setText("KING9999");
        submit.performClick();
        waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown code leaves the stored invite code empty.
        assertEquals("", sp.getInviteCode());

        code.setText("KING1002");
        submit.performClick();
        // An accepted code closes the screen and is stored.
        waitFor(screen::isFinishing);
        assertEquals("KING1002", sp.getInviteCode());
        // the friend earns the invite task's coins
        assertEquals(100, standIn.server.account.users.get("friend-token").coin());
    }

    @Test
    public void theAlbumListShowsTheServersMoviesForAnAlbumId() throws Exception {
        // A bare Activity hosts the start, so the album screen is opened only through
        // IntentManager, with null as its second argument and album id 2.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentManager.start2AlbumMovieListActivity(host, null, "2");
        AlbumMovieListActivity screen = next(host, AlbumMovieListActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter() != null);
        // The server's album 2 has three movies, and its title fills tv_title.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("大漠江湖", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
    }
}
