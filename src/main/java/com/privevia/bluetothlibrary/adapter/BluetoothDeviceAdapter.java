/*
 * Shows scanned BLE devices in a RecyclerView, with an AsyncListDiffer holding the current list
 * and DeviceDiffCallback deciding which rows changed. New scan results go in through updateDatas.
 * Once the differ commits them, autoConnect reports the first device whose MAC is in the saved
 * "ble_devices" list to the click listener, as if that row had been tapped. updateItem patches one
 * row's device, connection flag and RSSI in place and redraws only that row. Set the click
 * listener before rows bind or results arrive, because both binding and auto-connect skip it while
 * it is null.
 */
package com.privevia.bluetothlibrary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.bluetothlibrary.BleDeviceStore;
import com.privevia.bluetothlibrary.R;
import com.privevia.btlib.data.BleDevice;

import java.util.List;

/**
 * @Description 展示蓝牙列表
 *
 */
public class BluetoothDeviceAdapter extends RecyclerView.Adapter<BluetoothDeviceAdapter.ViewHolder> {
    private static final String TAG = "BluetoothDeviceAdapter";
    /**
     * Owns the displayed list. Every read goes through getCurrentList, so positions refer to the
     * last committed list and never to one still being diffed.
     */
    private AsyncListDiffer<BleDevice> asyncListDiffer;
    private OnItemClickListener mOnItemClickListener;
    private Context context;

    public BluetoothDeviceAdapter(@NonNull Context context) {
        this.context = context;
        // Passing this adapter lets the differ send insert, remove, move and change notifications
        // to it directly, so no notifyDataSetChanged is needed after submitList.
        asyncListDiffer = new AsyncListDiffer<>(this, new DeviceDiffCallback());

    }

    /**
     * Receives a position and the device at that position, both for user taps and for auto-connect
     * picks.
     */
    public interface OnItemClickListener {
        void onClick(int position, BleDevice oldBleDevice);
    }

    /**
     * @Description 自动去连接已配对的设备
     */
    private void autoConnect(List<BleDevice> bleDeviceList) {
        // Does nothing unless the store flag is on. The saved list holds the MACs that
        // BluetoothOperationViewModel adds on each successful connection.
        if (BleDeviceStore.enabled) {
            List<String> savedDevice = (List<String>) BleDeviceStore.load(context, "ble_devices");
            if (savedDevice != null && savedDevice.size() > 0) {
                if (bleDeviceList != null && bleDeviceList.size() > 0) {
                    for (int i = 0; i < bleDeviceList.size();i++) {
                        // Only the first match in list order fires. For example, with saved [B]
                        // and list [A, B, C], the listener gets position 1 and device B, and then
                        // the loop stops.
                        if (savedDevice.contains(bleDeviceList.get(i).getMac())) {
                            if (getItem(i) != null && mOnItemClickListener != null)
                                mOnItemClickListener.onClick(i, getItem(i));
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when the position is past the end. In that case it also resubmits the current
     * list, which runs the commit callback and so runs autoConnect again.
     */
    public BleDevice getItem(int position) {
        int size = asyncListDiffer.getCurrentList().size();
        if (size > 0 && size > position) {
            return asyncListDiffer.getCurrentList().get(position);
        } else {
            updateDatas(asyncListDiffer.getCurrentList());
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return asyncListDiffer.getCurrentList().size();
    }

    public void setOnItemClickListener(@NonNull OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;

    }

    /**
     * @Description: 更新蓝牙设备列表
     */
    public void updateDatas(@Nullable List<BleDevice> datas) {
        // A null list clears the adapter. autoConnect runs only after the differ commits the new
        // list, so the positions it reports match the rows that will be bound.
        asyncListDiffer.submitList(datas, () -> autoConnect(asyncListDiffer.getCurrentList()));
    }

    /**
     * @Description: 更新连接状态
     */
    public void updateItem(@NonNull BleDevice bleDevice) {
        // Matches rows by key, the same identity DeviceDiffCallback uses. The committed item is
        // mutated in place rather than replaced, so the differ sees no new list, and
        // notifyItemChanged is what triggers the rebind. Only the first row with that key is
        // updated; if no row matches, nothing happens.
        if (asyncListDiffer.getCurrentList().size() > 0) {
            for (int i = 0; i < asyncListDiffer.getCurrentList().size(); i++) {
                BleDevice item = asyncListDiffer.getCurrentList().get(i);
                if (item.getKey().equals(bleDevice.getKey())) {
                    item.setDevice(bleDevice.getDevice());
                    item.setConnected(bleDevice.isConnected());
                    item.setRssi(bleDevice.getRssi());
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int itemPosition = position;
        BleDevice bleDevice = asyncListDiffer.getCurrentList().get(itemPosition);
        // Shows the name, and falls back to the MAC when the name is null or empty.
        holder.tvDeviceMac.setText(bleDevice.getName());
        if (TextUtils.isEmpty(bleDevice.getName())) {
            holder.tvDeviceMac.setText(bleDevice.getMac());        //MAC地址
        }
        if (bleDevice.isConnected()) {                        //设备已连接
            holder.ivDeviceConnectStatus.setImageResource(R.drawable.recharge_icon_selecte2_selected);
        } else {
            holder.ivDeviceConnectStatus.setImageResource(R.drawable.recharge_icon_selecte2_default);
        }
        // While connecting, the progress bar takes the icon's place. Otherwise the icon shows
        // whichever image the previous branch chose.
        if (bleDevice.isConnecting()) {                       //设备正在连接中
            holder.ivDeviceConnectStatus.setVisibility(View.GONE);
            holder.pbConnecting.setVisibility(View.VISIBLE);
        } else {
            holder.ivDeviceConnectStatus.setVisibility(View.VISIBLE);
            holder.pbConnecting.setVisibility(View.GONE);
        }
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(param -> {
                // Reads the position at click time rather than capturing the bound position,
                // because rows can move after binding. NO_POSITION means the row is being removed.
                int clickPosition = holder.getAdapterPosition();
                if (clickPosition != RecyclerView.NO_POSITION && getItem(clickPosition) != null) {
                    mOnItemClickListener.onClick(clickPosition, getItem(clickPosition));
                }
            });
        }
    }

    @NonNull
    @Override
    public BluetoothDeviceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bluetooth_library_device_item, parent, false);
        return new BluetoothDeviceAdapter.ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDeviceMac;                                     //设备地址
        ImageView ivDeviceConnectStatus;                          //设备连接图标
        ProgressBar pbConnecting;                                 //正在连接时展示
        /**
         * The return type is inferred from the field being assigned, so no cast is written. An id
         * whose view has another type fails with ClassCastException when the holder is built.
         */
        private <T extends View> T findView(View view, int res) {
            T t = view.findViewById(res);
            return t;
        }

        public ViewHolder(View rootView) {
            super(rootView);
            tvDeviceMac = findView(rootView, R.id.device_address);
            ivDeviceConnectStatus = findView(rootView, R.id.iv_device_connect_status);
            pbConnecting = findView(rootView, R.id.pb_obu_connecting);
        }
    }
}
