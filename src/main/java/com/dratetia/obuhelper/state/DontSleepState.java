/*
 * Sends payload 1e on channel d1 and signals completion with null when a reply comes back on c1.
 * The reply text is logged but not passed on.
 */
package com.dratetia.obuhelper.state;

import b.b.a.a.a_2;

import com.dratetia.newbluetoothapi.BluetoothObuHandler;

public class DontSleepState extends ObuActivateState{

    final String TAG = "DontSleepState";

    private BluetoothObuHandler bluetoothHandler = BluetoothObuHandler.getInstance();
    private a_2 logger = a_2.g(TAG);

    public DontSleepState(ActivateCallback callback) {
        super(callback);

        bluetoothHandler.setGloableReceiver(this);
        bluetoothHandler.setmCallback(this);
    }

    @Override
    public void onReceiveObuCmd(String channel, String command) {
        logger.d(new StringBuilder().append("channel:").append(channel).append(", command:").append(command).toString());

        // With a null callback, even a c1 reply takes the else branch, so it is logged as
        // unexpected and nothing completes.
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
        logger.d("发送指令:" + "1e");
        // Uses the same numeric arguments as the other fixed-command states.
        bluetoothHandler.sendObuCmd("d1", "1e", 3, 2000, 3, 400);
    }
}
