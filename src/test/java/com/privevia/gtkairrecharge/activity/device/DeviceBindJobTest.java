/*
 * Drives the device-binding flow end to end under Robolectric against a local backend. The empty
 * manager screen opens the bind screen, whose scan is fed a built advertisement and a simulated
 * GATT connection for the card-reader box installed in the GATT shadow. Binding finishes that
 * screen, and the resumed manager lists the box and unbinds it through a long press and a confirm
 * dialog. setUp must install the box and prepare the phone before any screen starts scanning.
 * tearDown calls onDestory on the BtDeviceManager singleton, which outlives a single test, before
 * stopping the server. A second test checks that binding with nothing connected is refused and the
 * screen stays open.
 */
package com.privevia.gtkairrecharge.activity.device;

import static backend.AccountTestServer.await;
import static backend.AccountTestServer.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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

import androidx.recyclerview.widget.RecyclerView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.ShopTestSupport;
import com.privevia.rechargesdk.manager.BtDeviceManager;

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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.AccountTestServer;
import backend.BackendServer;
import devices.BoxNearby;
import devices.BoxOverGattShadow;
import devices.CardReaderBox;

/**
 * Job "manage and bind devices": Mine tab -> DeviceManagerActivity -> DeviceBindActivity scans, the
 * stand-in box is found and connected, bound on the server; the manager lists it and unbinds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BoxOverGattShadow.class)
public class DeviceBindJobTest {
    private BackendServer server;
    /**
     * The simulated reader that BoxOverGattShadow answers for; its address is what advertise and
     * connectGatt look up, and its name is what the bind screen must show once connected.
     */
    private CardReaderBox box;

    @Before
    public void setUp() throws Exception {
        server = ShopTestSupport.startServerWithUser();
        box = new CardReaderBox("GV_BT_07", "00:11:22:33:44:77", "BOX0007", "BOX-V1.2");
        // Installed before any activity is built, so the app's first GATT calls already reach this
        // box.
        BoxOverGattShadow.use(box);
        BoxNearby.preparePhone();
    }

    @After
    public void tearDown() {
        BtDeviceManager.instance().onDestory();
        AccountTestServer.stop(server);
    }

    @Test
    public void scannedBoxIsBoundListedAndUnbound() throws Exception {
        // Mine tab: new Intent(getActivity(), DeviceManagerActivity.class)
        ActivityController<DeviceManagerActivity> manager = Robolectric.buildActivity(DeviceManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceManagerActivity.class)).setup();
        // A fresh user has no bound device, so the empty panel appears once the device list
        // answers; await polls because that answer arrives asynchronously.
        await(() -> manager.get().findViewById(R.id.ll_no_device).getVisibility() == View.VISIBLE);
        manager.get().findViewById(R.id.btn_add).performClick();
        // The click only records the intent; the bind screen is then built by hand from that same
        // intent.
        Intent next = shadowOf(manager.get()).getNextStartedActivity();
        assertEquals(DeviceBindActivity.class.getName(), next.getComponent().getClassName());

        DeviceBindActivity bind = Robolectric.buildActivity(DeviceBindActivity.class, next).setup().get();
        // Starts the LE scan; advertise waits until the app has registered its scan callback
        // before reporting anything.
        bind.findViewById(R.id.tv_scan).performClick();
        advertise();
        // Results are listed in a dialog; exactly one entry is expected because only the one box
        // advertises.
        ListView found = ShadowDialog.getLatestDialog().findViewById(R.id.lv_obu);
        await(() -> found.getAdapter().getCount() == 1);
        // Picking the entry makes the app open a GATT connection, which connectGatt then
        // completes.
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        connectGatt();
        TextView name = bind.findViewById(R.id.tv_name);
        // The name field is filled only after the connection succeeds and the box's service is
        // found.
        await(() -> box.getName().equals(name.getText().toString()));

        bind.findViewById(R.id.btn_bind_device).performClick();
        // Binding goes to the server and the screen finishes only on success, so the success toast
        // is checked after finishing.
        await(bind::isFinishing);
        assertEquals("设备绑定成功", ShadowToast.getTextOfLatestToast());

        // The test relies on the resumed manager asking the server for its list again, now holding
        // the new binding.
        manager.pause().resume();
        RecyclerView list = manager.get().findViewById(R.id.recycler_list);
        await(() -> list.getAdapter().getItemCount() == 1);
        // A RecyclerView creates no child views until measured and laid out, so getChildAt(0)
        // would return null without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performLongClick();
        // The long press opens a confirmation dialog; its confirm button is found by its text.
        Dialog confirm = ShadowDialog.getLatestDialog();
        findText(confirm.getWindow().getDecorView(), "确定").performClick();
        await(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful unbind the empty panel is shown at once, without another load.
        assertEquals(View.VISIBLE, manager.get().findViewById(R.id.ll_no_device).getVisibility());

        // the server no longer has it
        manager.pause().resume();
        await(() -> manager.get().findViewById(R.id.ll_no_device).getVisibility() == View.VISIBLE);
        // pause and resume keep the same activity, so the list held from before is still the one
        // on screen.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void bindWithoutAConnectedBoxIsRefused() {
        // Built directly, with no scan or pick, so no box is connected when bind is clicked.
        DeviceBindActivity bind = Robolectric.buildActivity(DeviceBindActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceBindActivity.class)).setup().get();
        bind.findViewById(R.id.btn_bind_device).performClick();
        assertEquals("请先成功连接设备", ShadowToast.getTextOfLatestToast());
        // A refused bind leaves the screen open.
        assertTrue(!bind.isFinishing());
    }

    /** The stand-in box advertises: the platform scanner reports it to the running scan. */
    private void advertise() {
        // The device connectGatt later looks up by the same address, named so the result list
        // shows the box's name.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(box.getAddress());
        shadowOf(device).setName(box.getName());
        // A minimal advertisement payload; ScanRecord has no public constructor, so its non-public
        // parseFromBytes factory is called through reflection.
        byte[] adv = {3, 3, (byte) 0xE0, (byte) 0xFF};
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, adv));
        // RSSI of -50 and the current timestamp; the app's handling here depends only on the
        // device and record.
        ScanResult result = new ScanResult(device, record, -50, System.nanoTime());
        // Reporting before the app registers its callback would reach nobody, so this waits until
        // the scanner shadow holds at least one.
        await(() -> !shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        for (ScanCallback callback : shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks()) {
            // Every registered callback gets the same single result.
            callback.onScanResult(ScanSettingsCallbackType.ALL_MATCHES, result);
        }
        // the scanner hands its results over in batches, once a second
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
    }

    /**
     * Completes the connection the item pick started: waits until the app's connectGatt call
     * leaves a BluetoothGatt on the device shadow, gives it the box's service and then reports a
     * successful connect so the app's callback runs.
     */
    private void connectGatt() throws InterruptedException {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(box.getAddress());
        ShadowBluetoothDevice shadowDevice = shadowOf(device);
        await(() -> !shadowDevice.getBluetoothGatts().isEmpty());
        BluetoothGatt gatt = shadowDevice.getBluetoothGatts().get(0);
        // Added before the state change, so the service discovery the app runs on connect finds
        // the box's service.
        shadowOf(gatt).addDiscoverableService(BoxOverGattShadow.boxService());
        shadowDevice.simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
    }

    /**
     * Holds the callback type passed to onScanResult; 1 is the value of
     * ScanSettings.CALLBACK_TYPE_ALL_MATCHES.
     */
    private static final class ScanSettingsCallbackType {
        static final int ALL_MATCHES = 1;
    }
}
