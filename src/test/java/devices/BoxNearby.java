package devices;

import static backend.AccountTestServer.await;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;

import com.privevia.btlib.BluetoothLeService;
import com.privevia.cards.CardInfo_GuoBiao;
import com.privevia.gtkairrecharge.R;
import com.privevia.rechargesdk.listener.CallBack;
import com.privevia.rechargesdk.manager.BtDeviceManager;
import com.privevia.rechargesdk.manager.NfcDeviceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/** Test glue: the phone's Bluetooth, location and BLE service ready; the box found in a reader screen's list and connected. */
public final class BoxNearby {
    private BoxNearby() {
    }

    public static void preparePhone() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager location = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BluetoothLeService.class), service.onBind(null));
    }

    /** The phone's Bluetooth and NFC readers released (the card layer keeps them in singletons). */
    public static void releaseReaders() {
        BtDeviceManager.instance().onDestory();
        NfcDeviceManager.instance().onDestroy();
    }

    /**
     * Asks a reader (the box's or the phone's NFC manager, by its getCardInformation) for the card's
     * information: {the card's information, or null; "code:message" of a failure, or null}.
     */
    public static Object[] readCardInformation(Consumer<CallBack<CardInfo_GuoBiao>> reader) throws InterruptedException {
        final Object[] result = new Object[2];
        final CountDownLatch done = new CountDownLatch(1);
        reader.accept(new CallBack<CardInfo_GuoBiao>() {
            @Override
            public void onSuccess(CardInfo_GuoBiao info) {
                result[0] = info;
                done.countDown();
            }

            @Override
            public void onFailure(int code, String msg, Boolean isDefaultReader) {
                result[1] = code + ":" + msg;
                done.countDown();
            }
        });
        // the reader hands its result over on the main thread
        for (int i = 0; i < 750 && done.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            done.await(20, TimeUnit.MILLISECONDS);
        }
        return result;
    }

    /** The box advertises while the reader dialog scans; the user taps it in the list (unless known); the GATT link comes up. */
    public static void pickInReaderDialog(CardReaderBox box) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(box.getAddress());
        shadowOf(device).setName(box.getName());
        ShadowBluetoothDevice shadowDevice = shadowOf(device);
        int links = shadowDevice.getBluetoothGatts().size();
        int uuid16 = (int) (box.service().getMostSignificantBits() >>> 32);
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, new byte[]{3, 3, (byte) uuid16, (byte) (uuid16 >> 8)}));
        ScanResult result = new ScanResult(device, record, -50, System.nanoTime());
        await(() -> !shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        for (ScanCallback callback : shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(1, result);
        }
        // the scanner hands its results over once a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        ListView found = ShadowDialog.getLatestDialog().findViewById(R.id.lv_obu);
        if (found.getAdapter().getCount() == 1) {
            found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        } // else a box connected before: the screen connects to it at once
        await(() -> shadowDevice.getBluetoothGatts().size() > links);
        BluetoothGatt gatt = shadowDevice.getBluetoothGatts().get(shadowDevice.getBluetoothGatts().size() - 1);
        shadowOf(gatt).addDiscoverableService(BoxOverGattShadow.boxService());
        shadowOf(gatt).notifyConnection(box.getAddress()); // this link only, not the closed ones before it
    }
}
