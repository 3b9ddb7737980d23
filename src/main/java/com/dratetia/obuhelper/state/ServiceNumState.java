/*
 * Sends the fixed command 010500b0810008 on channel a4 and completes the activation callback with
 * the reply text received on channel b4.
 */
package com.dratetia.obuhelper.state;

import b.b.a.a.a_2;

import com.dratetia.newbluetoothapi.BluetoothObuHandler;

public class ServiceNumState extends ObuActivateState{

    final String TAG = "ServiceNumState";

    private BluetoothObuHandler bluetoothHandler = BluetoothObuHandler.getInstance();
    private a_2 logger = a_2.g(TAG);

    public ServiceNumState(ActivateCallback callback) {
        super(callback);

        bluetoothHandler.setGloableReceiver(this);
        bluetoothHandler.setmCallback(this);
    }

    @Override
    public void onReceiveObuCmd(String channel, String command) {
        logger.d(new StringBuilder().append("channel:").append(channel).append(", command:").append(command)
                .toString());

        // CvNumberState and ActivateRandomState use the same a4 send and b4 reply, so the payload
        // in run is the only difference. A reply on any other channel is logged and ignored, which
        // leaves the step open.
        if ((channel.equals("b4"))&& callback!=null) {
            callback.onComplete(command);
            return;
        }else {
            logger.f(new StringBuilder().append("收到意料之外的消息   channel:").append(channel).append(", command:").append(command).toString());
        }
    }

    @Override
    public void run() {
        logger.d("发送指令:" + "010500b0810008");
        bluetoothHandler.sendObuCmd("a4", "010500b0810008", 3, 2000, 3, 400);
    }
}
