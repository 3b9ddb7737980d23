/*
 * Tests the screen for recharging a card that is not at hand, with CardOnReaderShadow supplying
 * NFC card reads. setUp logs a phone in, binds one card to it on the server and builds a TollCard
 * holding 5000. openToCardList gets past the guide fragment to the loaded card list, and step
 * reports which fragment is current. The paid test takes an order through payment and the success
 * screen, then writes the card through CardRechargeActivity and WriteCardFixActivity. It checks
 * both the server order state and the card balance. start records every controller so tearDown can
 * close each activity before releasing readers and stopping the server.
 */
package com.privevia.gtkairrecharge.activity.recharge;

import static backend.AccountTestServer.waitFor;
import static devices.CardOnReaderShadow.putCardOnReader;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.card.WriteCardFixActivity;
import com.privevia.gtkairrecharge.activity.card.cardrecharge.CardRechargeActivity;
import com.privevia.gtkairrecharge.fragment.nocardrecharge.view.AddCardNoFragment;
import com.privevia.gtkairrecharge.fragment.nocardrecharge.view.RechargeGuideFragment;
import com.privevia.gtkairrecharge.fragment.nocardrecharge.view.RechargeSelectMoneyFragment;
import com.privevia.gtkairrecharge.fragment.nocardrecharge.view.ShowRechargeSuccessFragment;
import com.privevia.gtkairrecharge.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import devices.BoxNearby;
import devices.CardOnReaderShadow;
import devices.TollCard;
import backend.AccountTestServer;

/** Recharge without the card at hand, from the home grid's screen; the card is loaded at its next read. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CardOnReaderShadow.class)
public class NoCardRechargeActivityTest {
    private static final String PHONE = "13700000002";
    /**
     * The account number is the TollCard's two number parts joined: "3601" plus
     * "2301000012345678"; the success screen shows it in groups of four as "3601 2301 0000 1234
     * 5678".
     */
    private static final String CARD_NO = "36012301000012345678";

    private BackendServer server;
    private TollCard card;
    /**
     * Kept so tearDown can pause, stop and destroy every activity a test built, including the
     * later screens.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AccountTestServer.rearmClicks();
        server = AccountTestServer.startServer();
        AccountTestServer.loggedInOnPhone(server, PHONE);
        // Preferences are written before any activity is built, so each screen reads them when it
        // is created.
        PreferenceUtil.putBoolean("show_card_recharge_guide", false);
        PreferenceUtil.putBoolean("has_cert", true);
        // Binds the card to this phone's account; that binding is the row openToCardList waits
        // for.
        AccountTestServer.bindCard(server, CARD_NO, "赣A12345", 0);
        // Holds 5000, so the default 200-yuan load, sent as 20000, should leave it at 25000.
        card = new TollCard("3601", "2301000012345678", 22, "20230101", "20330101", "赣A12345", 0,
                "王明", "360102199001011234", "123456", 5000L, new byte[16]);
        BoxNearby.preparePhone();
        CardOnReaderShadow.prepareNfc();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        // Idling after the destroys lets their posted work finish before the readers are released
        // and the server stops.
        shadowOf(Looper.getMainLooper()).idle();
        BoxNearby.releaseReaders();
        AccountTestServer.stop(server);
    }

    /**
     * setup() carries the activity through create, start and resume; the controller is kept for
     * teardown.
     */
    private <A extends android.app.Activity> A start(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private static Fragment step(NoCardRechargeActivity activity) {
        // The fragment in fl_main_view is the screen's current step, which the waits and checks
        // test by type.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_main_view);
    }

    /** The screen as the home grid opens it, past the guide (shown on first use) to the user's cards. */
    private NoCardRechargeActivity openToCardList() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        NoCardRechargeActivity activity = start(NoCardRechargeActivity.class, new Intent(app, NoCardRechargeActivity.class));
        assertTrue(step(activity) instanceof RechargeGuideFragment);
        activity.findViewById(R.id.btn_skip).performClick();
        // The list rows arrive from the server asynchronously, so the wait needs both the
        // RecyclerView and at least one child.
        waitFor(() -> activity.findViewById(R.id.rv_card_list) != null
                && ((RecyclerView) activity.findViewById(R.id.rv_card_list)).getChildCount() > 0);
        return activity;
    }

    @Test
    public void paidRechargeWaitsOnTheServerUntilTheCardIsReadAndLoaded() throws Exception {
        NoCardRechargeActivity activity = openToCardList();
        ((RecyclerView) activity.findViewById(R.id.rv_card_list)).getChildAt(0).performClick();
        // The balance text fills in only after the account lookup returns, so paying before that
        // would act on an unloaded step.
        waitFor(() -> step(activity) instanceof RechargeSelectMoneyFragment
                && ((TextView) activity.findViewById(R.id.tv_account_money)).getText().length() > 0);

        PayTask.payNextForTest();
        activity.findViewById(R.id.btn_recharge_alipay).performClick(); // 200 yuan, the default
        // orderNo is read reflectively from the money fragment; once it is non-null the order
        // exists on the server.
        waitFor(() -> ReflectionHelpers.getField(step(activity), "orderNo") != null);
        // The payment network tells the server the order is paid; the app's pay-result query then sees it.
        assertTrue(server.markPaid(ReflectionHelpers.getField(step(activity), "orderNo")));
        waitFor(() -> step(activity) instanceof ShowRechargeSuccessFragment);

        assertTrue(step(activity) instanceof ShowRechargeSuccessFragment);
        assertEquals("3601 2301 0000 1234 5678", ((TextView) activity.findViewById(R.id.tv_card_no)).getText().toString());
        List<JsonObject> orders = server.loadOrders(CARD_NO);
        assertEquals(1, orders.size());
        // State "0" with a 20000 load marks money held on the server and not yet on the card, so
        // the balance is still 5000.
        assertEquals("0", orders.get(0).get("outState").getAsString());
        assertEquals("20000", orders.get(0).get("outAmount").getAsString());
        assertEquals(5000L, card.getBalance());

        // Write the card: its read on the card-recharge screen finds the waiting load and opens the fix screen.
        activity.findViewById(R.id.btn_to_write_card).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardRechargeActivity.class.getName(), next.getComponent().getClassName());
        CardRechargeActivity recharge = start(CardRechargeActivity.class, next);
        // The content fragment must be in place before the card is presented, or the read has no
        // handler.
        waitFor(() -> recharge.getSupportFragmentManager().findFragmentById(R.id.fl_content_main) != null);
        putCardOnReader(recharge, card);
        // Peeking leaves the intent queued, so the next line can pop and check it.
        waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        Intent fix = shadowOf(recharge).getNextStartedActivity();
        assertEquals(WriteCardFixActivity.class.getName(), fix.getComponent().getClassName());
        // The billNo extra matches the server's loadOrderNo, tying the fix screen to this order's
        // waiting load.
        assertEquals(orders.get(0).get("loadOrderNo").getAsString(), fix.getStringExtra("billNo"));

        WriteCardFixActivity fixScreen = start(WriteCardFixActivity.class, fix);
        fixScreen.findViewById(R.id.btn_read_card_fix).performClick();
        // Idling after the button lets the screen get ready for the card before it is presented
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        putCardOnReader(fixScreen, card);
        // Waiting on the server state rather than the UI covers the server's confirmation of the
        // write: 5000 + 20000 = 25000 on the card and state "1".
        waitFor(() -> "1".equals(server.loadOrders(CARD_NO).get(0).get("outState").getAsString()));

        assertEquals(25000L, card.getBalance());
        assertEquals("1", server.loadOrders(CARD_NO).get(0).get("outState").getAsString());
    }

    @Test
    public void backingOutOfTheBankPageLeavesTheScreenUsable() throws Exception {
        NoCardRechargeActivity activity = openToCardList();
        ((RecyclerView) activity.findViewById(R.id.rv_card_list)).getChildAt(0).performClick();
        waitFor(() -> step(activity) instanceof RechargeSelectMoneyFragment
                && ((TextView) activity.findViewById(R.id.tv_account_money)).getText().length() > 0);

        activity.findViewById(R.id.btn_recharge_bankpay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The bank dialog's first option reuses the tv_take_photo id.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo).performClick(); // 农业银行
        // The bank page is started for result, so a cancel can be delivered back to this screen.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent bankPage = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ABCPayWebviewActivity.class.getName(), bankPage.getComponent().getClassName());

        // A cancel with no data is what backing out of the bank page returns.
        shadowOf(activity).receiveResult(bankPage, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        // vv_head_off going back to GONE is the sign that the screen is usable again after the
        // cancel.
        assertEquals(View.GONE, activity.findViewById(R.id.vv_head_off).getVisibility());
    }

    @Test
    public void malformedCardNumberIsRefused() throws Exception {
        NoCardRechargeActivity activity = openToCardList();
        activity.findViewById(R.id.ibtn_add_card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.ed_card_no)).setText("2301 0000 1234 567");
        ((EditText) activity.findViewById(R.id.ed_card_plate)).setText("赣A12345");
        activity.findViewById(R.id.btn_to_recharge).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请输入正确卡号", text(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        // The refusal keeps the screen on the add-card step instead of moving on to payment.
        assertTrue(step(activity) instanceof AddCardNoFragment);
    }

    /**
     * Unlike OnlineApplyJobTest.firstText, empty texts are skipped and the search goes on; it
     * returns an empty string when nothing is found.
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = text(((ViewGroup) view).getChildAt(i));
                if (!found.isEmpty()) {
                    return found;
                }
            }
        }
        return "";
    }
}
