package com.privevia.gtkairrecharge.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.card.CardBindingActivity;

import backend.BackendServer;
import backend.RecordRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import backend.AccountTestServer;

/** Transaction records (home grid "records"): the chosen card's recharges and loads from the server. */
@RunWith(RobolectricTestRunner.class)
public class RechargeRecordActivityTest {
    private static final String CARD = "3601230000000001";
    private static final String OTHER_CARD = "3601230000000002";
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

    private static RechargeRecordActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeRecordActivity.class);
        return Robolectric.buildActivity(RechargeRecordActivity.class, intent).setup().get();
    }

    @Test
    public void recordsOfTheChosenCardAreTotalledPerTab() {
        AccountTestServer.bindCard(server, CARD, "赣A12345", 0);
        AccountTestServer.bindCard(server, OTHER_CARD, "赣B67890", 1);
        RecordRoutes.recharge(server, OTHER_CARD, 1200, "支付宝", 1);
        RecordRoutes.recharge(server, CARD, 5000, "支付宝", 1);
        RecordRoutes.recharge(server, CARD, 3000, "银联", 1);
        RecordRoutes.credit(server, CARD, 2000, "蓝牙盒子");

        RechargeRecordActivity activity = open();
        TextView total = activity.findViewById(R.id.tv_all_money);
        AccountTestServer.awaitText(total, "充值总金额 80.00元");

        AccountTestServer.idle();
        activity.findViewById(R.id.tab_credit).performClick();
        AccountTestServer.awaitText(total, "圈存总金额 20.00元");

        // The card popup: picking the other card lists its records (it has no loads).
        AccountTestServer.idle();
        activity.findViewById(R.id.tab_recharge).performClick();
        // Showing the tab reloads it: that answer must be in before the pick's, or it overwrites it.
        AccountTestServer.awaitText(total, "充值总金额 80.00元");
        activity.findViewById(R.id.tv_card_number).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView cards = popup.getContentView().findViewById(R.id.rv_card_info_view);
        cards.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        cards.layout(0, 0, 600, 600);
        cards.getChildAt(1).performClick();
        AccountTestServer.awaitText(total, "充值总金额 12.00元");
    }

    @Test
    public void withoutABoundCardTheScreenSendsToBinding() {
        RechargeRecordActivity activity = open();
        long end = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            AccountTestServer.idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals(CardBindingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("未绑定卡号，请先绑卡", ShadowToast.getTextOfLatestToast());
    }
}
