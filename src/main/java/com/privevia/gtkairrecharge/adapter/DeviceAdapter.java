/*
 * One object serves as both a ListView ListAdapter over the scanned devices list and a
 * RecyclerView adapter over the boundDevices list. The constructor chosen sets one of the two
 * lists and leaves the other null, and that side then reports a count of zero. Change notices flow
 * one way: RecyclerView notify calls reach listObservable through the observer registered in the
 * constructor, and ListView observers are registered on listObservable.
 */
package com.privevia.gtkairrecharge.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.bean.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表，两种用法：
 * <ul>
 * <li>扫描到的蓝牙盒子/OBU（BaseCardReaderActivity 的 ListView）：显示设备名称与地址，进度条先隐藏（点中一项去连接时由 BaseCardReaderActivity 显示）；</li>
 * <li>已绑定的设备（DeviceManagerActivity 的 RecyclerView）：显示设备名称、地址和是否默认设备，
 * 点击与长按交给 OnItemClickListener。</li>
 * </ul>
 * notifyDataSetChanged 同时通知两种列表。
 */
public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.BoundHolder> implements ListAdapter {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private final Context context;
    private final List<BluetoothDevice> devices;
    /**
     * Shared with the caller by reference; setData and removeItem change it in place. Both need
     * the bound-devices constructor, because with the other constructor this is null and they
     * throw.
     */
    private final ArrayList<DeviceInfo> boundDevices;
    /**
     * Observers that ListView registers through the ListAdapter methods. Notices reach them only
     * through the forwarding observer.
     */
    private final DataSetObservable listObservable = new DataSetObservable();
    private OnItemClickListener onItemClickListener;

    public DeviceAdapter(Context context, List<BluetoothDevice> devices) {
        this(context, devices, null);
    }

    public DeviceAdapter(Context context, ArrayList<DeviceInfo> boundDevices) {
        this(context, null, boundDevices);
    }

    private DeviceAdapter(Context context, List<BluetoothDevice> devices, ArrayList<DeviceInfo> boundDevices) {
        this.context = context;
        this.devices = devices;
        this.boundDevices = boundDevices;
        // RecyclerView's notifyDataSetChanged is final: pass its notice on to ListView observers.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                listObservable.notifyChanged();
            }

            // Forwarded so that removeItem's notifyItemRemoved also reaches ListView observers.
            // Inserts, moves and item changes are not forwarded.
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                listObservable.notifyChanged();
            }
        });
    }

    // ---------------------------------------------------------------- scanned devices (ListView)

    @Override
    public int getCount() {
        return devices == null ? 0 : devices.size();
    }

    @Override
    public BluetoothDevice getItem(int position) {
        // Only valid with the scanned-devices constructor; otherwise devices is null.
        return devices.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.bluetooth_library_device_item, parent, false);
            holder = new DeviceViewHolder(convertView);
        } else {
            // The tag was set by the DeviceViewHolder constructor when the row was first inflated,
            // so a recycled row always has one.
            holder = (DeviceViewHolder) convertView.getTag();
        }
        BluetoothDevice device = getItem(position);
        String name = device.getName();
        ((TextView) holder.findView(R.id.device_address)).setText(
                (name == null ? "" : name + "  ") + device.getAddress());
        // Reset on every bind, so a recycled row never keeps a progress bar shown during an
        // earlier connection attempt.
        holder.findView(R.id.pb_obu_connecting).setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        listObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        listObservable.unregisterObserver(observer);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // ---------------------------------------------------------------- bound devices (RecyclerView)

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Shows these devices; the list handed to the constructor is refilled with them. */
    public void setData(List<DeviceInfo> list) {
        // Passing the adapter's own list skips the refill, because clearing would first empty the
        // source. Otherwise a copy is taken before clear, so the entries survive even when list is
        // backed by boundDevices. A null list throws.
        if (boundDevices != list) {
            List<DeviceInfo> copy = new ArrayList<>(list);
            boundDevices.clear();
            boundDevices.addAll(copy);
        }
        notifyDataSetChanged();
    }

    /** Removes the device at this position from the shared list. */
    public void removeItem(int position) {
        // An out-of-range position throws IndexOutOfBoundsException. The removal is visible to the
        // caller, who holds the same list.
        boundDevices.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return boundDevices == null ? 0 : boundDevices.size();
    }

    @Override
    public BoundHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BoundHolder(LayoutInflater.from(context).inflate(R.layout.list_item_bound_device, parent, false));
    }

    @Override
    public void onBindViewHolder(final BoundHolder holder, int position) {
        DeviceInfo device = boundDevices.get(position);
        holder.name.setText(device.getDeviceFaceNum());
        holder.address.setText(device.getDevicePhysicalNum());
        // The default marker is hidden, not just emptied, for devices that are not the default.
        holder.isDefault.setVisibility(device.isDefaultDevice() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read when the click happens, so it stays correct after
                    // removals. It is RecyclerView.NO_POSITION (-1) when the row is no longer in
                    // the adapter.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemLongClick(v, holder.getAdapterPosition());
                }
                // Returning true consumes the long press, so no plain click is reported after it.
                return true;
            }
        });
    }

    static class BoundHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;
        final TextView isDefault;

        BoundHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_device_name);
            address = itemView.findViewById(R.id.tv_device_address);
            isDefault = itemView.findViewById(R.id.tv_device_default);
        }
    }
}
