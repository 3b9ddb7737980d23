package com.dratetia.obuhelper.ui.fragment;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.dratetia.newbluetoothapi.BluetoothObuHandler;
import com.dratetia.obuhelper.api.ResourceLookup;
import com.dratetia.obuhelper.core.AppHelper;
import com.dratetia.obuhelper.ui.dialog.AlertCallback;
import com.dratetia.obuhelper.ui.dialog.AlertObuDialog;
import com.dratetia.obuhelper.ui.dialog.ConfirmCallback;
import com.dratetia.obuhelper.ui.dialog.ConfirmDialogBuilder;
import com.dratetia.obuhelper.ui.utils.ToastUtils;

/**
 * Base of the module's screens: resources by name, toasts and dialogs, the next screen, and the
 * host activity's Bluetooth handler and settings requests.
 */
public class BaseFragment extends Fragment {

    /** Where a screen reports a missing network or Bluetooth. */
    public interface ConditionListener {
        void onNetworkUnavailable();

        void onBluetoothClosed();

        void onBluetoothDisabled();
    }

    private ObuCallbacks host;
    public ConditionListener listener;
    public ConditionListener checkListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ObuCallbacks) {
            host = (ObuCallbacks) activity;
            listener = new ConditionListener() {
                @Override
                public void onNetworkUnavailable() {
                    host.requestNetworkSettings();
                }

                @Override
                public void onBluetoothClosed() {
                    host.requestBluetooth();
                }

                @Override
                public void onBluetoothDisabled() {
                    host.requestBluetooth();
                }
            };
            checkListener = listener;
        }
    }

    public BluetoothObuHandler getObuService() {
        BluetoothObuHandler handler = host == null ? null : host.getObuHandler();
        return handler != null ? handler : BluetoothObuHandler.getInstance();
    }

    public BluetoothObuHandler getBluetooth() {
        return getObuService();
    }

    private int getResource(String type, String name) {
        return ResourceLookup.getResourceId(getActivity(), type, name);
    }

    public int getLayoutId(String name) {
        return getResource("layout", name);
    }

    public int getLayoutRes(String name) {
        return getLayoutId(name);
    }

    public int getViewId(String name) {
        return getResource("id", name);
    }

    public int getIdRes(String name) {
        return getViewId(name);
    }

    public int getDrawableId(String name) {
        return getResource("drawable", name);
    }

    public int getDrawableRes(String name) {
        return getDrawableId(name);
    }

    public void showToast(String message) {
        if (getActivity() != null) {
            ToastUtils.showToast(getActivity(), message);
        }
    }

    public void showDialog(String message, AlertCallback callback) {
        new AlertObuDialog(getActivity()).setMessage(message).setCallback(callback).show();
    }

    public void showConfirm(String message, ConfirmCallback callback) {
        new ConfirmDialogBuilder(getActivity()).setMessage(message).setCallback(callback).build().show();
    }

    /** Shows the next screen in the host's container; Back returns to this one. */
    public void replaceFragment(BaseFragment fragment) {
        AppHelper.addToStackFragment(getActivity(), getViewId("container"), fragment);
    }
}
