/*
 * Checks the device-check screen against a local backend and a simulated OBU box. setUp issues a
 * matching card and OBU record on the server, fits the OBU chip into the box and installs the box
 * in the GATT shadow. check() opens the screen, starts the check, picks the box in the reader
 * dialog and waits for the completion message, after which each test reads the status texts.
 * Whether and which card is inserted before check() decides what the card rows show and the score.
 */
package com.privevia.gtkairrecharge.activity.device;

import static backend.AccountTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.ShopTestSupport;
import com.privevia.gtkairrecharge.activity.card.CardExtendActivity;
import com.privevia.gtkairrecharge.activity.card.cardrecharge.CardRechargeActivity;
import com.privevia.rechargesdk.manager.BtDeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.AccountTestServer;
import backend.BackendServer;
import devices.BoxNearby;
import devices.BoxOverGattShadow;
import devices.CardReaderBox;
import devices.ObuEsam;
import devices.TollCard;

/**
 * Job "device check": Mine tab -> DeviceCheckActivity reads the OBU (its chip) and the card in it, asks the
 * server about both, shows each state and a score, and sends on to recharge or extension.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BoxOverGattShadow.class)
public class DeviceCheckJobTest {
    /**
     * The same serial goes into the server's OBU record and into the chip fitted in the box.
     */
    private static final String OBU_SERIAL = "3601000000001234";
    private BackendServer server;
    private CardReaderBox obu;
    private TollCard card;

    @Before
    public void setUp() throws Exception {
        server = ShopTestSupport.startServerWithUser();
        BoxNearby.preparePhone();
        // a stored-value card, expired at the start of 2024, 5.00 yuan on it
        card = new TollCard("3601", "2301000012345678", 22, "20140101", "20240101", "赣A12345", 0,
                "王明", "360102199001011234", "123456", 500L, new byte[16]);
        // The server holds the same card number, plate and balance as the card the box will
        // report.
        server.issueCard(card.getCardNo(), "赣A12345", 0, 500L, "13900000000");
        server.issueObu(OBU_SERIAL, "赣A12345", 0, 1, 5);
        obu = new CardReaderBox("GV_OBU_01", "00:11:22:33:44:88", "OBU0001", "OBU-V2.1");
        // a new OBU: not yet activated (tamper flag 00)
        obu.fitEsam(new ObuEsam(OBU_SERIAL, "20230101", "20330101", "赣A12345", 0, 1));
        // Must run before check(), which opens the screen that connects to the box.
        BoxOverGattShadow.use(obu);
    }

    @After
    public void tearDown() {
        // Releases the BtDeviceManager singleton, which outlives a single test, before the server
        // stops.
        BtDeviceManager.instance().onDestory();
        AccountTestServer.stop(server);
    }

    private DeviceCheckActivity check() {
        // MineFragment: new Intent(getActivity(), DeviceCheckActivity.class)
        DeviceCheckActivity activity = Robolectric.buildActivity(DeviceCheckActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceCheckActivity.class)).setup().get();
        // The check asks for a reader first; pickInReaderDialog answers the picker dialog with
        // this box.
        activity.findViewById(R.id.btn_check).performClick();
        BoxNearby.pickInReaderDialog(obu);
        // Polls until the whole check, including the server lookups, has finished.
        await(() -> "检测完成".equals(text(activity, R.id.tv_check_message)));
        return activity;
    }

    @Test
    public void checkShowsObuAndCardStateAndSendsOnToRechargeAndExtension() {
        // Inserted before check(), so the card rows are read from this card.
        obu.insertCard(card);

        DeviceCheckActivity activity = check();

        assertEquals("电量充足", text(activity, R.id.tv_power_status));
        // an OBU (OBU protocol) tells its version as one number, in its answer to cd
        assertEquals("OBU 系统版本18", text(activity, R.id.tv_version));
        assertEquals("正常", text(activity, R.id.tv_obu_time_status));
        assertEquals("脱落", text(activity, R.id.tv_split_status));
        assertEquals("正常", text(activity, R.id.tv_obu_black_status));
        assertEquals("存在", text(activity, R.id.tv_card_exist_status));
        assertEquals("5.00", text(activity, R.id.tv_card_balance));
        assertEquals("过期", text(activity, R.id.tv_card_time_status));
        // the plate the server deciphers from the OBU's vehicle file is the card's
        assertEquals("匹配", text(activity, R.id.tv_card_obu_status));
        assertEquals("正常", text(activity, R.id.tv_card_black_status));
        // 100 - 10 (taken off) - 10 (card expired) - 5 (balance under 10 yuan)
        assertEquals("75", text(activity, R.id.tv_score));

        // With a card present the recharge link is shown and opens CardRechargeActivity.
        activity.findViewById(R.id.tv_recharge).performClick();
        assertEquals(CardRechargeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce
        // The card-expiry failure link opens the extension screen.
        activity.findViewById(R.id.tv_card_time_status_fail).performClick();
        assertEquals(CardExtendActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutCardOnlyTheObuIsChecked() {
        // No card is inserted, so only the OBU rows can pass and the card rows report failure.
        DeviceCheckActivity activity = check();

        assertEquals("不存在/读卡失败", text(activity, R.id.tv_card_exist_status));
        assertEquals("检测失败", text(activity, R.id.tv_card_pin_status));
        assertEquals("正常", text(activity, R.id.tv_obu_time_status));
        // Without a card there is nothing to recharge, so the recharge link is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_recharge).getVisibility());
        // 100 - 45 (no card read) - 10 (taken off)
        assertEquals("45", text(activity, R.id.tv_score));
    }

    @Test
    public void aCardTheServerDoesNotKnowShowsItsBlacklistCheckFailed() {
        // This card number was never issued on the server, unlike the one in setUp, so the
        // server's card checks cannot answer for it.
        obu.insertCard(new TollCard("3601", "2301000087654321", 22, "20230101", "20330101", "赣A12345", 0,
                "王明", "360102199001011234", "123456", 5000L, new byte[16]));

        DeviceCheckActivity activity = check();

        // The card blacklist row is shown with its failure text, while the OBU blacklist row stays
        // hidden.
        assertEquals("检测失败", text(activity, R.id.tv_card_black_status));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_card_black).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_obu_black_status).getVisibility());
    }

    /**
     * Reads a TextView's current text by id; a non-TextView id would throw ClassCastException.
     */
    private static String text(DeviceCheckActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
