/*
 * A state that registers itself with the shared handler but sends nothing and ignores every reply;
 * its inherited timeout, error and disconnect handlers still reach the callback.
 */
package com.dratetia.obuhelper.state;

import com.dratetia.newbluetoothapi.BluetoothObuHandler;

public class DoNothingState extends ObuActivateState{
    private BluetoothObuHandler bluetoothHandler = BluetoothObuHandler.getInstance();

    public DoNothingState(ActivateCallback callback) {
        super(callback);
        bluetoothHandler.setGloableReceiver(this);
        bluetoothHandler.setmCallback(this);
    }

    @Override
    public void onReceiveObuCmd(String s, String s1) {

    }

    @Override
    public void run() {

    }
}
