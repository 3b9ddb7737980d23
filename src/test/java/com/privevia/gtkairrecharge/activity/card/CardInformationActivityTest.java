package com.privevia.gtkairrecharge.activity.card;

import static com.privevia.gtkairrecharge.activity.ShopTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.privevia.btlib.BluetoothLeService;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.net.api.ServerConfig;
import com.privevia.gtkairrecharge.util.PreferenceUtil;
import com.privevia.rechargesdk.manager.BtDeviceManager;
import com.privevia.rechargesdk.manager.NfcDeviceManager;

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
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import backend.BackendServer;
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
    private TollCard card;
    private CardReaderBox box;
    private ActivityController<CardInformationActivity> controller;
    private CardInformationActivity activity;

    @Before
    public void setUp() throws Exception {
        NfcDeviceManager.instance().onDestroy(); // a reader built for an earlier test's screen
        server = BackendServer.start(0);
        System.setProperty(ServerConfig.PROPERTY, server.address());
        AccountTestServer.prepare();
        AccountTestServer.login(server);
        card = new TollCard("3601", "2301000012345678", 22, "20230101", "20330101", "赣A12345", 0,
                "王明", "360102199001011234", "123456", 5000L, new byte[16]);
        AccountTestServer.bindCard(server, card.getCardNo(), "赣A12345", 0);
        box = new CardReaderBox("GV_BT_01", "00:11:22:33:44:55", "BOX0001", "BOX-V1.2");
        box.insertCard(card);
        BoxOverGattShadow.use(box);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BluetoothLeService.class), service.onBind(null));
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
        BtDeviceManager.instance().onDestory();
        NfcDeviceManager.instance().onDestroy();
        server.stop();
        System.clearProperty(ServerConfig.PROPERTY);
    }

    /** Opens the screen as the home grid does and taps "read card", over the box (x4 true) or NFC. */
    private void openAndRead(boolean overBox) {
        PreferenceUtil.putBoolean("x4", overBox);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardInformationActivity.class);
        controller = Robolectric.buildActivity(CardInformationActivity.class, intent).setup();
        activity = controller.get();
        activity.findViewById(R.id.btn_read_card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The box advertises, is picked from the dialog's list and accepts the GATT connection. */
    private void connectToBox() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(box.getAddress());
        ShadowBluetoothDevice shadowDevice = shadowOf(device);
        shadowDevice.setName(box.getName());
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, new byte[]{3, 3, (byte) 0xE0, (byte) 0xFF}));
        waitFor(() -> !shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        for (ScanCallback callback : shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(1, new ScanResult(device, record, -50, System.nanoTime()));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // the scanner's batch delay
        ListView found = ShadowDialog.getLatestDialog().findViewById(R.id.lv_obu);
        waitFor(() -> found.getAdapter().getCount() == 1);
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        waitFor(() -> !shadowDevice.getBluetoothGatts().isEmpty());
        shadowOf(shadowDevice.getBluetoothGatts().get(0)).addDiscoverableService(BoxOverGattShadow.boxService());
        shadowDevice.simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
    }

    private void assertCardShown() {
        waitFor(() -> activity.findViewById(R.id.ll_card_information).getVisibility() == View.VISIBLE);
        assertEquals("3601 2301 0000 1234 5678", text(R.id.tv_card_number).trim());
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
        shadowOf(NfcAdapter.getDefaultAdapter(activity)).dispatchTagDiscovered(
                CardOnReaderShadow.place(card, new byte[]{1, 2, 3, 4}));
        assertCardShown();
    }

    @Test
    public void readWithNoCardOnTheBoxShowsTheInvalidCardMessage() {
        box.insertCard(null);
        openAndRead(true);
        connectToBox();
        TextView failure = ShadowDialog.getLatestDialog().findViewById(R.id.tv_fail_text);
        waitFor(() -> failure.getText().length() > 0 && !"连接蓝牙设备中".contentEquals(failure.getText()));
        assertEquals("无效赣通卡，请确认该卡是否正常发行或已注销", failure.getText().toString());
    }
}

