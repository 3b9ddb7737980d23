/*
 * Sends the fixed payload 0000 on channel d2 and completes the activation callback with the reply
 * text received on channel c2.
 */
package com.dratetia.obuhelper.state;

import b.b.a.a.a_2;

import com.dratetia.newbluetoothapi.BluetoothObuHandler;

public class TemperSafeState extends ObuActivateState{

    final String TAG = "DontSleepState";

    private BluetoothObuHandler bluetoothHandler = BluetoothObuHandler.getInstance();
    private a_2 logger = a_2.g(TAG);

    public TemperSafeState(ActivateCallback callback) {
        super(callback);

        bluetoothHandler.setGloableReceiver(this);
        bluetoothHandler.setmCallback(this);
    }

    @Override
    public void onReceiveObuCmd(String channel, String command) {
        logger.d(new StringBuilder().append("channel:").append(channel).append(", command:").append(command).toString());

        // CheckPressState sends on the same d2 channel with payload 0200 and also completes on c2,
        // so the two differ only in run. Other channels are logged and ignored.
        if ((channel.equals("c2")) && callback!=null) {
            callback.onComplete(command);
            return;
        }else {
            logger.f(new StringBuilder().append("收到意料之外的消息   channel:").append(channel).append(", command:").append(command).toString());
        }
    }

    @Override
    public void run() {
        logger.d("发送指令:" + "0000");
        bluetoothHandler.sendObuCmd("d2", "0000", 3, 2000, 3, 400);
    }
}
