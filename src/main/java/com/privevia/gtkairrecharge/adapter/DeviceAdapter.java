package com.privevia.gtkairrecharge.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privevia.gtkairrecharge.R;

import java.util.List;

/**
 * 扫描到的蓝牙盒子/OBU列表：显示设备名称与地址，连接中的一项显示进度
 */
public class DeviceAdapter extends BaseAdapter {
    private final Context context;
    private final List<BluetoothDevice> devices;

    public DeviceAdapter(Context context, List<BluetoothDevice> devices) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public BluetoothDevice getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.bluetooth_library_device_item, parent, false);
            holder = new DeviceViewHolder(convertView);
        } else {
            holder = (DeviceViewHolder) convertView.getTag();
        }
        BluetoothDevice device = getItem(position);
        String name = device.getName();
        ((TextView) holder.findView(R.id.device_address)).setText(
                (name == null ? "" : name + "  ") + device.getAddress());
        holder.findView(R.id.pb_obu_connecting).setVisibility(View.GONE);
        return convertView;
    }
}
