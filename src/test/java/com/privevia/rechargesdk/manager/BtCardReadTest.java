/*
 * Reads a toll card through the Bluetooth device manager, with a simulated reader box behind the
 * GATT shadow. setUp builds an activity, enables the BLE feature and the adapter, and makes
 * binding to BluetoothLeService return a real service's binder. It then inserts a card with
 * balance 5000 into the box and initializes the manager singleton; tearDown releases the manager
 * after every test. connectToBox asks the manager to connect, supplies the box's service,
 * simulates the connection, and idles until connected.
 */
package com.privevia.rechargesdk.manager;

import static devices.BoxNearby.readCardInformation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.privevia.btlib.BluetoothLeService;
import com.privevia.cards.CardInfo_GuoBiao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;

import devices.BoxOverGattShadow;
import devices.CardReaderBox;
import devices.TollCard;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BoxOverGattShadow.class)
public class BtCardReadTest {
    private Activity activity;
    private CardReaderBox box;
    private TollCard card;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
        // Registering the service's binder under its component name makes a bindService call for
        // BluetoothLeService receive that binder.
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(activity, BluetoothLeService.class), service.onBind(null));
        card = new TollCard("3601", "2301000012345678", 22, "20230101", "20330101", "赣A12345", 0,
                "王明", "360102199001011234", "123456", 5000L, new byte[16]);
        box = new CardReaderBox("GV_BT_01", "00:11:22:33:44:55", "BOX0001", "BOX-V1.2");
        box.insertCard(card);
        BoxOverGattShadow.use(box);
        BtDeviceManager.instance().init(activity);
        // Lets work posted to the main looper during init run before a test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // The manager is a singleton, so it is released after each test to keep a connection from
        // carrying into the next.
        BtDeviceManager.instance().onDestory();
    }

    private void connectToBox() throws InterruptedException {
        BtDeviceManager.instance().connectDevice(box.getName(), box.getAddress());
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(box.getAddress());
        ShadowBluetoothDevice shadowDevice = shadowOf(device);
        shadowDevice.setName(box.getName());
        // connectDevice created a GATT object for this address; the first one is the link being
        // brought up.
        BluetoothGatt gatt = shadowDevice.getBluetoothGatts().get(0);
        shadowOf(gatt).addDiscoverableService(BoxOverGattShadow.boxService());
        shadowDevice.simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // At most 250 rounds of 20 ms, about 5 seconds. Each round idles the main looper, so
        // connection progress posted there can run.
        for (int i = 0; i < 250 && !BtDeviceManager.instance().isConnect(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void readsNumberAndBalanceThroughTheBox() throws Exception {
        connectToBox();
        assertTrue(BtDeviceManager.instance().isConnect());

        // readCardInformation hands the manager a callback and waits for its answer; slot 0 holds
        // the card information on success.
        CardInfo_GuoBiao info = (CardInfo_GuoBiao) readCardInformation(BtDeviceManager.instance()::getCardInformation)[0];

        assertEquals(card.getCardNo(), info.getCardNo());
        assertEquals(5000L, info.getBalance());
    }

    @Test
    public void readWithBoxOffGivesReadError() throws Exception {
        connectToBox();
        // The box is switched off and the link reported as disconnected before reading, so the
        // read must fail.
        box.setPoweredOn(false);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(box.getAddress());
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        shadowOf(Looper.getMainLooper()).idle();

        // Slot 1 holds "code:message" of a failure; here the code is 358.
        assertEquals("358:读卡失败", readCardInformation(BtDeviceManager.instance()::getCardInformation)[1]);
    }
}
