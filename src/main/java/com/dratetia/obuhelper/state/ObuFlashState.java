/*
 * Sends a flash command built from a count and a type on channel d4 and completes the activation
 * callback with the reply text that comes back on c4. Both values are stored at construction and
 * are used only when run encodes the command.
 */
package com.dratetia.obuhelper.state;

import b.b.a.a.a_2;

import com.dratetia.common.util.Utils;
import com.dratetia.newbluetoothapi.BluetoothObuHandler;
import com.dratetia.obuhelper.constant.CommandNew;

public class ObuFlashState extends ObuActivateState{
    final String TAG = "ObuFlashState";

    private BluetoothObuHandler bluetoothHandler = BluetoothObuHandler.getInstance();
    private a_2 logger = a_2.g(TAG);
    private int type;
    private int flashNumber;

    public ObuFlashState(int flashNumber,int type,ActivateCallback callback) {
        super(callback);
        this.type = type;
        this.flashNumber =flashNumber;

        bluetoothHandler.setGloableReceiver(this);
        bluetoothHandler.setmCallback(this);
    }

    @Override
    public void onReceiveObuCmd(String channel, String command) {
        logger.d(new StringBuilder().append("channel:").append(channel)
                .append(", command:").append(command).toString());

        if ((channel.equals("c4")) && callback!=null) {
            callback.onComplete(command);
            return;
        }else {
            logger.f(new StringBuilder().append("收到意料之外的消息   channel:")
                    .append(channel)
                    .append(", command:")
                    .append(command).toString());
        }
    }

    @Override
    public void run() {
        logger.d("发送指令");
        // CommandNew.getFlashNum builds the bytes, which are hex-encoded before sending. The
        // numeric arguments here are 0, 20000, 0, 2000 instead of the 3, 2000, 3, 400 that the
        // fixed-command states pass.
        bluetoothHandler.sendObuCmd("d4", Utils.bytesToHexString(CommandNew.getFlashNum(this.flashNumber,this.type)), 0, 20000, 0, 2000);
    }
}
