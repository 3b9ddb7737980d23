package com.dratetia.obuhelper.ui.fragment;

import com.dratetia.newbluetoothapi.BluetoothObuHandler;

/**
 * What the module's screens ask of the activity that hosts them.
 */
public interface ObuCallbacks {
    void requestBluetooth();

    void requestNetworkSettings();

    BluetoothObuHandler getObuHandler();

    String getLoginToken();
}
