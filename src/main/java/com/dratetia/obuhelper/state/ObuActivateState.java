/*
 * Base for the activation steps. It implements both handler interfaces and reports each step's
 * outcome through ActivateCallback. Subclasses supply run, which sends their request, and
 * onReceiveObuCmd, which decides when a reply finishes the step. Raw received bytes are not
 * handled here; they are forwarded to whatever receiver StateControler holds. Disconnect and error
 * reports are posted to the BluetoothStateManager handler, while scan, connect and send timeouts
 * call the callback directly on whatever thread invokes them.
 */
package com.dratetia.obuhelper.state;

import android.bluetooth.BluetoothDevice;

import b.b.a.a.a_2;

import com.dratetia.bluetoothstatusapi.controller.BluetoothStateManager;
import com.dratetia.common.util.Utils;
import com.dratetia.newbluetoothapi.BluetoothObuCallback;
import com.dratetia.newbluetoothapi.Receiver;

public abstract class ObuActivateState implements BluetoothObuCallback, Receiver {
    final String TAG = "ObuActivateState";
    private a_2 logger = a_2.g(TAG);

    protected ActivateCallback callback;

    public ObuActivateState(ActivateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConnect() {

    }

    @Override
    public void onConnectTimeout() {
        if (callback!=null){
            callback.onError("连接蓝牙超时");
        }
    }

    @Override
    public void onDisconnect() {
        if (callback!=null){
            // callback is checked before posting but read again inside the Runnable, so it must
            // still be set when the posted task runs.
            BluetoothStateManager.instance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onError("蓝牙连接断开");
                }
            });
        }
    }

    @Override
    public void onError(String tag, final String msg) {
        logger.b(new StringBuilder().append("tag:").append(tag)
                .append(", msg:").append(msg).toString());
        if (callback!=null){
            //处理蓝牙错误
            BluetoothStateManager.instance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(msg);
                }
            });
        }
    }

    @Override
    public boolean onRecv(final String channel, byte[] bytes) {
        logger.d(new StringBuilder().append(channel).append(Utils.bytesToHexString(bytes)).toString());

        // With no receiver set in StateControler, the bytes are only logged and false is returned.
        if(StateControler.getInstance().getGloableReceiver() != null) {
            return StateControler.getInstance().getGloableReceiver().onRecv(channel, bytes);
        }else {
            return false;
        }
    }

    @Override
    public abstract void onReceiveObuCmd(String channel, String command);

    @Override
    public void onScanSuccess(BluetoothDevice bleDevice) {

    }

    @Override
    public void onScanTimeout() {
        if (callback!=null){
            callback.onError("未找到相关设备");
        }
    }

    @Override
    public void onSendTimeout(String channel, String command) {
        if (callback!=null){
            callback.onError("发送指令超时");
        }
    }

    public abstract void run();

    public interface ActivateCallback {
        void onComplete(Object object);

        void onError(String errormsg);
    }
}
