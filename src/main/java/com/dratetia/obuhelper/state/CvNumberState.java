/*
 * Sends the fixed command 010500b0810a08 on channel a4 and completes the activation callback with
 * the reply text that comes back on channel b4.
 */
package com.dratetia.obuhelper.state;

import b.b.a.a.a_2;

import com.dratetia.newbluetoothapi.BluetoothObuHandler;

public class CvNumberState extends ObuActivateState{

    final String TAG = "CvNumberState";

    private BluetoothObuHandler bluetoothHandler = BluetoothObuHandler.getInstance();
    private a_2 logger = a_2.g(TAG);

    public CvNumberState(ActivateCallback callback) {
        super(callback);

        bluetoothHandler.setGloableReceiver(this);
        bluetoothHandler.setmCallback(this);
    }

    @Override
    public void onReceiveObuCmd(String channel, String command) {
        logger.d(new StringBuilder().append("channel:").append(channel).append(", command:").append(command).toString());

        // ActivateRandomState and ServiceNumState wait on this same b4 channel; only the payload
        // sent in run differs between them. Anything else is logged and ignored.
        if ((channel.equals("b4")) && callback!=null) {
            callback.onComplete(command);
            return;
        }else {
            logger.f(new StringBuilder().append("收到意料之外的消息   channel:").append(channel).append(", command:").append(command).toString());
        }
    }

    @Override
    public void run() {
        logger.d("发送指令:" + "010500b0810a08");
        bluetoothHandler.sendObuCmd("a4", "010500b0810a08", 3, 2000, 3, 400);
    }
}
