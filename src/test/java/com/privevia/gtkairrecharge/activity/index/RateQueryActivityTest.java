/*
 * Runs the rate query screen against a local server. pick() follows the station picker that the
 * start and end rows open for a result, waits for the server's station list, clicks the station
 * with the given full name and hands the picker's result back to the query screen. The fare test
 * then picks a vehicle type from a bottom sheet, builds the result screen from the intent the
 * query starts and checks the fee and mileage it shows. A query with no start station is refused
 * with a toast and starts nothing.
 */
package com.privevia.gtkairrecharge.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.SelectStationActivity;
import com.privevia.gtkairrecharge.http.bean.Station;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import backend.AccountTestServer;

/** Rate query (home grid): stations from the server's list, the fee computed from its road table. */
@RunWith(RobolectricTestRunner.class)
public class RateQueryActivityTest {
    private BackendServer server;
    private RateQueryActivity query;

    @Before
    public void setUp() throws Exception {
        server = AccountTestServer.startServer();
        // Prepared after the server starts and before the activity is built.
        AccountTestServer.prepare();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RateQueryActivity.class);
        query = Robolectric.buildActivity(RateQueryActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        AccountTestServer.stop(server);
    }

    /** Opens the station picker from the given row and picks the station of that full name there. */
    private void pick(int row, String name) {
        // Drains pending looper work before the click; pick runs twice in a row and the second
        // click follows the first pick's result.
        AccountTestServer.idle();
        query.findViewById(row).performClick();
        // The picker is started for a result, so the intent is kept to route the answer back
        // later.
        ShadowActivity.IntentForResult request = shadowOf(query).getNextStartedActivityForResult();
        assertEquals(SelectStationActivity.class.getName(), request.intent.getComponent().getClassName());
        SelectStationActivity picker = Robolectric.buildActivity(SelectStationActivity.class, request.intent).setup().get();
        StickyListHeadersListView list = picker.findViewById(R.id.lv_station);
        // Polls up to 10 seconds for the server's station list to fill the adapter.
        long end = System.currentTimeMillis() + 10000;
        while (list.getAdapter().getCount() == 0 && System.currentTimeMillis() < end) {
            AccountTestServer.idle();
        }
        // Every row whose full name matches is clicked; getView builds the row view that the click
        // needs.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((Station) list.getAdapter().getItem(i)).getStationAllName())) {
                // The click goes to the wrapped ListView, which holds the item-click handling; the
                // position also serves as the id.
                list.getWrappedList().performItemClick(list.getAdapter().getView(i, null, list.getWrappedList()), i, i);
            }
        }
        // A matching station makes the picker set RESULT_OK; no match would fail here.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Passes the picker's result intent to the query screen as the answer to its original
        // request.
        shadowOf(query).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    @Test
    public void busFareBetweenTwoPickedStationsComesFromTheServer() {
        pick(R.id.ll_site_start, "南昌西收费站");
        pick(R.id.ll_site_end, "向塘收费站");
        AccountTestServer.idle();
        query.findViewById(R.id.ll_bus).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        // Confirming without changing the selection keeps the first vehicle type, which the next
        // line checks.
        types.findViewById(R.id.btn_dialog_bottom_sheet_ok).performClick();
        assertEquals("客1(<=7座)", ((TextView) query.findViewById(R.id.tv_car_type)).getText().toString());

        AccountTestServer.idle();
        query.findViewById(R.id.btn_query).performClick();
        Intent intent = shadowOf(query).getNextStartedActivity();
        // The result screen is built by hand from the started intent and loads the fee from the
        // server itself.
        RateResultActivity result = Robolectric.buildActivity(RateResultActivity.class, intent).setup().get();
        AccountTestServer.awaitText(result.findViewById(R.id.tv_stand_money), "25.00");
        assertEquals("1站", ((TextView) result.findViewById(R.id.tv_site_num)).getText().toString());
        assertEquals("收费里程48.0KM", ((TextView) result.findViewById(R.id.tv_discount)).getText().toString());
        // The discounted amount, 23.75, is 1.25 below the 25.00 standard fee on the same route.
        assertEquals("23.75", ((TextView) result.findViewById(R.id.tv_debitamt_discnt)).getText().toString());
    }

    @Test
    public void queryWithoutAnEntryStationIsRefused() {
        query.findViewById(R.id.btn_query).performClick();
        assertEquals("请选择起点站名", ShadowToast.getTextOfLatestToast());
        // The refused query starts no activity.
        assertNull(shadowOf(query).getNextStartedActivity());
    }
}
