/*
 * Exercises the OBU manager's command channel over BLE against a simulated card reader box reached
 * through the GATT shadow. setUp puts a card with balance 5000 into the box and connects the
 * manager to the box's address. It offers the box's service for discovery, simulates a successful
 * connection, and then waits for the manager to report connected. Commands run on a worker thread
 * while the test advances the Robolectric clock. A powered-off box must give a null result, an
 * error event and a dropped link.
 */
package com.privevia.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;

import org.robolectric.RuntimeEnvironment;

import com.privevia.card.ConvertUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import devices.BoxOverGattShadow;
import devices.CardReaderBox;
import devices.TollCard;

/** The OBU reader over the BLE client, with the box stand-in at the other end of the GATT link. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BoxOverGattShadow.class)
public class ObuManagerBleTest {
    private CardReaderBox box;
    private ObuManager obu;
    /**
     * Each listener callback appends a short tag. The failure test looks for the entry "error
     * <code> <message>".
     */
    private final List<String> events = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        TollCard card = new TollCard("3601", "2301000012345678", 22, "20230101", "20330101", "赣A12345", 0,
                "王明", "360102199001011234", "123456", 5000L, new byte[16]);
        box = new CardReaderBox("OBU_01", "00:11:22:33:44:66", "OBU0001", "OBU-V1.0");
        box.insertCard(card);
        BoxOverGattShadow.use(box);
        obu = new ObuManager(app, new BluetoothListener() {
            public void onDeviceFound(BluetoothDevice device) { events.add("found"); }
            public void onConnected(BluetoothDevice device) { events.add("scan"); }
            public void onDisconnected(BluetoothDevice device) { events.add("link"); }
            public void onError(int errorCode, Exception e) { events.add("error " + errorCode + " " + e.getMessage()); }
        });
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(box.getAddress());
        assertTrue(obu.connect(device));
        // connect created one GATT object for the device; it receives the box's service and the
        // simulated connection change.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        shadowOf(gatt).addDiscoverableService(BoxOverGattShadow.boxService());
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // The wait is bounded at 250 rounds of 20 ms, about 5 seconds, and ends as soon as
        // isConnected is true; the test's own assertion catches a link that never comes up.
        for (int i = 0; i < 250 && !obu.isConnected(); i++) {
            Thread.sleep(20);
        }
    }

    private static List<SeComValue> balanceCommands() {
        List<SeComValue> commands = new ArrayList<SeComValue>();
        // Two APDUs run in order on channel 1, each with the two flags SeComValue takes; the
        // answers come back in the same order.
        commands.add(new SeComValue(ConvertUtils.hexToBytes("00A40000021001"), true, false));
        commands.add(new SeComValue(ConvertUtils.hexToBytes("805C000204"), true, false));
        return commands;
    }

    /** Runs the commands on a worker, as the screens do, while the BLE thread's clock moves on. */
    private List<SeComValue> run() throws Exception {
        // runCommands blocks until the box answers or the run fails, so it runs in a FutureTask on
        // its own thread.
        FutureTask<List<SeComValue>> task = new FutureTask<List<SeComValue>>(new Callable<List<SeComValue>>() {
            public List<SeComValue> call() {
                return obu.runCommands(1, balanceCommands());
            }
        });
        new Thread(task).start();
        // Each 20 ms of real time also moves the Robolectric clock by 20 ms, so code timing on
        // that clock can reach its timeouts. The loop has no upper bound and ends only when the
        // task finishes.
        while (!task.isDone()) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // get rethrows any exception from runCommands wrapped in an ExecutionException.
        return task.get();
    }

    @Test
    public void readsTheBalanceThroughTheObu() throws Exception {
        assertTrue(obu.isConnected());

        List<SeComValue> answers = run();

        assertEquals("9000", ConvertUtils.toHex(answers.get(0).getResponse()));
        // 00001388 is 5000, the card's balance, followed by the status 9000.
        assertEquals("000013889000", ConvertUtils.toHex(answers.get(1).getResponse()));
    }

    @Test
    public void silentObuFailsTheRunAndDropsTheLink() throws Exception {
        box.setPoweredOn(false);

        // With the box off nothing answers. The run must return null, report error code 1 with its
        // message to the listener, and leave the manager disconnected.
        assertNull(run());
        assertTrue(events.contains("error 1 执行失败"));
        assertTrue(!obu.isConnected());
    }
}
