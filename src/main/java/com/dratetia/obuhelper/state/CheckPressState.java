/*
 * Sends the fixed command 0200 on channel d2 and completes the activation callback with the reply
 * text received on channel c2. Registration with the shared handler happens in the constructor, so
 * the state is wired up before run sends.
 */
package com.dratetia.obuhelper.state;

import b.b.a.a.a_2;

import com.dratetia.newbluetoothapi.BluetoothObuHandler;

public class CheckPressState extends ObuActivateState{

    final String TAG = "CheckPressState";

    private BluetoothObuHandler bluetoothHandler = BluetoothObuHandler.getInstance();
    private a_2 logger = a_2.g(TAG);

    public CheckPressState(ActivateCallback callback) {
        super(callback);

        bluetoothHandler.setGloableReceiver(this);
        bluetoothHandler.setmCallback(this);
    }

    @Override
    public void onReceiveObuCmd(String channel, String command) {
        logger.d(new StringBuilder().append("channel:").append(channel).append(", command:").append(command).toString());

        // Other channels, or any reply while callback is null, are only logged, and the step stays
        // open.
        if ((channel.equals("c2")) && callback!=null) {
            callback.onComplete(command);
            return;
        }else {
            logger.f(new StringBuilder().append("收到意料之外的消息   channel:").append(channel).append(", command:").append(command).toString());
        }
    }

    @Override
    public void run() {
        logger.d("发送指令：" + "0200");
        bluetoothHandler.sendObuCmd("d2", "0200", 3, 2000, 3, 400);
    }
}
