/*
 * Checks the transaction records screen against a logged-in local server whose cards and payments
 * each test sets up first. Tests open the screen, wait for the totals or card label to arrive,
 * switch tabs and pick cards from a popup list. Several pause, stop or destroy the activity while
 * requests are in flight to check which answer ends up shown. Holding the server's monitor while
 * building the activity keeps its answers back until after the lifecycle step, and idleFor drains
 * the main looper for a fixed wall-clock time so late answers land inside the test that caused
 * them.
 */
package com.privevia.gtkairrecharge.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.card.CardBindingActivity;
import com.privevia.gtkairrecharge.http.model.BaseModel;
import com.privevia.gtkairrecharge.net.api.ApiClient;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import backend.AccountTestServer;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

/** Transaction records (home grid "records"): the chosen card's recharges and loads from the server. */
@RunWith(RobolectricTestRunner.class)
public class RechargeRecordActivityTest {
    /**
     * Card labels show these numbers grouped in fours after the plate, e.g. "3601 2300 0000 0000
     * 0001".
     */
    private static final String CARD = "36012300000000000001";
    private static final String OTHER_CARD = "36012300000000000002";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountTestServer.startServer();
        AccountTestServer.prepare();
        AccountTestServer.login(server);
    }

    @After
    public void tearDown() {
        // Loads still running get their answers now: a late one would reach the next test's looper.
        idleFor(1000);
        // Stops the server only after the looper has been drained.
        AccountTestServer.stop(server);
    }

    private static RechargeRecordActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeRecordActivity.class);
        return Robolectric.buildActivity(RechargeRecordActivity.class, intent).setup().get();
    }

    @Test
    public void recordsOfTheChosenCardAreTotalledPerTab() {
        AccountTestServer.bindCard(server, CARD, "赣A12345", 0);
        AccountTestServer.bindCard(server, OTHER_CARD, "赣B67890", 1);
        // Amounts are in cents: the recharge tab of CARD totals 5000 + 3000 = 8000, shown as
        // 80.00, and OTHER_CARD's 1200 shows as 12.00.
        AccountTestServer.pay(server, OTHER_CARD, 1200, 1, 2);
        AccountTestServer.pay(server, CARD, 5000, 1, 2);
        AccountTestServer.pay(server, CARD, 3000, 6, 2);
        // Paid without the card at hand (a no-card recharge), then written to the card: a load.
        AccountTestServer.pay(server, CARD, 2000, 1, 1);
        AtomicReference<String> done = new AtomicReference<>();
        // Takes the first load order the server holds for CARD and reports it written for the same
        // 2000; the callback stores its answer in done.
        ApiClient.getInstance().submitLoadResult(server.loadOrders(CARD).get(0).get("loadOrderNo").getAsString(),
                "000000019000", 2000, AccountTestServer.<BaseModel>answer(done));
        // The load must be recorded before the screen opens, or the load tab would total nothing.
        AccountTestServer.await(done);

        RechargeRecordActivity activity = open();
        TextView total = activity.findViewById(R.id.tv_all_money);
        AccountTestServer.awaitText(total, "充值总金额 80.00元");
        // The first bound card is chosen by default: its plate, two spaces and its grouped number.
        assertEquals("赣A12345  3601 2300 0000 0000 0001", ((TextView) activity.findViewById(R.id.tv_card_number)).getText().toString());

        // Drains the looper before each tab or popup click, as between clicks elsewhere in these
        // tests.
        AccountTestServer.idle();
        activity.findViewById(R.id.tab_credit).performClick();
        AccountTestServer.awaitText(total, "圈存总金额 20.00元");

        // The card popup: picking the other card lists its records (it has no loads).
        AccountTestServer.idle();
        activity.findViewById(R.id.tab_recharge).performClick();
        // Showing the tab reloads it: that answer must be in before the pick's, or it overwrites it.
        AccountTestServer.awaitText(total, "充值总金额 80.00元");
        // Picking the other card reloads the shown tab for it.
        pickSecondCard(activity);
        AccountTestServer.awaitText(total, "充值总金额 12.00元");
    }

    @Test
    public void leavingWhileTheRecordsLoadClosesTheScreenQuietly() {
        AccountTestServer.bindCard(server, CARD, "赣A12345", 0);
        AccountTestServer.bindCard(server, OTHER_CARD, "赣B67890", 1);
        AccountTestServer.pay(server, OTHER_CARD, 1200, 1, 2);
        AccountTestServer.pay(server, CARD, 5000, 1, 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeRecordActivity.class);
        ActivityController<RechargeRecordActivity> controller = Robolectric.buildActivity(RechargeRecordActivity.class, intent).setup();
        RechargeRecordActivity activity = controller.get();
        // 50.00 is CARD's one payment of 5000; OTHER_CARD's 1200 is not shown.
        AccountTestServer.awaitText((TextView) activity.findViewById(R.id.tv_all_money), "充值总金额 50.00元");

        // The user picks the other card, which reloads the records, and leaves before they come.
        pickSecondCard(activity);
        // Destroyed while the reload for the picked card is still pending.
        controller.pause().stop().destroy();

        // The answer comes to the closed screen.
        idleFor(1000);
    }

    @Test
    public void cardListAnsweredWhilePausedIsLoadedOnResume() {
        AccountTestServer.bindCard(server, CARD, "赣A12345", 0);
        AccountTestServer.pay(server, CARD, 5000, 1, 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeRecordActivity.class);
        ActivityController<RechargeRecordActivity> controller;
        // The server answers only after the screen is paused (a dialog or a call covers it).
        synchronized (server) {
            // Built and paused while the server is held, so the card list answers only after the
            // pause.
            controller = Robolectric.buildActivity(RechargeRecordActivity.class, intent).setup().pause();
        }
        // The card list answer arrives while the screen is paused.
        idleFor(1000);
        // The answer kept while paused is applied on resume, so the total still appears.
        controller.resume();
        AccountTestServer.awaitText((TextView) controller.get().findViewById(R.id.tv_all_money), "充值总金额 50.00元");
    }

    @Test
    public void aCardPickOutlastsLaterReturnsAfterABindingVisit() {
        AccountTestServer.bindCard(server, CARD, "赣A12345", 0);
        AccountTestServer.bindCard(server, OTHER_CARD, "赣B67890", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeRecordActivity.class);
        ActivityController<RechargeRecordActivity> controller = Robolectric.buildActivity(RechargeRecordActivity.class, intent).setup();
        RechargeRecordActivity activity = controller.get();
        TextView card = activity.findViewById(R.id.tv_card_number);
        AccountTestServer.awaitText(card, "赣A12345  3601 2300 0000 0000 0001");

        // To binding and back: the list is loaded again. Then the user picks the other card.
        AccountTestServer.click(activity.findViewById(R.id.btn_bind_card));
        controller.pause().resume();
        // Lets the reload on return finish before the pick, so it cannot replace the picked card
        // afterwards.
        idleFor(1000);
        pickSecondCard(activity);
        AccountTestServer.awaitText(card, "赣B67890  3601 2300 0000 0000 0002");

        // A later return (a call, another app) keeps the pick.
        controller.pause().resume();
        idleFor(1000);
        // The reload on this return keeps OTHER_CARD chosen instead of falling back to the first
        // card.
        assertEquals("赣B67890  3601 2300 0000 0000 0002", card.getText().toString());
    }

    @Test
    public void noCardListAnsweredAfterTheScreenStoppedShowsOnReturn() {
        AccountTestServer.bindCard(server, CARD, "赣A12345", 0);
        // Opens the no-card recharge variant of the screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeRecordActivity.class)
                .putExtra("no_card_recharge", true);
        ActivityController<RechargeRecordActivity> controller;
        // The user switches away before the server answers.
        synchronized (server) {
            // The card list answers only after the screen has been paused and stopped.
            controller = Robolectric.buildActivity(RechargeRecordActivity.class, intent).setup().pause().stop();
        }
        idleFor(1000);
        // Returning through restart and resume shows the card list that answered while stopped.
        controller.restart().resume();
        AccountTestServer.awaitText((TextView) controller.get().findViewById(R.id.tv_card_number), "赣A12345  3601 2300 0000 0000 0001");
    }

    /**
     * Always spends the whole wall-clock time, running the main looper again and again, so answers
     * from the server's threads are handled as they come.
     */
    private static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            AccountTestServer.idle();
        }
    }

    @Test
    public void aCardPickShowsTheEndDateItResetsTo() {
        AccountTestServer.bindCard(server, CARD, "赣A12345", 0);
        AccountTestServer.bindCard(server, OTHER_CARD, "赣B67890", 1);
        RechargeRecordActivity activity = open();
        // The end date field starts out as today, captured next to compare after the card pick.
        TextView end = activity.findViewById(R.id.et_end_start);
        AccountTestServer.awaitText((TextView) activity.findViewById(R.id.tv_card_number), "赣A12345  3601 2300 0000 0000 0001");
        String today = end.getText().toString();

        // End date yesterday, then the other card: the query's end goes back to today, and so does the field.
        end.performClick();
        DatePickerDialog dates = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Yesterday by calendar arithmetic, so month and year boundaries are handled.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        dates.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        // Confirming the dialog sets the field to yesterday before the card pick.
        dates.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AccountTestServer.idle();
        pickSecondCard(activity);
        // Picking a card resets the end date to today, and the field shows it.
        assertEquals(today, end.getText().toString());
    }

    /** Opens the card popup and picks its second card. */
    private static void pickSecondCard(RechargeRecordActivity activity) {
        // Clicking the card label opens a popup listing the bound cards in binding order.
        activity.findViewById(R.id.tv_card_number).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView cards = popup.getContentView().findViewById(R.id.rv_card_info_view);
        // The popup's list makes no rows until measured and laid out: exactly 600 wide and at most
        // 600 high.
        cards.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        cards.layout(0, 0, 600, 600);
        // Child 1 is the second bound card, OTHER_CARD in these tests.
        cards.getChildAt(1).performClick();
    }

    @Test
    public void withoutABoundCardTheScreenSendsToBinding() {
        RechargeRecordActivity activity = open();
        // Polls up to 10 seconds for the screen to finish after the server reports no bound card.
        long end = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            AccountTestServer.idle();
        }
        assertTrue(activity.isFinishing());
        // With no card bound the screen opens card binding, shows the toast and closes.
        assertEquals(CardBindingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("未绑定卡号，请先绑卡", ShadowToast.getTextOfLatestToast());
    }
}
