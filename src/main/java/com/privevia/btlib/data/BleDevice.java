/*
 * Holds one scan result (a BluetoothDevice with its RSSI, raw scan record and discovery time) plus
 * two connection flags, and can travel through a Parcel. The Parcel constructor reads the fields
 * in the same order writeToParcel writes them, with each boolean stored as one byte. Name and
 * address come from the wrapped device and are null when there is no device. getNameAddress and
 * getKey return the same concatenation, which serves as the dedup key.
 */
package com.privevia.btlib.data;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 扫描到的蓝牙设备及其信号强度、广播数据、发现时间和连接状态
 */
public class BleDevice implements Parcelable {
    private BluetoothDevice device;
    private int rssi;
    private byte[] scanRecord;
    private long timestamp;
    private boolean connected;
    private boolean connecting;

    public BleDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestamp) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.timestamp = timestamp;
    }

    /**
     * Must read in exactly the order writeToParcel writes: device, rssi, scan record, timestamp,
     * connected, connecting. Adding a field means changing both methods.
     */
    protected BleDevice(Parcel in) {
        device = in.readParcelable(BluetoothDevice.class.getClassLoader());
        rssi = in.readInt();
        scanRecord = in.createByteArray();
        timestamp = in.readLong();
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        connected = in.readByte() != 0;
        connecting = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(device, flags);
        dest.writeInt(rssi);
        dest.writeByteArray(scanRecord);
        dest.writeLong(timestamp);
        dest.writeByte((byte) (connected ? 1 : 0));
        dest.writeByte((byte) (connecting ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BleDevice> CREATOR = new Creator<BleDevice>() {
        @Override
        public BleDevice createFromParcel(Parcel in) {
            return new BleDevice(in);
        }

        @Override
        public BleDevice[] newArray(int size) {
            return new BleDevice[size];
        }
    };

    public String getName() {
        return device == null ? null : device.getName();
    }

    public String getMac() {
        return device == null ? null : device.getAddress();
    }

    /** 名称加地址，用来去重 */
    public String getNameAddress() {
        // String concatenation turns null parts into "null". A missing device gives "nullnull",
        // and a device without a name gives e.g. "nullAA:BB:CC:DD:EE:FF".
        return getName() + getMac();
    }

    public String getKey() {
        return getNameAddress();
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }
}
