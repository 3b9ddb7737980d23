/*
 * Turns system GATT callbacks into tasks posted to the Bluetooth handler, so the client's handling
 * of them runs on that thread. Connection, discovery and write results go straight to BleClient
 * methods, and most other events are wrapped in task classes built with this callback. Notified
 * packets are queued as copies and joined by handleRawData into frames, and each checked frame
 * goes to the dispatcher as a type and data.
 */
package com.dratetia.bluetoothstatusapi.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Handler;

import com.dratetia.bluetoothstatusapi.model.FrameParser;
import com.dratetia.bluetoothstatusapi.util.ByteUtil;
import com.dratetia.bluetoothstatusapi.util.HexConverter;
import com.dratetia.common.log.LogHelper;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * 系统蓝牙回调：把每个事件作为任务投递到蓝牙线程，并把通知的包拼成完整帧
 * (帧：0x33 | 长度(2) | 数据 | 数据的异或)
 */
public class GattCallback extends BluetoothGattCallback {
    private static final String TAG = "BluetoothGatt";
    /**
     * First byte of every frame: send writes it first, and handleRawData drops packets that do not
     * start with it when no frame is partly built.
     */
    static final byte FRAME_HEAD = 0x33;

    private final BleClient client;
    private final Handler handler;
    private final DataDispatcher dispatcher = new DataDispatcher();
    /**
     * Bytes of the frame being assembled; they persist across notifications until a frame
     * completes or reset is called.
     */
    private final ByteArrayOutputStream frame = new ByteArrayOutputStream();

    GattCallback(BleClient client, Handler handler) {
        this.client = client;
        this.handler = handler;
    }

    @Override
    public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
        // Both tasks go on the same handler in this order, so the state task runs before the
        // client's onConnectionState.
        handler.post(new ConnectionStateTask(this, gatt, newState));
        handler.post(new Runnable() {
            @Override
            public void run() {
                client.onConnectionState(gatt, status, newState);
            }
        });
    }

    @Override
    public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                client.onServicesDiscovered(gatt, status);
            }
        });
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        handler.post(new DescriptorWriteTask(this, gatt, descriptor, status));
        // Only the notification descriptor leads further; the notify-result task is queued ahead
        // of the connect task, so it runs first on the handler thread.
        if (BleClient.CLIENT_CONFIG.equals(descriptor.getUuid())) {
            handler.post(new CharacteristicNotifyTask(this, gatt, descriptor.getCharacteristic(), status));
            handler.post(new ConnectTask(this, gatt, status));
        }
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        handler.post(new DescriptorReadTask(this, gatt, descriptor, status));
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
            final int status) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                client.onPacketWritten(status);
            }
        });
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        handler.post(new CharacteristicReadTask(this, gatt, characteristic, status));
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        // Cloned so the queued task keeps these bytes even if a later notification replaces the
        // characteristic's value before the task runs.
        handler.post(new RawDataTask(this, value == null ? null : value.clone()));
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        handler.post(new MtuTask(this, gatt, mtu, status));
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        handler.post(new RssiTask(this, gatt, rssi, status));
    }

    /** 断线后丢弃拼了一半的帧 */
    void reset() {
        frame.reset();
    }

    /**
     * 拼包：一帧收齐且校验正确时，把帧类型(应答命令字)和类型之后的数据交给分发器
     */
    void handleRawData(byte[] packet) {
        if (packet == null || packet.length == 0) {
            return;
        }
        // Packets in the middle of a frame are appended whatever their first byte; only a packet
        // that would start a frame must begin with FRAME_HEAD.
        if (frame.size() == 0 && packet[0] != FRAME_HEAD) {
            LogHelper.LogD(TAG, "丢弃非帧头数据:" + ByteUtil.bytesToString(packet));
            return;
        }
        frame.write(packet, 0, packet.length);
        byte[] buf = frame.toByteArray();
        // The head and both length bytes are needed before the length is known.
        if (buf.length < 3) {
            return;
        }
        // Big-endian data length, masked so bytes above 0x7F read as positive; a full frame is len
        // + 4 bytes. For example, with len 30 a 20-byte packet waits here, and a following 14-byte
        // packet completes the 34 bytes.
        int len = ((buf[1] & 0xFF) << 8) | (buf[2] & 0xFF);
        if (buf.length < len + 4) {
            return;
        }
        // Cleared before parsing, so any bytes past this frame start a fresh assembly through the
        // recursive call below.
        frame.reset();
        byte[] rest = Arrays.copyOfRange(buf, len + 4, buf.length);
        byte[] payload = Arrays.copyOfRange(buf, 3, 3 + len);
        byte check = 0;
        for (byte b : payload) {
            check ^= b;
        }
        // Frames with fewer than two data bytes, or with a wrong XOR, are logged and dropped.
        if (len < 2 || check != buf[len + 3]) {
            LogHelper.LogD(TAG, "帧校验失败:" + ByteUtil.bytesToString(buf));
        } else {
            // The dispatcher gets the data without its first byte; for len 5 that is data bytes 1
            // to 4.
            FrameParser parser = new FrameParser(HexConverter.toHex(Arrays.copyOf(buf, len + 4)));
            dispatcher.onData(parser.getType(), Arrays.copyOfRange(payload, 1, len));
        }
        // Leftover bytes are fed back in; an empty rest returns at once, and a rest not starting
        // with FRAME_HEAD is dropped.
        handleRawData(rest);
    }
}
