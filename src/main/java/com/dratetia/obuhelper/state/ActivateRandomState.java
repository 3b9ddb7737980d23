/*
 * Sends a fixed command on channel a4 and hands the raw reply text to the activation callback. The
 * constructor registers the state with the shared handler as both receiver and callback. run sends
 * the command, and onReceiveObuCmd completes the step only when the reply arrives on channel b4.
 */
package com.dratetia.obuhelper.state;

import b.b.a.a.a_2;

import com.dratetia.newbluetoothapi.BluetoothObuHandler;

public class ActivateRandomState extends ObuActivateState{
    final String TAG = "ActivateRandomState";

    private BluetoothObuHandler bluetoothHandler = BluetoothObuHandler.getInstance();
    private a_2 logger = a_2.g(TAG);

    public ActivateRandomState(ActivateCallback callback) {
        super(callback);

        bluetoothHandler.setGloableReceiver(this);
        bluetoothHandler.setmCallback(this);
    }

    @Override
    public void onReceiveObuCmd(String channel, String command) {
        logger.a(
                new StringBuilder().append("channel:").append(channel)
                .append(", command:").append(command)
                .toString());

        // A b4 reply while callback is null also falls to the else branch, where it is only
        // logged.
        if((channel.equals("b4")) && callback!=null) {
            callback.onComplete(command);
        }else {
            logger.f(
                    new StringBuilder().append("收到意料之外的消息   channel:").append(channel)
                    .append(", command:").append(command)
                    .toString());
        }
    }

    @Override
    public void run() {
        logger.d("发送指令：" + "01050084000004");
        bluetoothHandler.sendObuCmd("a4","01050084000004", 3, 2000, 3, 400);
    }
}
