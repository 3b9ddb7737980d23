/*
 * Sends the fixed command 6501 on channel 80 and completes the activation callback with the reply
 * text received on channel 81.
 */
package com.dratetia.obuhelper.state;

import b.b.a.a.a_2;

import com.dratetia.newbluetoothapi.BluetoothObuHandler;

public class HightSpeedState extends ObuActivateState{

    final String TAG = "HightSpeedState";

    private BluetoothObuHandler bluetoothHandler = BluetoothObuHandler.getInstance();
    private a_2 logger = a_2.g(TAG);

    public HightSpeedState(ActivateCallback callback) {
        super(callback);

        bluetoothHandler.setGloableReceiver(this);
        bluetoothHandler.setmCallback(this);
    }

    @Override
    public void onReceiveObuCmd(String channel, String command) {
        logger.d(new StringBuilder().append("channel:").append(channel).append(", command:").append(command).toString());

        // Channels are compared as exact strings, so the reply must arrive on exactly 81. Any
        // other channel is logged, and the state keeps waiting.
        if ((channel.equals("81")) && callback!=null) {
            callback.onComplete(command);
            return;
        }else {
            logger.f(new StringBuilder().append("收到意料之外的消息   channel:").append(channel)
                    .append(", command:").append(command)
                    .toString());
        }
    }

    @Override
    public void run() {
        logger.d("发送指令：" + "6501");
        // The numeric arguments 3, 2000, 3, 400 are the same across the fixed-command states.
        bluetoothHandler.sendObuCmd("80", "6501", 3, 2000, 3, 400);
    }
}
