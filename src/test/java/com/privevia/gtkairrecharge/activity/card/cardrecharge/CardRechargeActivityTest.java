/*
 * Runs CardRechargeActivity from opening through the card read and the amount step to a result,
 * with the card on the phone's NFC reader. Each test sets the wallet, builds the activity, reads
 * the TollCard and follows the active fragment in R.id.fl_content_main to see which step the
 * screen is on. Outcomes are checked on the card's balance, the server's wallet, load orders and
 * credits, and on the text of the latest dialog.
 */
package com.privevia.gtkairrecharge.activity.card.cardrecharge;

import static backend.AccountTestServer.waitFor;
import static devices.CardOnReaderShadow.putCardOnReader;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.recharge.ABCPayWebviewActivity;
import com.privevia.gtkairrecharge.fragment.cardrecharge.view.CardRechargeSelectMoneyFragment;
import com.privevia.gtkairrecharge.fragment.cardrecharge.view.CardRechargeSuccessFragment;
import com.privevia.gtkairrecharge.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import devices.BoxNearby;
import devices.CardOnReaderShadow;
import devices.TollCard;
import backend.AccountTestServer;

/** Recharge with the card on the phone's NFC reader, from the home grid's screen to the result. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CardOnReaderShadow.class)
public class CardRechargeActivityTest {
    /**
     * A phone number distinct from the one the card-writing tests use.
     */
    private static final String PHONE = "13700000001";
    private static final String CARD_NO = "36012301000012345678";

    private BackendServer server;
    private TollCard card;
    /**
     * Stays null in tests that fail before building the activity, which tearDown checks.
     */
    private ActivityController<CardRechargeActivity> controller;
    private CardRechargeActivity activity;

    @Before
    public void setUp() throws Exception {
        AccountTestServer.rearmClicks();
        server = AccountTestServer.startServer();
        AccountTestServer.loggedInOnPhone(server, PHONE);
        PreferenceUtil.putBoolean("show_card_recharge_guide", false);
        PreferenceUtil.putBoolean("has_cert", true);
        // The server record starts at 5000, the same balance the TollCard starts with.
        server.issueCard(CARD_NO, "赣A12345", 0, 5000, PHONE);
        card = new TollCard("3601", "2301000012345678", 22, "20230101", "20330101", "赣A12345", 0,
                "王明", "360102199001011234", "123456", 5000L, new byte[16]);
        BoxNearby.preparePhone();
        // The Bluetooth shadow is left supported here; only the Bluetooth test turns it off.
        CardOnReaderShadow.prepareNfc();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
        BoxNearby.releaseReaders();
        AccountTestServer.stop(server);
    }

    /**
     * The step is whichever fragment currently fills the main container; it is null until the
     * activity has added one.
     */
    private Fragment step() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_content_main);
    }

    /** Opens the screen and reads the card: the amount step with the account balance loaded. */
    private void readCard(long wallet) throws InterruptedException {
        // The wallet is set before the activity is built, so the balance it loads is this one.
        server.setWallet(PHONE, wallet);
        controller = Robolectric.buildActivity(CardRechargeActivity.class).setup();
        activity = controller.get();
        waitFor(() -> step() != null);
        putCardOnReader(activity, card);
        // Waits for both the amount step and a filled-in account balance, because the two arrive
        // separately.
        waitFor(() -> step() instanceof CardRechargeSelectMoneyFragment
                && ((TextView) activity.findViewById(R.id.tv_account_money)).getText().length() > 0);
        assertTrue(step() instanceof CardRechargeSelectMoneyFragment);
    }

    @Test
    public void walletPaidRechargeLoadsTheCardAndDebitsTheAccount() throws Exception {
        readCard(50000);
        // The default amount of 200 yuan from the wallet: 5000 on the card plus 20000 gives 25000,
        // shown as 250.00, and the wallet falls from 50000 to 30000.
        activity.findViewById(R.id.btn_recharge_card).performClick(); // 200 yuan, wallet: the defaults
        waitFor(() -> !(step() instanceof CardRechargeSelectMoneyFragment));
        // The card is read a second time once the screen leaves the amount step; the load is
        // written to it then.
        putCardOnReader(activity, card);
        waitFor(() -> step() instanceof CardRechargeSuccessFragment);

        assertTrue(step() instanceof CardRechargeSuccessFragment);
        assertEquals(25000L, card.getBalance());
        assertEquals(30000L, server.wallet(PHONE));
        assertEquals("250.00元", ((TextView) activity.findViewById(R.id.tv_card_money)).getText().toString());
        JsonObject order = server.loadOrders(CARD_NO).get(0);
        assertEquals("1", order.get("outState").getAsString());
        // The server's credit record holds the 20000 that was loaded.
        assertEquals(20000L, server.credits(CARD_NO).get(0).get("loadamount").getAsLong());
    }

    @Test
    public void cancelledAlipayPaymentChangesNeitherCardNorAccount() throws Exception {
        readCard(50000);
        // Chooses Alipay before the recharge button, then idles so the choice is applied.
        activity.findViewById(R.id.rl_pay_select_airplay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_recharge_card).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && dialogText().contains("取消"));

        assertEquals("用户中途取消", dialogText());
        assertTrue(step() instanceof CardRechargeSelectMoneyFragment);
        assertEquals(5000L, card.getBalance());
        assertEquals(50000L, server.wallet(PHONE));
        // No load order is created, and the amount step stays on screen.
        assertTrue(server.loadOrders(CARD_NO).isEmpty());
    }

    @Test
    public void backingOutOfTheBankPageLeavesTheScreenUsable() throws Exception {
        readCard(50000);
        activity.findViewById(R.id.rl_pay_select_union).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picks the bank in the dialog that opens after the UnionPay choice.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo).performClick(); // 农业银行
        activity.findViewById(R.id.btn_recharge_card).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent bankPage = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ABCPayWebviewActivity.class.getName(), bankPage.getComponent().getClassName());

        // Answers the bank page with a cancelled result, the same as the user backing out.
        shadowOf(activity).receiveResult(bankPage, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The vv_head_off view is hidden again after the cancel.
        assertEquals(View.GONE, activity.findViewById(R.id.vv_head_off).getVisibility());
    }

    @Test
    public void amountOverTheAccountBalanceIsRefused() throws Exception {
        // A wallet of 10000 is less than the default 20000, so the payment is refused before any
        // card write.
        readCard(10000);
        activity.findViewById(R.id.btn_recharge_card).performClick(); // 200 yuan against 100 in the account
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("账户余额不足", dialogText());
        assertTrue(step() instanceof CardRechargeSelectMoneyFragment);
        assertEquals(5000L, card.getBalance());
        assertEquals(10000L, server.wallet(PHONE));
    }

    @Test
    public void phoneWithoutBluetoothIsToldSoInsteadOfCrashing() throws Exception {
        // Without Bluetooth support, opening the screen shows the init-failure dialog.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        controller = Robolectric.buildActivity(CardRechargeActivity.class).setup();
        activity = controller.get();
        waitFor(() -> !dialogText().isEmpty());

        assertEquals("蓝牙操作初始化失败", dialogText());
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Empty when there is no dialog; otherwise the first text found in its window.
        return dialog == null ? "" : findText(dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first search for the first non-empty TextView text; visibility is not checked, so
     * hidden views count too.
     */
    private static String findText(android.view.View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = findText(group.getChildAt(i));
                if (!text.isEmpty()) {
                    return text;
                }
            }
        }
        return "";
    }
}
