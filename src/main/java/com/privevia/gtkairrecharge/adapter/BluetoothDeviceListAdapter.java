/*
 * Lists Bluetooth devices held in a map whose keys are shown as device names. A parallel key list
 * gives row positions, and a per-key flag marks one device as connected. The constructor and
 * addDevices rebuild the key list from the map, and setSelectedDevice moves the single true flag.
 * getView looks up each row's device by its key to fill in the name, the address, an icon from the
 * device class and the connected label.
 */
package com.privevia.gtkairrecharge.adapter;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privevia.gtkairrecharge.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class BluetoothDeviceListAdapter extends BaseAdapter {
    /**
     * The caller's map itself is kept, not a copy, so addDevices and clearDevices also change the
     * map the caller passed in.
     */
    private HashMap<String, BluetoothDevice> devices;
    /**
     * Row order for the list. It is rebuilt from the map's key set, so it follows HashMap
     * iteration order rather than the order in which devices were added.
     */
    private List<String> deviceNames;
    private Context context;
    /**
     * One flag per map key. At most one flag is true, and only after setSelectedDevice has run.
     */
    private HashMap<String, Boolean> selectedStates;

    public BluetoothDeviceListAdapter(Context context, HashMap<String, BluetoothDevice> devices) {
        super();
        this.context = context;
        this.devices = devices;
        this.deviceNames = new ArrayList<>();
        this.selectedStates = new HashMap<>();
        // A null map leaves the adapter with no rows. addDevices also does nothing later, because
        // it needs a non-null map.
        if (this.devices != null) {
            this.deviceNames.addAll(this.devices.keySet());
            Iterator<String> iterator = this.devices.keySet().iterator();
            while (iterator.hasNext()) {
                selectedStates.put(iterator.next(), false);
            }
        }
    }

    /**
     * 设置已选中的蓝牙设备
     */
    public void setSelectedDevice(String address) {
        // An unknown key is ignored, leaving the current flags and the view as they are. Otherwise
        // every flag is reset before the one key is set, so only one device shows as connected.
        if (selectedStates != null && selectedStates.containsKey(address)) {
            Iterator<String> iterator = selectedStates.keySet().iterator();
            while (iterator.hasNext()) {
                selectedStates.put(iterator.next(), false);
            }
            selectedStates.put(address, true);
            notifyDataSetChanged();
        }
    }

    /**
     * 增加设备
     */
    public void addDevices(HashMap<String, BluetoothDevice> addDevices) {
        if (this.devices != null && addDevices != null) {
            // putAll replaces entries that have the same key, and the key list is rebuilt in full,
            // so it never holds duplicates.
            this.devices.putAll(addDevices);
            this.deviceNames.clear();
            this.deviceNames.addAll(this.devices.keySet());
            // Only the added keys get fresh false flags. A re-added key that was selected loses
            // its flag, while all other flags are kept.
            Iterator<String> iterator = addDevices.keySet().iterator();
            while (iterator.hasNext()) {
                selectedStates.put(iterator.next(), false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 清除原有设备
     */
    public void clearDevices() {
        if (devices != null && this.devices != null) {
            devices.clear();
            deviceNames.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return deviceNames.size();
    }

    @Override
    public Object getItem(int position) {
        return deviceNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceViewHolder devicesHolder;
        // Rows are inflated once and their holder is stored in the view's tag, so recycled rows
        // skip the findViewById calls.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_item_bluetooth, null);
            devicesHolder = new DeviceViewHolder();
            bindViewHolder(convertView, devicesHolder);
            convertView.setTag(devicesHolder);
        } else {
            devicesHolder = (DeviceViewHolder) convertView.getTag();
        }

        if (deviceNames != null && deviceNames.size() > 0) {
            String name = deviceNames.get(position);
            BluetoothDevice device = devices.get(name);
            if (name != null) {
                devicesHolder.nameView.setText("" + name);
            } else {
                devicesHolder.nameView.setText("未知");
            }
            devicesHolder.addressView.setText("" + device.getAddress());
            // Laptops and smartphones get their own icons, and a device class of 0 gets the
            // ic_device_obu drawable. Every other class reuses the phone icon.
            switch(device.getBluetoothClass().getDeviceClass()){
                case BluetoothClass.Device.COMPUTER_LAPTOP:
                    devicesHolder.iconView.setBackgroundResource(R.drawable.ic_device_computer);
                    break;
                case BluetoothClass.Device.PHONE_SMART:
                    devicesHolder.iconView.setBackgroundResource(R.drawable.ic_device_phone);
                    break;
                case 0:
                    devicesHolder.iconView.setBackgroundResource(R.drawable.ic_device_obu);
                    break;
                default:
                    devicesHolder.iconView.setBackgroundResource(R.drawable.ic_device_phone);
                    break;
            }
            // Both null checks stop a key without a flag from unboxing a null Boolean. Such rows
            // show no label.
            if (selectedStates != null && selectedStates.get(name) != null && selectedStates.get(name)) {
                devicesHolder.connectView.setText("已连接");
            } else {
                devicesHolder.connectView.setText("");
            }
        }
        return convertView;
    }

    public void bindViewHolder(View convertView, DeviceViewHolder devicesHolder){
        devicesHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_device);
        devicesHolder.nameView = (TextView) convertView.findViewById(R.id.tv_device_name);
        devicesHolder.addressView = (TextView) convertView.findViewById(R.id.tv_device_mac);
        devicesHolder.connectView = (TextView) convertView.findViewById(R.id.tv_device_connect);
    }

    static class DeviceViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView addressView;
        TextView connectView;
    }
}
