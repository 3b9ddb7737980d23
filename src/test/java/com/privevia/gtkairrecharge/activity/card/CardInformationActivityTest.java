/*
 * Drives the card information screen through both read paths with simulated hardware. One path
 * reaches a card reader box over Bluetooth LE and GATT; the other places a card on the phone's NFC
 * reader. setUp logs into the test server, binds the test card, inserts it into the box and
 * prepares both shadows; the PreferenceUtil flag x4 then picks the path in each test. Each test
 * opens the screen, taps read, and checks the formatted number and balance, or the invalid-card
 * message when the box is empty. tearDown runs the screen through its lifecycle before releasing
 * the readers and stopping the server.
 */
package com.privevia.gtkairrecharge.activity.card;

import static backend.AccountTestServer.await;
import static devices.CardOnReaderShadow.putCardOnReader;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.privevia.gtkairrecharge.R;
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
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import backend.BackendServer;
import devices.BoxNearby;
import devices.BoxOverGattShadow;
import devices.CardOnReaderShadow;
import devices.CardReaderBox;
import devices.TollCard;
import backend.AccountTestServer;

/** Card information (home grid's "read card"): the card read over the box or NFC, its number and balance shown. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BoxOverGattShadow.class, CardOnReaderShadow.class})
public class CardInformationActivityTest {
    private BackendServer server;
    // The one card behind both paths; its number and its 5000 balance drive assertCardShown.
    private TollCard card;
    private CardReaderBox box;
    private ActivityController<CardInformationActivity> controller;
    private CardInformationActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AccountTestServer.startServer();
        AccountTestServer.prepare();
        AccountTestServer.login(server);
        // The balance 5000 is displayed as 50.00, so it counts hundredths.
        card = new TollCard("3601", "2301000012345678", 22, "20230101", "20330101", "赣A12345", 0,
                "王明", "360102199001011234", "123456", 5000L, new byte[16]);
        // The card is bound on the server under its getCardNo() value before any read.
        AccountTestServer.bindCard(server, card.getCardNo(), "赣A12345", 0);
        box = new CardReaderBox("GV_BT_01", "00:11:22:33:44:55", "BOX0001", "BOX-V1.2");
        box.insertCard(card);
        // The GATT shadow serves this box, so the card inserted in it decides what a read over the
        // box returns.
        BoxOverGattShadow.use(box);
        BoxNearby.preparePhone();
        CardOnReaderShadow.prepareNfc();
    }

    @After
    public void tearDown() {
        // controller is set only once a test has opened the screen. The full pause, stop and
        // destroy, plus a final idle, let its teardown callbacks run before the readers are reset.
        if (controller != null) {
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
        BoxNearby.releaseReaders();
        AccountTestServer.stop(server);
    }

    /** Opens the screen as the home grid does and taps "read card", over the box (x4 true) or NFC. */
    private void openAndRead(boolean overBox) {
        // true sends the read through the box and false through NFC.
        PreferenceUtil.putBoolean("x4", overBox);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardInformationActivity.class);
        controller = Robolectric.buildActivity(CardInformationActivity.class, intent).setup();
        activity = controller.get();
        activity.findViewById(R.id.btn_read_card).performClick();
        // Runs whatever the click posted to the main looper before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The box advertises, is picked from the dialog's list and accepts the GATT connection. */
    private void connectToBox() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(box.getAddress());
        ShadowBluetoothDevice shadowDevice = shadowOf(device);
        shadowDevice.setName(box.getName());
        // parseFromBytes is hidden API, so it is called by reflection to build the box's
        // advertisement record.
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, new byte[]{3, 3, (byte) 0xE0, (byte) 0xFF}));
        // Waits until the screen has registered a scan callback, since results delivered earlier
        // would reach no one.
        await(() -> !shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        for (ScanCallback callback : shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks()) {
            // Every registered callback gets the same result at RSSI -50; 1 is
            // ScanSettings.CALLBACK_TYPE_ALL_MATCHES.
            callback.onScanResult(1, new ScanResult(device, record, -50, System.nanoTime()));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // the scanner's batch delay
        ListView found = ShadowDialog.getLatestDialog().findViewById(R.id.lv_obu);
        await(() -> found.getAdapter().getCount() == 1);
        // Picking the only listed device starts the GATT connection awaited next.
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        await(() -> !shadowDevice.getBluetoothGatts().isEmpty());
        // The box service is added before the connection change, so discovery after connecting can
        // find it.
        shadowOf(shadowDevice.getBluetoothGatts().get(0)).addDiscoverableService(BoxOverGattShadow.boxService());
        shadowDevice.simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
    }

    private void assertCardShown() {
        await(() -> activity.findViewById(R.id.ll_card_information).getVisibility() == View.VISIBLE);
        // The 4-digit prefix and 16-digit number are grouped by fours: 3601 + 2301000012345678
        // gives 3601 2301 0000 1234 5678; trim drops spaces at either end.
        assertEquals("3601 2301 0000 1234 5678", text(R.id.tv_card_number).trim());
        // 5000 hundredths formatted as 50.00 inside the app's rmb string.
        assertEquals(activity.getString(R.string.rmb, "50.00"), text(R.id.tv_card_balance));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void cardOnTheBoxIsReadAndShown() {
        openAndRead(true);
        connectToBox();
        assertCardShown();
    }

    @Test
    public void cardOnThePhoneIsReadOverNfcAndShown() {
        openAndRead(false);
        // putCardOnReader hands the card to the activity through the NFC shadow, with no box
        // involved.
        putCardOnReader(activity, card);
        assertCardShown();
    }

    @Test
    public void readWithNoCardOnTheBoxShowsTheInvalidCardMessage() {
        // The box stays connectable but holds no card.
        box.insertCard(null);
        openAndRead(true);
        connectToBox();
        TextView failure = ShadowDialog.getLatestDialog().findViewById(R.id.tv_fail_text);
        // The dialog first shows a connecting text, so the test waits for a different, non-empty
        // text before comparing.
        await(() -> failure.getText().length() > 0 && !"连接蓝牙设备中".contentEquals(failure.getText()));
        assertEquals("无效赣通卡，请确认该卡是否正常发行或已注销", failure.getText().toString());
    }
}

