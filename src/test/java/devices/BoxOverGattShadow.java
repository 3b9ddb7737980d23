/*
 * Robolectric shadow of BluetoothGatt that routes characteristic writes to the CardReaderBox set
 * with use. The box's reply packets come back as change notifications on the notify characteristic
 * of the same service. boxService builds the service the phone discovers from the box's UUIDs, and
 * both writeCharacteristic overloads lead into deliver. The box is static, so every GATT object
 * shares it, and it must be set before boxService is called.
 */
package devices;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.UUID;

/**
 * Test glue: a GATT link to the stand-in box. Writes to the box's write characteristic reach the box;
 * its answer packets come back as notifications on the notify characteristic.
 */
@Implements(BluetoothGatt.class)
public class BoxOverGattShadow extends ShadowBluetoothGatt {
    /**
     * Static and shared by every shadowed GATT object; while it is null, writes are acknowledged
     * but nothing answers.
     */
    private static CardReaderBox box;
    /**
     * The real BluetoothGatt is passed back in callbacks, so the code under test receives its own
     * object.
     */
    @RealObject private BluetoothGatt realGatt;

    public static void use(CardReaderBox b) {
        box = b;
    }

    /** The GATT service of the box in use (the box's, or an OBU's) as the phone discovers it. */
    public static BluetoothGattService boxService() {
        BluetoothGattService service = new BluetoothGattService(box.service(),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(box.writeCharacteristic(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(box.notifyCharacteristic(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        // 0x2902 is the standard Client Characteristic Configuration descriptor, which a client
        // writes to turn notifications on.
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        return service;
    }

    @Implementation
    @Override
    protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        deliver(characteristic, characteristic.getValue());
        // Reports every write as accepted, whatever the characteristic.
        return true;
    }

    @Implementation
    @Override
    protected int writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] value, int writeType) {
        deliver(characteristic, value);
        // 0 is BluetoothStatusCodes.SUCCESS, the success value this overload returns.
        return 0;
    }

    private void deliver(BluetoothGattCharacteristic characteristic, byte[] value) {
        // With no callback registered there is no one to acknowledge or notify, so the write is
        // dropped.
        if (getGattCallback() == null) {
            return;
        }
        // The write is acknowledged before any reply, for every characteristic, so the client sees
        // write-complete first and then the notifications.
        getGattCallback().onCharacteristicWrite(realGatt, characteristic, BluetoothGatt.GATT_SUCCESS);
        // Only writes to the box's write characteristic are handed to the box; other writes get
        // the acknowledgement alone.
        if (box == null || !box.writeCharacteristic().equals(characteristic.getUuid())) {
            return;
        }
        // The notify characteristic is looked up in the written characteristic's own service, so
        // that service must contain it, as the one from boxService does.
        BluetoothGattCharacteristic notify = characteristic.getService().getCharacteristic(box.notifyCharacteristic());
        for (byte[] packet : box.onWrite(value)) {
            // One characteristic object carries every packet in turn, and each setValue overwrites
            // the previous packet. A receiver must therefore read the value during its callback.
            notify.setValue(packet);
            getGattCallback().onCharacteristicChanged(realGatt, notify);
        }
    }
}
