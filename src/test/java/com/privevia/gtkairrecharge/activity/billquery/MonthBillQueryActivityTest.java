/*
 * Exercises the monthly statement screen against the local test server with a logged-in user.
 * Uploaded toll records are summed per month, and opening a month shows its bill. An answer that
 * arrives after the screen pauses is still shown on resume, and a user with no bound card is sent
 * to card binding. Each test gets a fresh server from setUp and stops it in tearDown. Background
 * answers are pumped with AccountTestServer.idle() inside polling loops limited to ten seconds, in
 * place of fixed sleeps.
 */
package com.privevia.gtkairrecharge.activity.billquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.card.CardBindingActivity;
import com.privevia.gtkairrecharge.http.model.BaseModel;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.util.CardNoFormatter;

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

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;
import backend.AccountTestServer;

/** Monthly statement (home grid): the server sums the card's tolls by month; the chart's month opens its bill. */
@RunWith(RobolectricTestRunner.class)
public class MonthBillQueryActivityTest {
    /**
     * The bill test binds this 20-digit number and uploads its tolls under the same number.
     */
    private static final String CARD = "36012300000000000001";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountTestServer.startServer();
        AccountTestServer.prepare();
        AccountTestServer.login(server);
    }

    @After
    public void tearDown() {
        AccountTestServer.stop(server);
    }

    /**
     * Builds the screen with no extras, so it has to find the bound card on its own.
     */
    private static MonthBillQueryActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MonthBillQueryActivity.class);
        return Robolectric.buildActivity(MonthBillQueryActivity.class, intent).setup().get();
    }

    @Test
    public void decemberTollsAddUpInTheMonthBill() {
        AccountTestServer.bindCard(server, CARD, "赣A12345", 0);
        // The year comes from the clock, so the uploaded records fall into the year the bill
        // finally shows (year + 年12月).
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        // Two December tolls and one in March, as the card read screen uploads them.
        AtomicReference<String> done = new AtomicReference<>();
        // Records are joined with @@ and a record's fields with |, date first and amount second in
        // hundredths. December's 1250 + 300 = 1550 gives ￥15.50 in two items, while March's 900
        // must stay out of December's bill.
        ApiClient.getInstance().uploadTradeRecords("赣A12345", CARD, year + "1231",
                year + "1203|1250|09|0001|G60-01|0@@" + year + "1210|300|09|0002|G60-02|0@@" + year + "0301|900|09|0003|G70-01|0",
                AccountTestServer.<BaseModel>answer(done));
        // The upload must finish before the screen opens, or the chart could load without these
        // records.
        AccountTestServer.await(done);

        MonthBillQueryActivity query = open();
        // The loop ends after ten seconds even if the chart never becomes visible; the later
        // assertions then fail.
        long end = System.currentTimeMillis() + 10000;
        while (query.findViewById(R.id.sc_chart).getVisibility() != View.VISIBLE
                && System.currentTimeMillis() < end) {
            AccountTestServer.idle();
        }
        // Drawing the window, as on screen, makes the chart select its latest month (December).
        View window = query.getWindow().getDecorView();
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        // The year wheel turned to last year, then cancelled: the bill stays this year's.
        AccountTestServer.click(query.findViewById(R.id.tv_select_year));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker years = picker.findViewById(R.id.wv_year);
        // The listener is called directly with the old and new values a turn of the wheel would
        // report, one year back.
        shadowOf(years).getOnValueChangeListener().onValueChange(years, years.getValue(), years.getValue() - 1);
        // Cancel must discard the pending year, which the December bill's title checks below.
        AccountTestServer.click(picker.findViewById(R.id.tv_cancel));
        query.findViewById(R.id.tv_consumption_info).performClick();

        // The month bill opens as a new activity, built here from the recorded Intent as the
        // system would start it.
        Intent details = shadowOf(query).getNextStartedActivity();
        assertEquals(MonthBillDetailsActivity.class.getName(), details.getComponent().getClassName());
        MonthBillDetailsActivity bill = Robolectric.buildActivity(MonthBillDetailsActivity.class, details).setup().get();
        TextView total = bill.findViewById(R.id.all_money);
        // awaitText waits for the bill's own query: 1250 + 300 hundredths is shown as ￥15.50元.
        AccountTestServer.awaitText(total, "￥15.50元");
        assertEquals("2笔", ((TextView) bill.findViewById(R.id.all_money_number)).getText().toString());
        assertEquals(year + "年12月", ((TextView) bill.findViewById(R.id.tv_select_month)).getText().toString());
    }

    @Test
    public void leavingWhileTheCardsLoadShowsThemOnReturn() {
        AccountTestServer.bindCard(server, CARD, "赣A12345", 0);
        ActivityController<MonthBillQueryActivity> controller;
        // The server answers only after the screen is paused (the user switched away).
        synchronized (server) {
            controller = Robolectric.buildActivity(MonthBillQueryActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MonthBillQueryActivity.class)).setup().pause();
        }
        // Resume runs only after the lock on the server is released, so the card answer can arrive
        // during pause or resume; either way the number must appear.
        controller.resume();
        // The expected text comes from the app's own formatter, so the check does not depend on
        // how digits are grouped.
        AccountTestServer.awaitText((TextView) controller.get().findViewById(R.id.tv_card_no), CardNoFormatter.formatCardNo(CARD));
    }

    @Test
    public void withoutABoundCardTheScreenSendsToBinding() {
        // No card is bound in this test.
        MonthBillQueryActivity query = open();
        long end = System.currentTimeMillis() + 10000;
        // Waits up to ten seconds for finish(). The started activity is checked afterwards, so
        // both the redirect and the finish must happen.
        while (!query.isFinishing() && System.currentTimeMillis() < end) {
            AccountTestServer.idle();
        }
        assertTrue(query.isFinishing());
        assertEquals(CardBindingActivity.class.getName(),
                shadowOf(query).getNextStartedActivity().getComponent().getClassName());
    }
}
