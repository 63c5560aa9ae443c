package com.alrolio.tv.activity;

import static org.junit.Assert.assertEquals;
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

/**
 * The exchange centre, the friend's invite code and the album list against the server stand-in,
 * reached the way the app opens them, with the demo user stored as the app stores a login.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinsInvitesAlbumsTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();
    private final AppInfoSPManager sp = AppInfoSPManager.getInstance();

    @Before
    public void logIn() {
        sp.clearAll();
        sp.setUserId("1001");
        sp.setUsertoken("demo-token");
        sp.setUserPhone("13800000000");
    }

    /** Runs the main looper until the replies have come back from the io thread */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void aVipItemIsRefusedAboveTheBalanceAndExchangedWithinIt() throws Exception {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(R.id.rl_mine_exchange).performClick();
        ExchangeCenterActivity center = next(mine, ExchangeCenterActivity.class);
        EventBus.getDefault().unregister(mine);
        RecyclerView vipList = center.findViewById(R.id.rv_exchange_center_vip);
        TextView coin = center.findViewById(R.id.tv_exchange_center_coin);
        waitFor(() -> vipList.findViewHolderForAdapterPosition(0) != null && "100".contentEquals(coin.getText()));

        // 会员7天 costs 300 coins; the demo user has 100
        vipList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_item_exchange).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) center.getSupportFragmentManager().findFragmentByTag("exchange");
        View exchange = dialog.requireView().findViewById(R.id.btn_exchange_item_detail);
        exchange.performClick();
        waitFor(() -> "金币不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100, sp.getCoin());
        assertEquals(0, sp.getUserVip());

        standIn.server.account.users.get("demo-token").addCoin("签到", 500);
        exchange.performClick();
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

        submit.performClick();
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        code.setText("KING9999");
        submit.performClick();
        waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", sp.getInviteCode());

        code.setText("KING1002");
        submit.performClick();
        waitFor(screen::isFinishing);
        assertEquals("KING1002", sp.getInviteCode());
        // the friend earns the invite task's coins
        assertEquals(100, standIn.server.account.users.get("friend-token").coin());
    }

    @Test
    public void theAlbumListShowsTheServersMoviesForAnAlbumId() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentManager.start2AlbumMovieListActivity(host, null, "2");
        AlbumMovieListActivity screen = next(host, AlbumMovieListActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("大漠江湖", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
    }
}
