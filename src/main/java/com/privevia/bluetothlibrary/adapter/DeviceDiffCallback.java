/*
 * Tells the adapter's AsyncListDiffer how to compare BleDevice rows: identity is decided by key,
 * and content by the connected and connecting flags only.
 */
package com.privevia.bluetothlibrary.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.privevia.btlib.data.BleDevice;

/**
 * @Description 比较蓝牙设备列表项
 *
 */
public class DeviceDiffCallback extends DiffUtil.ItemCallback<BleDevice> {
    @Override

    public boolean areItemsTheSame(@NonNull BleDevice oldItem, @NonNull BleDevice newItem) {
        // TextUtils.equals treats two null keys as the same item.
        return TextUtils.equals(oldItem.getKey(), newItem.getKey());

    }

    @Override
    public boolean areContentsTheSame(@NonNull BleDevice oldItem, @NonNull BleDevice newItem) {
        // Name and RSSI are ignored here, so a row that differs only in RSSI is not redrawn by a
        // diff.
        return oldItem.isConnected() == newItem.isConnected() && oldItem.isConnecting() == newItem.isConnecting();
    }
}
