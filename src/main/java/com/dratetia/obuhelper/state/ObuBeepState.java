/*
 * Sends the fixed payload 000100 on channel a1 and completes the activation callback with null
 * when a reply arrives on channel b1, so only the fact of an answer is passed on.
 */
package com.dratetia.obuhelper.state;

import b.b.a.a.a_2;

import com.dratetia.newbluetoothapi.BluetoothObuHandler;

public class ObuBeepState extends ObuActivateState{

    final String TAG = "ObuBeepState";

    private BluetoothObuHandler bluetoothHandler = BluetoothObuHandler.getInstance();
    private a_2 logger = a_2.g(TAG);

    public ObuBeepState(ActivateCallback callback) {
        super(callback);
        // Registration happens in the constructor, before run sends on a1.
        bluetoothHandler.setGloableReceiver(this);
        bluetoothHandler.setmCallback(this);
    }

    @Override
    public void onReceiveObuCmd(String channel, String command) {
        logger.d(new StringBuilder().append("channel:").append(channel).append(", command:").append(command).toString());

        // Unlike the other states, the log line for a stray message here carries a bracketed class
        // prefix.
        if ((channel.equals("b1")) && callback!=null) {
            callback.onComplete(null);
            return;
        }else {
            logger.f(new StringBuilder().append("[obuBeepState]收到意料之外的消息   channel:").append(channel)
                    .append(", command:").append(command)
                    .toString());
        }
    }

    @Override
    public void run() {
        logger.d("发送指令:" + "000100");
        bluetoothHandler.sendObuCmd("a1", "000100", 3, 2000, 3, 400);
    }
}
