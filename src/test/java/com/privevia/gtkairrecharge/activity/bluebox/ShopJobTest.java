/*
 * Walks the purchase of a Bluetooth box through the real screens against a test server that
 * already holds a user. The Shop tab lists the boxes, the info screen raises the count to two and
 * opens the pay screen, and a delivery address is added there before paying. In one test the
 * payment SDK reports success and the order is then marked paid on the server; in the other,
 * payment ends as cancelled. Both read the order back from the order list, whose single row must
 * show the box count and the status text.
 */
package com.privevia.gtkairrecharge.activity.bluebox;

import static backend.AccountTestServer.await;
import static backend.AccountTestServer.click;
import static backend.AccountTestServer.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.MainActivity;
import com.privevia.gtkairrecharge.activity.ShopTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.AccountTestServer;
import backend.BackendServer;

/**
 * Job "buy a Bluetooth box": Shop tab -> BoxInfoActivity -> OrderPayActivity (address, Alipay) ->
 * OrderSuccessActivity; the order list shows the order and whether it was paid.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Each test starts its own server with a user, so every test begins with no orders.
        server = ShopTestSupport.startServerWithUser();
        ShopTestSupport.bindDownloadService();
    }

    @After
    public void tearDown() {
        AccountTestServer.stop(server);
    }

    @Test
    public void boxBoughtFromTheShopTabIsPaidAndListedPaid() {
        OrderPayActivity pay = payScreenWithAddress();
        // Makes the next PayTask call report success; without it payment ends as cancelled, which
        // the second test shows.
        PayTask.payNextForTest();
        click(pay, R.id.btn_confirm_pay);
        // The payment result comes back asynchronously, so the test waits until an activity start
        // is recorded before taking it.
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderSuccessActivity.class.getName(), next.getComponent().getClassName());
        OrderSuccessActivity success = Robolectric.buildActivity(OrderSuccessActivity.class, next).setup().get();
        String orderNo = ((TextView) success.findViewById(R.id.tv_order_no)).getText().toString();
        assertEquals("¥398.00", ((TextView) success.findViewById(R.id.tv_price)).getText().toString());

        // The server's payment notice is applied directly here; markPaid must return true for this
        // order number.
        assertTrue(server.markPaid(orderNo)); // Alipay's notice to the server
        // The list is opened only after marking, so it must show the status from a new query.
        assertEquals("已支付", orderRowStatus(orderNo));
    }

    @Test
    public void cancelledPaymentStaysOnThePayScreenAndTheOrderUnpaid() {
        OrderPayActivity pay = payScreenWithAddress();
        click(pay, R.id.btn_confirm_pay);
        await(() -> "用户中途取消".equals(ShadowToast.getTextOfLatestToast()));
        // getNextStartedActivity gives null when nothing was started, so this proves the success
        // screen never opened.
        assertNull(shadowOf(pay).getNextStartedActivity());
        // null because this test never reaches the success screen, so the order number is unknown;
        // the list must still hold exactly one order.
        assertEquals("待支付", orderRowStatus(null));
    }

    /** Shop tab -> first box -> two of them -> pay screen, with a delivery address added there. */
    private OrderPayActivity payScreenWithAddress() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        click(main, R.id.rb_shop);
        ListView boxes = main.findViewById(R.id.listview);
        // Waits for both shop items to load before clicking, so the click reaches a filled
        // adapter; exactly two boxes are expected.
        await(() -> boxes.getAdapter() != null && boxes.getAdapter().getCount() == 2);
        // performItemClick needs a row view, so the adapter's own view for position 0 is passed
        // along.
        boxes.performItemClick(boxes.getAdapter().getView(0, null, boxes), 0, 0);
        Intent toInfo = shadowOf(main).getNextStartedActivity();
        assertEquals(BoxInfoActivity.class.getName(), toInfo.getComponent().getClassName());

        BoxInfoActivity info = Robolectric.buildActivity(BoxInfoActivity.class, toInfo).setup().get();
        TextView name = info.findViewById(R.id.tv_name);
        // The name arrives from the server after the screen opens; waiting for it means the box
        // details have loaded before buying.
        await(() -> "蓝牙读卡盒 A1".equals(name.getText().toString()));
        // A single increase must yield two boxes, which the order row checks as 2个.
        click(info, R.id.btnIncrease);
        click(info, R.id.tv_buy);
        Intent toPay = shadowOf(info).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), toPay.getComponent().getClassName());

        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class, toPay).setup().get();
        // Opens the form for a new address on the pay screen.
        click(pay, R.id.ll_add);
        ((EditText) pay.findViewById(R.id.et_name)).setText("张三");
        ((EditText) pay.findViewById(R.id.et_phone)).setText(ShopTestSupport.PHONE);
        ((EditText) pay.findViewById(R.id.et_address)).setText("解放路 1 号");
        // The region picker dialog is confirmed with its default choice, found by its 确定 label.
        click(pay, R.id.ll_select_address);
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        click(pay, R.id.tv_save);
        // The pay screen is handed back only once the saved address block is visible.
        await(() -> pay.findViewById(R.id.ll_get_address).getVisibility() == View.VISIBLE);
        return pay;
    }

    /** The order list (as BoxListActivity opens it): the status of the order (null: the only one). */
    private static String orderRowStatus(String orderNo) {
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class)).setup().get();
        ListView orders = list.findViewById(R.id.listview);
        // Exactly one order is expected, since each test places one order on a fresh server.
        await(() -> orders.getAdapter().getCount() == 1);
        View row = orders.getAdapter().getView(0, null, orders);
        // The order number is checked only when the caller knows it; the count and status are read
        // in every case.
        if (orderNo != null) {
            assertEquals(orderNo, ((TextView) row.findViewById(R.id.tv_order_no)).getText().toString());
        }
        assertEquals("2个", ((TextView) row.findViewById(R.id.tv_box_count)).getText().toString());
        return ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString();
    }
}
