/*
 * Sends the fixed payload 00 on channel d1 and completes the activation callback with null once a
 * reply arrives on channel c1, so the caller learns only that the unit answered, not what it said.
 */
package com.dratetia.obuhelper.state;

import b.b.a.a.a_2;

import com.dratetia.newbluetoothapi.BluetoothObuHandler;

public class DoSleepState extends ObuActivateState{

    final String TAG = "DoSleepState";

    private BluetoothObuHandler bluetoothHandler = BluetoothObuHandler.getInstance();
    private a_2 logger = a_2.g(TAG);

    public DoSleepState(ActivateCallback callback) {
        super(callback);

        bluetoothHandler.setGloableReceiver(this);
        bluetoothHandler.setmCallback(this);
    }

    @Override
    public void onReceiveObuCmd(String channel, String command) {
        logger.d(new StringBuilder().append("channel:").append(channel).append(", command:").append(command).toString());

        // DontSleepState uses the same d1/c1 pair with payload 1e, so the two differ only in what
        // run sends.
        if ((channel.equals("c1")) && callback!=null) {
            callback.onComplete(null);
            return;
        }else {
            logger.f(new StringBuilder().append("收到意料之外的消息   channel:").append(channel)
                    .append(", command:").append(command)
                    .toString());
        }
    }

    @Override
    public void run() {
        logger.d("发送指令：" + "00");
        bluetoothHandler.sendObuCmd("d1", "00", 3, 2000, 3, 400);
    }
}
