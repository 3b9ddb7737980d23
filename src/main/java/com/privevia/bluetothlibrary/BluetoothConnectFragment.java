/*
 * A start/stop pair follows the current reader mode. enterWay starts it (NFC set up and receiver
 * registered for 2, Bluetooth scan otherwise) and leaveWay undoes it; they are called from
 * onResume and onPause and around each switch. The host activity must implement OnConnectListener.
 * Both view models are scoped to the activity, so their state is shared with it. Scan results
 * arrive through LiveData and fill two parallel lists.
 */
package com.privevia.bluetothlibrary;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.privevia.bluetothlibrary.operation.BluetoothOperationViewModel;
import com.privevia.bluetothlibrary.operation.NfcOperationViewModel;
import com.privevia.btlib.data.BleDevice;
import com.privevia.gtkairrecharge.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The read-card step: with code way 1 it lists the Bluetooth reader boxes around and connects the
 * one tapped; with code way 2 it waits for a card on the phone's NFC reader. The connection state
 * itself goes through the activity's view models, whose observers read the card.
 */
public class BluetoothConnectFragment extends Fragment {
    private OnConnectListener listener;
    private BluetoothOperationViewModel bluetoothViewModel;
    private NfcOperationViewModel nfcViewModel;
    /**
     * 1 means the Bluetooth box and 2 means NFC. Any other value from the arguments is handled as
     * Bluetooth by enterWay and leaveWay, and the switch button turns it into 1.
     */
    private int codeWay = 1;
    /**
     * True when the arguments carry a nested "bundle"; it changes only the hint texts between
     * reading and writing.
     */
    private boolean writing;
    private TextView tvReadHint;
    private Button btnSwitchWay;
    private ListView lvDevices;
    /**
     * Kept in the same order as the adapter's strings, so one list position indexes both.
     */
    private final List<BleDevice> devices = new ArrayList<>();
    private ArrayAdapter<String> deviceAdapter;

    public static BluetoothConnectFragment newInstance(Bundle args) {
        BluetoothConnectFragment fragment = new BluetoothConnectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public int getCodeWay() {
        return codeWay;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement OnConnectListener fails at once with a RuntimeException
        // instead of later on a null listener.
        if (context instanceof OnConnectListener) {
            listener = (OnConnectListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnConnectListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments the defaults stay: code way 1 and not writing.
            codeWay = getArguments().getInt("code_way", 1);
            writing = getArguments().getBundle("bundle") != null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bluetooth_connect, container, false);
        tvReadHint = view.findViewById(R.id.tv_read_hint);
        btnSwitchWay = view.findViewById(R.id.btn_switch_way);
        lvDevices = view.findViewById(R.id.lv_devices);
        bluetoothViewModel = ViewModelProviders.of(requireActivity()).get(BluetoothOperationViewModel.class);
        nfcViewModel = ViewModelProviders.of(requireActivity()).get(NfcOperationViewModel.class);
        deviceAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        lvDevices.setAdapter(deviceAdapter);
        lvDevices.setOnItemClickListener((parent, v, position, id) -> {
            // Scanning stops before the connect call, and the tapped position picks the BleDevice
            // from the parallel list.
            bluetoothViewModel.stopScanBluetoothDevice();
            tvReadHint.setText(R.string.bt_connect_connecting);
            bluetoothViewModel.connectBluetoothDevice(devices.get(position));
        });
        bluetoothViewModel.getBleDevices().observe(getViewLifecycleOwner(), list -> {
            // Each emission replaces both lists whole; a null list leaves them empty.
            devices.clear();
            deviceAdapter.clear();
            if (list != null) {
                for (BleDevice device : list) {
                    devices.add(device);
                    deviceAdapter.add(device.getNameAddress());
                }
            }
        });
        btnSwitchWay.setOnClickListener(v -> {
            // The old mode is torn down before codeWay flips, because leaveWay chooses what to
            // stop from the current value. For example, from 1 it stops the scan, then enterWay
            // under 2 registers the NFC receiver.
            leaveWay();
            codeWay = codeWay == 1 ? 2 : 1;
            listener.saveX4Flag(codeWay == 1);
            enterWay();
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reports step 1 with no result data before the current mode is started.
        listener.onReadCardStep(1, null);
        enterWay();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing tears down the active mode, matching the enterWay call in onResume.
        leaveWay();
    }

    private void enterWay() {
        if (codeWay == 2) {
            lvDevices.setVisibility(View.GONE);
            btnSwitchWay.setText(R.string.bt_connect_use_box);
            tvReadHint.setText(writing ? R.string.bt_connect_nfc_write : R.string.bt_connect_nfc_read);
            nfcViewModel.initNfc(requireActivity());
            nfcViewModel.registerReciver(requireActivity());
        } else {
            lvDevices.setVisibility(View.VISIBLE);
            btnSwitchWay.setText(R.string.bt_connect_use_nfc);
            tvReadHint.setText(R.string.bt_connect_scanning);
            bluetoothViewModel.startSacnBluetoothDevice();
        }
    }

    private void leaveWay() {
        if (codeWay == 2) {
            nfcViewModel.unregisterReciver();
        } else {
            bluetoothViewModel.stopScanBluetoothDevice();
        }
    }

    /** The reader box is connected; the card is read next. */
    public void onDeviceConnected(String bluetoothName, boolean isReconnect, String connectUUID) {
        // The view fields are set only in onCreateView, so a call before then changes no text.
        if (tvReadHint != null) {
            tvReadHint.setText(writing ? R.string.bt_connect_box_write : R.string.bt_connect_box_read);
        }
    }

    public void onConnectFailed() {
        if (tvReadHint != null) {
            tvReadHint.setText(R.string.bt_connect_failed);
        }
        // With the Bluetooth box a failed connection restarts the scan so another device can be
        // picked; in NFC mode only the hint changes.
        if (codeWay == 1) {
            bluetoothViewModel.startSacnBluetoothDevice();
        }
    }

    public interface OnConnectListener {
        /** step 1: the read step is shown. */
        void onReadCardStep(int step, Bundle resultData);

        /** The reader chosen: true for the Bluetooth box, false for NFC. */
        void saveX4Flag(boolean isX4);
    }
}
