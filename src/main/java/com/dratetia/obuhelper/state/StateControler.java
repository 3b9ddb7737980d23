/*
 * Process-wide holder for the current activation step and for the receiver that raw incoming bytes
 * are forwarded to. runState stores a step and calls its run at once. reset clears the shared
 * handler's callback, and disconnect resets first and then asks the handler to disconnect.
 */
package com.dratetia.obuhelper.state;

import android.content.Context;

import b.b.a.a.a_2;

import com.dratetia.newbluetoothapi.BluetoothObuHandler;
import com.dratetia.newbluetoothapi.Receiver;

public class StateControler {

    private a_2 logger = a_2.g("StateControler");

    private static StateControler instance;
    private Receiver gloableReceiver;
    /**
     * The field is static even though runState sets it through this, so the last step run is
     * shared across the class.
     */
    private static ObuActivateState activateState;

    public static StateControler getInstance() {
        if (instance == null) {
            instance = new StateControler();
        }
        return instance;
    }

    public void disconnect() {
        reset();
        BluetoothObuHandler.getInstance().disconnectObu();
    }

    public Receiver getGloableReceiver() {
        return this.gloableReceiver;
    }

    public void init(Context context) {
        BluetoothObuHandler.getInstance().initializeObu(context,null);
    }

    public void reset() {
        BluetoothObuHandler.getInstance().setmCallback(null);
    }

    public void runState(ObuActivateState state) {
        this.activateState = state;
        this.activateState.run();
        logger.a(state.TAG);
    }

    public void setGloableReceiver(Receiver receiver) {
        this.gloableReceiver = receiver;
    }
}
