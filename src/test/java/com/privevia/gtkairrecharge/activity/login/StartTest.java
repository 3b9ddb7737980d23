/*
 * Drives the app's start flows against a BackendServer on the JVM: splash, register, log in,
 * forgotten password, update download and the four-tab main screen. Most tests first run
 * registerAndLogIn, which walks splash → log-in → register → log-in → main using the SMS code the
 * server recorded. Activities are built one at a time from the intent the previous one started.
 * Network answers arrive asynchronously, so every wait goes through await. await advances the main
 * looper and sleeps in short steps until a condition holds or ten seconds pass. assertOpens and
 * clickGridCell check that each home and Mine button starts the screen its row names.
 */
package com.privevia.gtkairrecharge.activity.login;

import static backend.AccountTestServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.MainActivity;
import com.privevia.gtkairrecharge.activity.SoftwareInfoActivity;
import com.privevia.gtkairrecharge.activity.UserDetailActivity;
import com.privevia.gtkairrecharge.activity.WebViewActivity;
import com.privevia.gtkairrecharge.activity.billquery.MonthBillQueryActivity;
import com.privevia.gtkairrecharge.activity.card.AmountTransferActivity;
import com.privevia.gtkairrecharge.activity.card.CardBindingActivity;
import com.privevia.gtkairrecharge.activity.card.CardExtendActivity;
import com.privevia.gtkairrecharge.activity.card.CardInformationActivity;
import com.privevia.gtkairrecharge.activity.card.LockCardActivity;
import com.privevia.gtkairrecharge.activity.card.UnLockedActivity;
import com.privevia.gtkairrecharge.activity.card.WriteCardFixActivity;
import com.privevia.gtkairrecharge.activity.card.cardmanager.ManagerCardListActivity;
import com.privevia.gtkairrecharge.activity.card.cardrecharge.CardRechargeActivity;
import com.privevia.gtkairrecharge.activity.device.DeviceCheckActivity;
import com.privevia.gtkairrecharge.activity.device.DeviceManagerActivity;
import com.privevia.gtkairrecharge.activity.feedback.FeedBackActivity;
import com.privevia.gtkairrecharge.activity.index.MessageInfoActivity;
import com.privevia.gtkairrecharge.activity.index.OperationalGuideActivity;
import com.privevia.gtkairrecharge.activity.index.RateQueryActivity;
import com.privevia.gtkairrecharge.activity.index.RechargeRecordActivity;
import com.privevia.gtkairrecharge.activity.obu.ObuActivateActivity;
import com.privevia.gtkairrecharge.activity.online.OnlineApplyActivity;
import com.privevia.gtkairrecharge.activity.recharge.NoCardRechargeActivity;
import com.privevia.gtkairrecharge.bean.TypeModel;
import com.privevia.gtkairrecharge.constant.AppConstants;
import com.privevia.gtkairrecharge.fragment.index.FoundFragment;
import com.privevia.gtkairrecharge.fragment.index.IndexFragment;
import com.privevia.gtkairrecharge.fragment.index.MineFragment;
import com.privevia.gtkairrecharge.fragment.index.ShopFragment;
import com.privevia.gtkairrecharge.net.api.ServerConfig;
import com.privevia.gtkairrecharge.service.ApkDownloadService;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import backend.AccountTestServer;

/** The start: splash, register, log in and the four-tab main screen, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Account used by every test; each test registers it afresh on its own server.
     */
    private static final String PHONE = "13912345678";
    private static final String PASSWORD = "Secret123";

    /**
     * Replaced inside the update test, so tearDown stops whichever server is current.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test, so accounts, SMS codes and cards never carry over between
        // tests.
        server = AccountTestServer.startServer();
        // The system's part of bindService: the main screen binds the download service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ApkDownloadService.class),
                Robolectric.buildService(ApkDownloadService.class).create().get().onBind(null));
        // Granted up front so the screens find these permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        // Stops the current server, including one the update test started in place of the first.
        AccountTestServer.stop(server);
    }

    @Test
    public void startWithoutSessionReachesLogIn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With no session stored, the splash screen's next activity is the log-in screen.
        assertEquals(LoginActivity.class.getName(), awaitNext(splash).getComponent().getClassName());
    }

    @Test
    public void registerThenLogInReachesTheHomeTab() {
        MainActivity main = registerAndLogIn(PHONE, PASSWORD);
        // The home tab is the fragment tagged "tab0" and is the one showing after log-in.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab0") instanceof IndexFragment);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab0").isVisible());
        assertEquals("首页", ((TextView) main.findViewById(R.id.tv_main_title)).getText().toString());
    }

    @Test
    public void wrongPasswordStaysOnLogIn() {
        // The account is registered first, so the refusal below can only come from the password.
        registerAndLogIn(PHONE, PASSWORD);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, PHONE, "Wrong1234");
        await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing was started and the log-in screen stays open.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void eachTabOpensFromTheMainScreen() {
        MainActivity main = registerAndLogIn(PHONE, PASSWORD);
        // The three arrays are read in parallel by index; the order ends on the home tab, so each
        // step is a real switch.
        int[] tabs = {R.id.rb_shop, R.id.rb_found, R.id.rb_mine, R.id.rb_index};
        Class<?>[] fragments = {ShopFragment.class, FoundFragment.class, MineFragment.class, IndexFragment.class};
        String[] titles = {"商城", "发现", "我的", "首页"};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            Fragment shown = null;
            // Counts visible fragments: a second visible one fails the assertion inside the loop.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    assertNull("one tab shows at a time", shown);
                    shown = f;
                }
            }
            // Exactly one fragment must be visible and of the expected class; none visible fails
            // here on the null.
            assertEquals(fragments[i], shown.getClass());
            assertEquals(titles[i], ((TextView) main.findViewById(R.id.tv_main_title)).getText().toString());
        }
    }

    @Test
    public void newerVersionOnTheServerOffersTheUpdateAndHandsTheApkToTheInstaller() throws Exception {
        // The first server is replaced by one that advertises a newer build.
        server.stop();
        // The property is set only while the new server starts and is cleared in finally, so later
        // servers in this JVM do not see it.
        System.setProperty("backend.latestBuild", "2");
        try {
            server = BackendServer.start(0);
        } finally {
            System.clearProperty("backend.latestBuild");
        }
        // Port 0 gives a new address, so the app is pointed at it through the config property.
        System.setProperty(ServerConfig.PROPERTY, server.address());
        // The save folder is fixed when AppConstants loads (maybe in an earlier test of this JVM):
        // the device's external storage is where it points, as on a phone.
        ShadowEnvironment.setExternalStorageDirectory(
                new File(AppConstants.DEFAULT_SAVE_DIR).getParentFile().getParentFile().toPath());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The update dialog appears once the version check has answered.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_update_immediately).performClick();
        // After the download, the splash screen's next started activity is the installer intent.
        Intent install = awaitNext(splash);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is shared through the app's file provider rather than as a plain file path.
        assertEquals("com.privevia.gtkairrecharge.fileProvider", install.getData().getAuthority());
        // The downloaded file exists in the save folder.
        assertTrue(new File(AppConstants.DEFAULT_SAVE_DIR, "gtkairrecharge.apk").isFile());
    }

    @Test
    public void forgottenPasswordIsReplacedAndTheNewOneLogsIn() {
        registerAndLogIn(PHONE, PASSWORD);
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.et_input_num)).setText(PHONE);
        click(forget, R.id.bt_get_num);
        // The server records the code it would text; the test reads it instead of an SMS.
        await(() -> server.smsCode(PHONE) != null);
        ((EditText) forget.findViewById(R.id.et_verify_num)).setText(server.smsCode(PHONE));
        ((EditText) forget.findViewById(R.id.et_new_pwd)).setText("Newpass123");
        ((EditText) forget.findViewById(R.id.et_confirm_pwd)).setText("Newpass123");
        click(forget, R.id.btn_resert_pwd);
        // A successful reset leads back to the log-in screen.
        Intent toLogin = awaitNext(forget);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        // The log-in screen is built from the intent the reset screen started, so any extras it
        // carries reach it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        logIn(login, PHONE, "Newpass123");
        // The new password now logs in and reaches the main screen.
        assertEquals(MainActivity.class.getName(), awaitNext(login).getComponent().getClassName());
    }

    /** Each job button of the home and Mine tabs opens the screen its handler names (a grid cell by its label). */
    @Test
    public void eachButtonOfTheHomeAndMineTabsOpensItsScreen() {
        MainActivity main = registerAndLogIn(PHONE, PASSWORD);
        // Each row holds a grid label or a view id, the expected screen (null means nothing opens)
        // and a value that one of the intent's extras must equal (null means none is checked).
        Object[][] home = {
                {"无卡充值", NoCardRechargeActivity.class, null}, {"有卡充值", CardRechargeActivity.class, null},
                {"交易记录", RechargeRecordActivity.class, null}, {"读卡", CardInformationActivity.class, null},
                {"ETC通行单", WebViewActivity.class, "ETC通行单"}, {"ETC月结单", MonthBillQueryActivity.class, null},
                {"我要投诉", WebViewActivity.class, "投诉"}, {"投诉工单", WebViewActivity.class, "投诉工单"},
                {"费率查询", RateQueryActivity.class, null}, {"卡延期", CardExtendActivity.class, null},
                {"OBU发行", null, null}, {"OBU激活", ObuActivateActivity.class, null},
                {"开票指引", OperationalGuideActivity.class, "1"}, {"在线问答", WebViewActivity.class, "在线客服"},
                {R.id.iv_bind_card, CardBindingActivity.class, null}, {R.id.iv_buy_obu, OnlineApplyActivity.class, null},
                {R.id.tv_card_recharge_guide, OperationalGuideActivity.class, "2"},
                {R.id.ib_message_info, MessageInfoActivity.class, null}};
        // String rows are grid cells found by label across pages; Integer rows are plain views
        // clicked by id.
        for (Object[] row : home) {
            if (row[0] instanceof String) {
                clickGridCell(main, (String) row[0]);
            } else {
                click(main, (Integer) row[0]);
            }
            assertOpens(main, row);
        }
        // The blue-box image switches to the tab tagged "tab1" instead of starting a screen.
        click(main, R.id.iv_blue_box);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab1").isVisible());

        click(main, R.id.rb_mine);
        // These rows only show for user kind "2"; the newly registered account is not of that
        // kind.
        int[] kindTwoRows = {R.id.ll_money_move, R.id.ll_card_check, R.id.ll_unlock};
        for (int row : kindTwoRows) {
            assertFalse(main.findViewById(row).isShown());
        }
        // Changes the account's kind on the server; the Mine tab only picks it up when it is shown
        // again.
        server.setUserKind(PHONE, "2");
        // Leaving and re-entering the Mine tab makes it reload the account, which is what reveals
        // the kind-two rows.
        click(main, R.id.rb_index);
        click(main, R.id.rb_mine);
        // The rows appear once the server's answer arrives.
        await(() -> main.findViewById(R.id.ll_unlock).isShown());
        Object[][] mine = {
                {R.id.iv_logo, UserDetailActivity.class, PHONE},
                {R.id.rl_gan_money, WebViewActivity.class, main.getString(R.string.title_mine_money)},
                {R.id.ll_invite, WebViewActivity.class, main.getString(R.string.title_mine_invite)},
                {R.id.ll_q_and_a, WebViewActivity.class, main.getString(R.string.title_mine_question)},
                {R.id.ll_dot_query, WebViewActivity.class, null},
                {R.id.ll_card_manager, ManagerCardListActivity.class, null},
                {R.id.rl_message_info, MessageInfoActivity.class, null},
                {R.id.ll_device_inspect, DeviceCheckActivity.class, null},
                {R.id.ll_device_manager, DeviceManagerActivity.class, null},
                {R.id.ll_feed_back, FeedBackActivity.class, null},
                {R.id.ll_soft_information, SoftwareInfoActivity.class, null},
                {R.id.ll_money_move, AmountTransferActivity.class, null},
                {R.id.ll_card_check, LockCardActivity.class, null},
                {R.id.ll_unlock, UnLockedActivity.class, null}};
        for (Object[] row : mine) {
            // Each row must be on screen before its click means anything.
            assertTrue(main.findViewById((Integer) row[0]).isShown());
            click(main, (Integer) row[0]);
            assertOpens(main, row);
        }
    }

    /** A card bound in an earlier session: after a new log-in the Mine tab's unlock row opens its screen, not binding. */
    @Test
    public void cardBoundBeforeThisLogInOpensTheUnlockScreen() {
        registerAndLogIn(PHONE, PASSWORD);
        // The card is bound on the server only, as if in an earlier session.
        AccountTestServer.bindCard(server, "36012301000000000002", "赣A12345", 0);
        server.setUserKind(PHONE, "2");
        AppConstants.cardBound = false; // as a new start of the app finds it

        // A new main screen stands for a new start of the app after log-in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> main.findViewById(R.id.ll_add_card).isShown()); // the home tab has the user's cards
        click(main, R.id.rb_mine);
        await(() -> main.findViewById(R.id.ll_unlock).isShown());
        click(main, R.id.ll_unlock);
        // The unlock screen is built from the intent the row started, to see how it reacts on
        // opening.
        UnLockedActivity unlock = Robolectric.buildActivity(UnLockedActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // It neither closes nor starts another screen such as card binding, so it found the bound
        // card.
        assertFalse(unlock.isFinishing());
        assertNull(shadowOf(unlock).getNextStartedActivity());
    }

    /** A bound card with a paid load not yet on it: the home tab's dialog, then its banner, open the fix screen. */
    @Test
    public void openLoadOrderOnTheHomeTabLeadsToItsFixScreen() {
        registerAndLogIn(PHONE, PASSWORD);
        String card = "36012301000000000001";
        // A bound card plus a paid load not yet written to it makes an open load order.
        AccountTestServer.bindCard(server, card, "赣A12345", 0);
        AccountTestServer.paidWithoutCard(server, card, 5000);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The open order is first announced in a dialog on the home tab.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Closing the dialog leaves the exception banner as the way back to the order.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        // The banner opens the write-fix screen for that order.
        click(main, R.id.ll_exception);
        Intent fix = shadowOf(main).getNextStartedActivity();
        assertEquals(WriteCardFixActivity.class.getName(), fix.getComponent().getClassName());
        // The billNo extra is the number of the first load order the server holds for this card.
        assertEquals(server.loadOrders(card).get(0).get("loadOrderNo").getAsString(), fix.getStringExtra("billNo"));
        assertEquals(card, fix.getStringExtra("cardNo"));

        // The card list is asked for with the orders; its answer (which shows "add card") may come second.
        await(() -> main.findViewById(R.id.ll_add_card).isShown());
        // The add-card row still opens card binding after the order has been handled.
        click(main, R.id.ll_add_card);
        assertEquals(CardBindingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The screen a button opened (or none): its class, declared in the manifest, told the expected value. */
    private static void assertOpens(MainActivity main, Object[] row) {
        // getNextStartedActivity removes the intent from the queue, so each row sees only its own
        // click's intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        // A row without a screen expects no start and the "coming soon" toast instead.
        if (row[1] == null) {
            assertNull(next);
            assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
            return;
        }
        // The row's label or id goes into the messages, so a failure names the button.
        assertNotNull(row[0] + " opens nothing", next);
        assertEquals(row[0].toString(), ((Class<?>) row[1]).getName(), next.getComponent().getClassName());
        // A non-null resolve means the manifest declares the started activity.
        assertNotNull(main.getPackageManager().resolveActivity(next, 0));
        if (row[2] != null) {
            boolean told = false;
            // Any extra may carry the expected value; String.valueOf also matches non-string
            // extras, so an int 1 equals the row's "1".
            for (String key : next.getExtras().keySet()) {
                told |= row[2].equals(String.valueOf(next.getExtras().get(key)));
            }
            assertTrue(row[0] + " tells " + row[2], told);
        }
    }

    /** Pages the home grid to the cell with this label and taps it. */
    private static void clickGridCell(MainActivity main, String label) {
        // The home grid is split across ViewPager pages; each page is searched in turn.
        ViewPager pages = main.findViewById(R.id.viewpage_type);
        for (int page = 0; page < pages.getAdapter().getCount(); page++) {
            // Jumps without animation and idles the looper so the page is laid out before its
            // grids are read.
            pages.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < pages.getChildCount(); i++) {
                GridView grid = (GridView) pages.getChildAt(i);
                // The pager also keeps neighbouring pages as children; only the grid whose left
                // edge equals the pager's scrollX is the shown page, so the others are skipped.
                for (int cell = 0; grid.getLeft() == pages.getScrollX() && cell < grid.getCount(); cell++) {
                    if (label.equals(((TypeModel) grid.getItemAtPosition(cell)).getName())) {
                        // The click is given a fresh cell view from the adapter, as the grid's own
                        // listener expects a view.
                        grid.performItemClick(grid.getAdapter().getView(cell, null, grid), cell, grid.getItemIdAtPosition(cell));
                        shadowOf(Looper.getMainLooper()).idle();
                        return;
                    }
                }
            }
        }
        // No page had a cell with this label.
        throw new AssertionError("no cell " + label);
    }

    /** From the splash screen a new user goes to register (the code the stand-in sent) and logs in. */
    private MainActivity registerAndLogIn(String phone, String password) {
        // Without a session the splash screen goes to log-in, where the register link is.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoginActivity start = Robolectric.buildActivity(LoginActivity.class, awaitNext(splash)).setup().get();
        click(start, R.id.tv_register);
        // Each screen is built from the intent the previous one started, in the order a user would
        // go.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, awaitNext(start)).setup().get();
        ((EditText) register.findViewById(R.id.et_input_num)).setText(phone);
        click(register, R.id.bt_get_num);
        // Waits until the server has recorded a code for this phone.
        await(() -> server.smsCode(phone) != null);
        ((EditText) register.findViewById(R.id.et_verify_num)).setText(server.smsCode(phone));
        ((EditText) register.findViewById(R.id.et_new_pwd)).setText(password);
        ((EditText) register.findViewById(R.id.et_confirm_pwd)).setText(password);
        ((CheckBox) register.findViewById(R.id.checkbox)).setChecked(true);
        click(register, R.id.btn_register);
        Intent toLogin = awaitNext(register);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        logIn(login, phone, password);
        Intent toMain = awaitNext(login);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // The returned main screen is built from log-in's intent and already set up.
        return Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
    }

    private static void logIn(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_username)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        click(login, R.id.btn_login);
    }

    /** The next activity this one starts, once the server's answers have run. */
    private static Intent awaitNext(Activity activity) {
        // peek leaves the intent queued; the get below then takes it off the queue.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void await(BooleanSupplier condition) {
        // Ten seconds of wall time, since server answers come on other threads.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each round runs 100 ms of main-looper time, so callbacks and delayed messages posted
            // by answers run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // A short real sleep lets the server and network threads make progress.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the loop carries on until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        // Checks the condition once more, so one that became true at the deadline still passes.
        assertTrue("timed out waiting", condition.getAsBoolean());
    }
}
