/*
 * Robolectric tests walk each account flow from MineActivity. They click through screens the way
 * the app links them and check toasts, MineActivity's fields and the user data AppInfoSPManager
 * stores. Screens are never started by Robolectric itself: open() clicks a view, takes the intent
 * that click recorded on the source activity's shadow and builds the target from it. Activity
 * results are handed back by hand with receiveResult. Each test starts logged out against a fresh
 * server from StandInServerRule, whose demo account logs in with PHONE and 123456 as 演示用户 with 100
 * coins.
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

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.R;
import com.alrolio.tv.StandInServerRule;
import com.alrolio.tv.manager.AppInfoSPManager;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The account screens against the server stand-in, opened from MineActivity the way the app
 * joins them: login, register, forgotten and changed password, profile, logout, the TV login by
 * scan, the messages.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Already registered on the server with password 123456. The register test relies on it being
     * taken, the forgotten-password test on it being known.
     */
    private static final String PHONE = "13800000000";
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Before
    public void loggedOut() {
        // Stored user data outlives a test, so it is wiped to start logged out.
        AppInfoSPManager.getInstance().clearAll();
    }

    /**
     * Each round sleeps 20 ms and then runs all due main-looper tasks. After 1000 rounds, at least
     * 20 seconds, the final assertion fails if the condition still is not met.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void waitForToast(String text) throws InterruptedException {
        // Only the latest toast is compared, so an earlier toast with the same text satisfies this
        // at once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Idles after the click, which lets ButterKnife's debouncer take the next one */
    private static void click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view and sets up the activity it starts */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Activity from, int viewId) throws Exception {
        click(from, viewId);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The target class comes from the recorded intent's component, so a caller expecting
        // another type gets ClassCastException. If the click started nothing, the intent is null
        // and this line throws NullPointerException.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void fill(Activity activity, int viewId, String text) {
        ((EditText) activity.findViewById(viewId)).setText(text);
    }

    /**
     * Ends when LoginNewActivity finishes; a refused login keeps it open, and the wait then fails.
     */
    private static void login(MineActivity mine, String phone, String pwd) throws Exception {
        LoginNewActivity login = open(mine, R.id.tv_login);
        fill(login, R.id.et_phone, phone);
        fill(login, R.id.et_pwd, pwd);
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
    }

    private static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    private static void assertLoggedIn(MineActivity mine, String name, String coins) throws Exception {
        // MineActivity updates asynchronously after login. It waits for the info block to show the
        // expected name before checking the coins and that the login block is hidden.
        waitFor(() -> mine.layoutInfo.getVisibility() == View.VISIBLE && name.equals(mine.tvName.getText().toString()));
        assertEquals(coins, mine.tvCoinCount.getText().toString());
        assertEquals(View.GONE, mine.layoutLogin.getVisibility());
    }

    @Test
    public void loginRefusesEmptyInputAndAWrongPasswordThenMineShowsTheUser() throws Exception {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        LoginNewActivity login = open(mine, R.id.tv_login);
        // Both fields are empty and the phone is checked first, so its message is the one shown.
        click(login, R.id.btn_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        fill(login, R.id.et_phone, PHONE);
        fill(login, R.id.et_pwd, "654321");
        click(login, R.id.btn_login);
        waitForToast("手机号或密码错误");
        // A refused login keeps the screen open and stores no user.
        assertFalse(login.isFinishing());
        assertFalse(AppInfoSPManager.getInstance().isLogined());

        fill(login, R.id.et_pwd, "123456");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertLoggedIn(mine, "演示用户", "100");
        // The stored token and phone are those of the server's demo account.
        assertEquals("demo-token", AppInfoSPManager.getInstance().getUsertoken());
        assertEquals(PHONE, AppInfoSPManager.getInstance().getUserPhone());
    }

    @Test
    public void registerThenLogin() throws Exception {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        RegisterFirstActivity register = open(mine, R.id.tv_register);
        fill(register, R.id.et_phone, PHONE);
        fill(register, R.id.et_pwd, "abcdef");
        // PHONE is already taken, so the server refuses the registration.
        click(register, R.id.btn_submit);
        waitForToast("该手机号已注册");

        fill(register, R.id.et_phone, "13900000001");
        click(register, R.id.btn_submit);
        waitFor(register::isFinishing);
        // Registering closes its screen without logging in. The new number then logs in to an
        // account with 0 coins and the name the server gave it.
        assertFalse(AppInfoSPManager.getInstance().isLogined());

        login(mine, "13900000001", "abcdef");
        assertLoggedIn(mine, "用户0001", "0");
    }

    @Test
    public void forgottenPasswordIsResetForARegisteredPhone() throws Exception {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        LoginNewActivity login = open(mine, R.id.tv_login);
        // The forgotten-password screen is reached from the login screen's link.
        ForgetPwdStep1Activity step1 = open(login, R.id.tv_login_new_forget_password);
        fill(step1, R.id.et_phone, "13900000009");
        click(step1, R.id.btn_submit);
        // A number the server does not know is refused at step 1.
        waitForToast("该手机号未注册");

        fill(step1, R.id.et_phone, PHONE);
        click(step1, R.id.btn_submit);
        waitFor(step1::isFinishing);
        // Step 2 is built from the intent step 1 started as it finished.
        ForgetPwdStep2Activity step2 = Robolectric.buildActivity(ForgetPwdStep2Activity.class,
                shadowOf(step1).getNextStartedActivity()).setup().get();
        fill(step2, R.id.et_pwd, "newpass");
        fill(step2, R.id.et_pwd_again, "newpass");
        click(step2, R.id.btn_submit);
        waitFor(step2::isFinishing);

        // Only the password changed; the profile is still the demo account's.
        login(mine, PHONE, "newpass");
        assertLoggedIn(mine, "演示用户", "100");
    }

    @Test
    public void changePasswordThenLogoutAndLoginWithTheNewOne() throws Exception {
        ActivityController<MineActivity> controller = Robolectric.buildActivity(MineActivity.class).setup();
        MineActivity mine = controller.get();
        login(mine, PHONE, "123456");
        // Running MineActivity through onPause and onResume after the login lets work done on
        // resume run before tv_name is clicked.
        controller.pause().resume();
        UserInfoActivity userInfo = open(mine, R.id.tv_name);
        AccountSecurityActivity security = open(userInfo, R.id.layout_account_security);
        ChangePwdStep1Activity step1 = open(security, R.id.layout_change_pwd);
        fill(step1, R.id.et_pwd, "000000");
        click(step1, R.id.btn_submit);
        // The old password is checked by the server, and a wrong one keeps step 1 open.
        waitForToast("原密码错误");

        fill(step1, R.id.et_pwd, "123456");
        click(step1, R.id.btn_submit);
        waitFor(step1::isFinishing);
        ChangePwdStep2Activity step2 = Robolectric.buildActivity(ChangePwdStep2Activity.class,
                shadowOf(step1).getNextStartedActivity()).setup().get();
        fill(step2, R.id.et_pwd, "654321");
        fill(step2, R.id.et_pwd_again, "654321");
        click(step2, R.id.btn_submit);
        // Step 2 is checked by its success toast, not by finishing.
        waitForToast("密码修改成功");

        SettingActivity setting = open(mine, R.id.iv_setting);
        // Quitting from settings clears the stored user, and MineActivity, still alive underneath,
        // swaps its blocks within the single looper idle that click() runs.
        click(setting, R.id.btn_quit);
        assertFalse(AppInfoSPManager.getInstance().isLogined());
        assertEquals(View.VISIBLE, mine.layoutLogin.getVisibility());
        assertEquals(View.GONE, mine.layoutInfo.getVisibility());

        // Only the new password, 654321, logs in now.
        login(mine, PHONE, "654321");
        assertLoggedIn(mine, "演示用户", "100");
    }

    @Test
    public void nicknameAndPhoneChangesReachTheServerAndTheStoredUser() throws Exception {
        ActivityController<MineActivity> controller = Robolectric.buildActivity(MineActivity.class).setup();
        MineActivity mine = controller.get();
        login(mine, PHONE, "123456");
        controller.pause().resume();
        UserInfoActivity userInfo = open(mine, R.id.iv_avator);
        // UserInfoActivity shows the stored phone of the logged-in user.
        assertEquals(PHONE, text(userInfo, R.id.tv_phone));

        click(userInfo, R.id.layout_nickname);
        // The nickname screen's starting intent is kept so its result can be handed back once it
        // closes.
        Intent started = shadowOf(userInfo).getNextStartedActivity();
        InputNicknameActivity input = Robolectric.buildActivity(InputNicknameActivity.class, started).setup().get();
        assertEquals("演示用户", text(input, R.id.et_nickname));
        fill(input, R.id.et_nickname, "新名字");
        click(input, R.id.btn_submit);
        // Robolectric does not deliver the result itself. This passes InputNicknameActivity's
        // result code and data to UserInfoActivity, after which the stored username changes.
        shadowOf(userInfo).receiveResult(started, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        waitFor(() -> "新名字".equals(AppInfoSPManager.getInstance().getUsername()));
        assertEquals("新名字", text(userInfo, R.id.tv_name));

        AccountSecurityActivity security = open(userInfo, R.id.layout_account_security);
        ChangePhoneActivity changePhone = open(security, R.id.layout_change_phone);
        fill(changePhone, R.id.et_phone, "13700000000");
        click(changePhone, R.id.btn_submit);
        waitFor(changePhone::isFinishing);
        // The new phone is stored as soon as the change screen finishes.
        assertEquals("13700000000", AppInfoSPManager.getInstance().getUserPhone());

        // Wiping the stored user and logging in with the new phone and the old password shows that
        // the server kept both changes.
        AppInfoSPManager.getInstance().clearAll();
        login(mine, "13700000000", "123456");
        assertLoggedIn(mine, "新名字", "100");
    }

    private static void scan(MineActivity mine, String code) throws Exception {
        Activity scanner = open(mine, R.id.iv_scan);
        // The screen opened by the scan icon takes the code in a field with Android's own edit id
        // and confirms with button1.
        fill(scanner, android.R.id.edit, code);
        click(scanner, android.R.id.button1);
        // The result reaches MineActivity with the scanner's own intent as the request;
        // MineActivity then checks the code.
        shadowOf(mine).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void theScannedTvCodeLogsTheTvInAndAnotherLengthIsRefused() throws Exception {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        login(mine, PHONE, "123456");
        // short-code has 10 characters against the TV code's 36, and it is refused with a toast.
        scan(mine, "short-code");
        assertEquals("未识别二维码", ShadowToast.getTextOfLatestToast());

        String tvCode = "0f8e6a52-3b1c-4d7e-9a10-2c4b6d8e0f13";
        scan(mine, tvCode);
        waitForToast("登陆成功");
        // The server records exactly one TV login, mapping the scanned code to user id 1001.
        assertEquals(Map.of(tvCode, "1001"), standIn.server.account.tvLogins);
    }

    @Test
    public void myMessagesOpenTheUsersSystemMessages() throws Exception {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        login(mine, PHONE, "123456");
        MyMessageListActivity messages = open(mine, R.id.layout_my_message);
        RecyclerView categories = messages.findViewById(R.id.rv_list);
        // The first category row is clicked at once; the system message list below waits for the
        // server's reply.
        categories.getChildAt(0).performClick();
        SystemMessageListActivity system = Robolectric.buildActivity(SystemMessageListActivity.class,
                shadowOf(messages).getNextStartedActivity()).setup().get();
        RecyclerView list = system.findViewById(R.id.rv_list);
        // The server holds one system message for the demo user.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("欢迎使用", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aRejectedTokenClearsTheUser() throws Exception {
        // A stored id with a token the server rejects; once MineActivity has started, the stored
        // user ends up cleared.
        AppInfoSPManager.getInstance().setUserId("1001");
        AppInfoSPManager.getInstance().setUsertoken("expired");
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        waitFor(() -> !AppInfoSPManager.getInstance().isLogined());
        assertEquals(View.VISIBLE, mine.layoutLogin.getVisibility());
        assertEquals(View.GONE, mine.layoutInfo.getVisibility());
    }
}
