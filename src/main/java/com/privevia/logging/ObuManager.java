/*
 * Drives a Bluetooth OBU reader through the handler singleton, turning its asynchronous replies
 * into blocking calls. sendCommands creates a latch per command, schedules a timeout task and
 * waits; onReceiveObuCmd stores the reply and, while sending is set, opens the latch, whereas
 * CommandTimeoutTask opens it after setting waitState to 0. runCommands sends batches of card
 * commands on top of this, checks each reply and reports failures to the BluetoothListener. The
 * handler's connection and scan callbacks update the device field, which runCommands requires to
 * be non-null.
 */
package com.privevia.logging;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.dratetia.common.util.Utils;
import com.dratetia.newbluetoothapi.BluetoothObuCallback;
import com.dratetia.newbluetoothapi.BluetoothObuHandler;
import com.privevia.card.ConvertUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

public class ObuManager implements BluetoothObuCallback {
    private BluetoothDevice device;
    private BluetoothListener listener;

    /**
     * Set only for the duration of sendCommands; replies arriving while it is false are stored in
     * response but release no latch.
     */
    private boolean sending;

    /**
     * Timer and its single pending task; startTimeout creates them lazily and cancelTimeout
     * discards both, so each command gets a fresh timer.
     */
    private Timer timer;
    private TimerTask timeoutTask;
    /**
     * Latch for the command in flight, replaced per command; package-private so CommandTimeoutTask
     * can release it.
     */
    CountDownLatch latch;
    /**
     * 1 while a command waits and 0 once the timeout task fires; sendCommands reads 0 after the
     * latch opens as a timeout.
     */
    int waitState;
    /**
     * Last reply bytes, written by onReceiveObuCmd and onResponse and read by sendCommands after
     * the latch opens.
     */
    private byte[] response;
    /**
     * True from restartScan until the next onConnect; while true, onDisconnect reports no error to
     * the listener.
     */
    private boolean rescanning;
    /** Whether the reader is in use, and its working mode (0 idle); reset after a crash. */
    private boolean active;
    private int mode;

    /**
     * Registers this object as the handler's callback and sets a 300 delay between sends;
     * onConnect and onScanSuccess use the listener without a null check.
     */
    public ObuManager(Context context, BluetoothListener listener) {
        BluetoothObuHandler.getInstance().initializeObu(context, this);
        BluetoothObuHandler.getInstance().setSendCmdDelay(300);
        this.listener = listener;
    }

    /**
     * Needs both a device recorded by connect and the handler reporting a live link.
     */
    public boolean isConnected() {
        return device != null && BluetoothObuHandler.getInstance().isObuConnected();
    }

    public BluetoothDevice getConnectedDevice() {
        if (device != null && BluetoothObuHandler.getInstance().isObuConnected()) {
            return device;
        }
        return null;
    }

    /**
     * The device is cleared first, so isConnected is false even if stopping the scan or link
     * throws; exceptions are only printed.
     */
    public void disconnect() {
        try {
            device = null;
            BluetoothObuHandler.getInstance().stopScan();
            BluetoothObuHandler.getInstance().disconnectObu();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-registers the callback and starts a scan with a 30000 timeout argument; rescanning stays
     * set until onConnect.
     */
    public void restartScan(Context context) {
        try {
            device = null;
            rescanning = true;
            BluetoothObuHandler.getInstance().stopScan();
            BluetoothObuHandler.getInstance().initializeObu(context, this);
            BluetoothObuHandler.getInstance().startScan( 30000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * The device is recorded only when the handler accepts the connect request.
     */
    public boolean connect(BluetoothDevice device) {
        if (BluetoothObuHandler.getInstance().connectToObu(device, 30000)) {
            this.device = device;
            return true;
        }
        return false;
    }

    /**
     * Sends each command as an A3 frame and stores its reply payload in it. A null device or list
     * returns null without notifying the listener; the first failed command stops the batch, goes
     * to listener.onError with the operation type, and makes the method return null. On success
     * the same list comes back with responses filled in.
     */
    public List<SeComValue> runCommands(int operationType, List<SeComValue> commands) {
        if (device == null || commands == null) {
            return null;
        }

        try {
            // Types 6, 8 and 10 first send the value frame with 60; a failure there is swallowed
            // inside sendInitCommand and the batch continues.
            if (operationType == 6
                    || operationType == 8
                    || operationType == 10) {
                sendInitCommand(60);
            }

            List<byte[]> responses = new ArrayList<>();
            for (int i = 0; i < commands.size(); i++) {
                SeComValue val = commands.get(i);
                Log.e("pbocCmd", "指令" + i + "=" + ConvertUtils.toHex(val.getData()));

                // 发送自定义指令
                String errorMsg = "执行失败";
                if (val != null && val.getData() != null) {
                    List<byte[]> cmdList = new ArrayList<>();
                    cmdList.add(val.getData());

                    List<byte[]> resultList = null;
                    try {
                        resultList = sendCommands(ObuCommands.CMD_WRAPPED, cmdList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // A reply counts only if exactly one frame came back and its first byte is
                        // 0x00; the first three bytes (six hex digits) are dropped, so reply 00 01
                        // 02 90 00 stores 90 00 as the response.
                        if (resultList != null && resultList.size() == 1) {
                            String hex = ConvertUtils.toHex(resultList.get(0));
                            byte[] result = resultList.get(0);

                            if (result[0] == 0x00 && hex.length() >= 6) {
                                String data = hex.substring(6, hex.length());
                                val.setResponse(ConvertUtils.hexToBytes(data));
                                // The step passes when the full reply ends in 90 00 or the command
                                // has ok set, so ok lets a command accept any status.
                                if (isSuccessResponse(resultList.get(0)) || val.isOk()) {

                                } else {
                                    throw new Exception(data);
                                }
                            } else {
                                throw new Exception(hex);
                            }
                        } else {
                            throw new Exception(errorMsg);
                        }
                    } catch (Exception e) {
                        // Any failure while checking the reply is rethrown with the generic
                        // message, which is what the listener receives.
                        throw new Exception(errorMsg);
                    }
                } else {
                    throw new Exception(errorMsg);
                }
            }

            // Operation types 3 and 4 send follow-up OBU commands in the background
            if (operationType == 4 || operationType == 3) {
                // The follow-up runs on its own thread and is not awaited; its sends go through
                // the synchronized sendCommands, so they queue behind any other batch.
                new Thread(new ObuStartupTask(this)).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(operationType, e);
            return null;
        }

        return commands;
    }

    /**
     * Sends commands one at a time, blocking up to 5000 ms on each reply; synchronized so one
     * batch at a time uses the shared latch, waitState and response fields. A3 wraps the bytes, A7
     * sends them as they are, and any other type, null and A1 included, goes through
     * sendRawCommand. Returns replies in order, or throws on a send failure, a timeout or a
     * non-zero A7 status.
     */
    public synchronized List<byte[]> sendCommands(String commandType, List<byte[]> commands) throws Exception {
        sending = true;
        List<byte[]> results = new ArrayList<>();

        for (int i = 0; i < commands.size(); i++) {
            // Latch and waitState are reset before the timer is scheduled and the frame sent, so
            // an early reply or timeout finds them ready.
            latch = new CountDownLatch(1);
            waitState = 1;
            startTimeout();

            synchronized (latch) {
                try {
                    if (commandType != null && commandType.equals(ObuCommands.CMD_WRAPPED)) {
                        sendA3Command(commands.get(i));
                    } else if (commandType != null && commandType.equals(ObuCommands.CMD_STATUS)) {
                        sendA7Command(commands.get(i));
                    } else {
                        sendRawCommand(commands.get(i));
                    }
                } catch (Exception e) {
                    cancelTimeout();
                    throw e;
                }
            }

            try {
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            cancelTimeout();

            // waitState still 1 means onResponse opened the latch; 0 means the timeout task did.
            // For A7 the fourth reply byte must be 0x00.
            if (waitState != 0) {
                if (commandType != null && commandType.equals(ObuCommands.CMD_STATUS)) {
                    if (response[3] != 0x00) {
                        throw new Exception("指令执行失败");
                    }
                }
                results.add(response);
                Thread.sleep(300);
            } else {
                // On timeout the device is cleared, so isConnected turns false and runCommands
                // returns null until connect succeeds again.
                sending = false;
                device = null;
                throw new Exception("timeout,command=" + Utils.bytesToHexString(commands.get(i)));
            }
        }

        sending = false;
        return results;
    }

    /**
     * Schedules the 5000 ms timeout only if none is pending; cancelTimeout after each command
     * clears timeoutTask so the next command gets its own.
     */
    private void startTimeout() {
        if (timer == null) {
            timer = new Timer();
        }
        if (timeoutTask == null) {
            timeoutTask = new CommandTimeoutTask(this);
            timer.schedule(timeoutTask, 5000L);
        }
    }

    /**
     * Timer.cancel ends the timer thread and drops its task, so both fields are nulled for
     * startTimeout to recreate.
     */
    private void cancelTimeout() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        timeoutTask = null;
    }

    /**
     * Wraps data with ObuCommands.wrapCommand and sends it under the A3 header after logging the
     * hex; any failure becomes a generic exception that sendCommands rethrows after cancelling the
     * timeout.
     */
    private void sendA3Command(byte[] data) throws Exception {
        try {
            String cmd = ConvertUtils.toHex(ObuCommands.wrapCommand(data));
            FileLogger.getInstance().writeLogAsync("发送给OBU指令=" + cmd);
            Log.e("发送给OBU指令=", cmd);
            BluetoothObuHandler.getInstance().sendObuCmd(ObuCommands.CMD_WRAPPED, cmd);
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("指令执行失败");
        }
    }

    private void sendA7Command(byte[] data) throws Exception {
        try {
            String cmd = ConvertUtils.toHex(data);
            FileLogger.getInstance().writeLogAsync("发送给OBU指令=" + cmd);
            Log.e("runSeModel", cmd);
            BluetoothObuHandler.getInstance().sendObuCmd(ObuCommands.CMD_STATUS, cmd);
        } catch (Exception e) {
            throw new Exception("指令执行失败");
        }
    }

    /**
     * Treats data as a full frame: hex digits 6-7 (the fourth byte) become the header and digits
     * from 8 up to the last byte the payload, so the last byte is not sent. E.g. AA BB CC DD EE FF
     * 11 sends header "DD" with payload "EEFF"; frames under five bytes make substring throw,
     * reported as the generic failure.
     */
    private void sendRawCommand(byte[] data) throws Exception {
        try {
            String cmd = ConvertUtils.toHex(data);
            FileLogger.getInstance().writeLogAsync("发送给OBU指令=" + cmd.substring(8, cmd.length() - 2));
            Log.e("发送给OBU指令=", cmd.substring(8, cmd.length() - 2) + "," + cmd.substring(6, 8));
            BluetoothObuHandler.getInstance().sendObuCmd(cmd.substring(6, 8), cmd.substring(8, cmd.length() - 2));
        } catch (Exception e) {
            throw new Exception("指令执行失败");
        }
    }

    @Override
    public void onConnect() {
        Log.e("onConnect", "连接成功");
        rescanning = false;
        BluetoothObuHandler.getInstance().setReCount(0);
        listener.onDisconnected(device);
        listener.onDeviceFound(device);
    }

    @Override
    public void onConnectTimeout() {
        Log.e("ObuManager", "onConnectTimeout");
        device = null;
        if (listener != null) {
            listener.onError(0, new Exception("连接超时"));
        }
    }

    @Override
    public void onDisconnect() {
        Log.e("ObuManager", "onDisconnect");
        device = null;
        if (!rescanning) {
            listener.onError(0, new Exception("断开连接"));
        }
    }

    @Override
    public void onScanSuccess(BluetoothDevice device) {
        listener.onConnected(device);
    }

    @Override
    public void onScanTimeout() {
        if (listener != null) {
            listener.onError(12, new Exception("扫描超时"));
        }
    }

    @Override
    public void onSendTimeout(String command, String data) {
        Log.d("onSendTimeout", "[" + command + "]" + data);
    }

    @Override
    public void onError(String command, String errorMsg) {
        if (command.contains("连接失败") && listener != null) {
            listener.onError(0, new Exception("连接失败"));
        }
        Log.e("onError", "[" + command + "]" + errorMsg);
    }

    /**
     * Stores the reply and opens the latch only if it is still pending.
     */
    private void onResponse(byte[] data) {
        response = data;
        if (latch != null && latch.getCount() == 1) {
            latch.countDown();
        }
    }

    /**
     * Sends the card frame through the raw path (null type) and returns true only when the single
     * reply is exactly 75 00; errors and timeouts give false.
     */
    public boolean checkCard(boolean isContact) {
        try {
            List<byte[]> commands = new ArrayList<>();
            commands.add(ObuCommands.buildCardCommand(isContact));

            List<byte[]> responses = sendCommands(null, commands);
            if (responses != null && responses.size() == 1) {
                return ConvertUtils.toHex(responses.get(0)).equals("7500");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * CMD_INIT matches neither A3 nor A7, so the frame takes the raw path; errors, timeouts
     * included, are only printed, so callers carry on either way.
     */
    public void sendInitCommand(int delay) {
        try {
            FileLogger.getInstance().writeLogAsync("发送给OBU指令=" + ConvertUtils.toHex(ObuCommands.buildCommandWithValue(delay)));
            List<byte[]> commands = new ArrayList<>();
            commands.add(ObuCommands.buildCommandWithValue(delay));
            sendCommands(ObuCommands.CMD_INIT, commands);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the last two bytes are 90 00; a reply shorter than two bytes gives a negative
     * index and throws.
     */
    public boolean isSuccessResponse(byte[] response) {
        return response != null
                && response[response.length - 2] == (byte) 0x90
                && response[response.length - 1] == (byte) 0x00;
    }

    @Override
    public void onReceiveObuCmd(String header, String data) {
        System.out.println("obu返回：" + header + "," + data);
        FileLogger.getInstance().writeLogAsync("oub返回指令结果=" + data);
        response = ConvertUtils.hexToBytes(data);
        if (sending) {
            onResponse(ConvertUtils.hexToBytes(data));
        }
    }

    /** 放弃当前的扫描和连接 */
    public void cancel() {
        disconnect();
    }

    /** 重新初始化：清除卡类型并断开 */
    public void reset() {
        cardType = 0;
        disconnect();
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    /** 标记链路状态；false 时同时清除已连接的设备 */
    public void setConnected(boolean connected) {
        // Passing true sets no device, so isConnected stays false until connect records one.
        if (!connected) {
            device = null;
        }
        BluetoothObuHandler.getInstance().setmIsConnect(connected);
    }

    private int cardType;
}
