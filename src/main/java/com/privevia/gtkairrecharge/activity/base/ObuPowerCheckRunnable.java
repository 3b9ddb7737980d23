/*
 * Runs on a worker thread after an OBU connects. It sends a status and a query command, reads a
 * power value from the second reply, and posts the next UI step to the UI thread. The outcome is a
 * low-power dialog, a device-list selection update, a not-connected tip, or an exit dialog when
 * the reply count is not two. On a write-card screen, a card check comes before the list update.
 */
package com.privevia.gtkairrecharge.activity.base;

import android.bluetooth.BluetoothDevice;

import com.privevia.logging.ObuCommands;
import com.privevia.card.ConvertUtils;
import com.privevia.gtkairrecharge.activity.WriteCardActivity;
import com.privevia.gtkairrecharge.activity.WriteCardPayActivity;
import com.privevia.gtkairrecharge.app.GTKAirrechargeApp;

import java.util.ArrayList;
import java.util.List;

class ObuPowerCheckRunnable implements Runnable {
    /**
     * The posted UI runnables reach the activity and the device through these fields.
     */
    final ObuSeActivity activity;
    /** The Bluetooth device selected */
    final BluetoothDevice device;

    ObuPowerCheckRunnable(ObuSeActivity activity, BluetoothDevice device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public void run() {
        try {
            if (activity.obuReader != null) {
                // obu检测报文，返回obu的电量
                List<byte[]> checkCmds = new ArrayList<byte[]>();
                checkCmds.add(ObuCommands.buildStatusCommand());
                checkCmds.add(ObuCommands.buildQueryCommand());
                // This call waits for the OBU's replies, which come back in command order, so
                // index 1 holds the query reply.
                List<byte[]> checkResults = activity.obuReader.sendCommands("A1", checkCmds);
                if (checkResults != null && checkResults.size() > 0 && checkResults.size() == 2) {
                    // 解析obu返回状态报文
                    String checkContent = ConvertUtils.toHex(checkResults.get(1));
                    // The first two hex characters (one byte) are dropped and the rest is read as
                    // the power; for example, reply bytes 01 50 give "0150", then "50", then 80.
                    String obuPowerStr = checkContent.substring(2, checkContent.length());
                    int obuPower = 100;
                    if (obuPowerStr != null) {
                        obuPower = (int) ConvertUtils.hexToLong(obuPowerStr);
                    }
                    System.out.println("OBU电量 =" + obuPower);
                    // A value below 35 shows the low-power dialog; 80 would pass on to the screen
                    // check.
                    if (obuPowerStr != null && obuPower < 35) {
                        activity.runOnUiThread(new ShowLowPowerDialogRunnable(this));
                    } else {
                        if (GTKAirrechargeApp.getTopActivityName().endsWith(WriteCardActivity.class.getSimpleName()) ||
                                GTKAirrechargeApp.getTopActivityName().endsWith(WriteCardPayActivity.class.getSimpleName())) {
                            // 在圈存或圈存支付activity中检查卡片
                            boolean getCardInfo = activity.obuReader.checkCard(true);
                            if (getCardInfo) {
                                // Pause half a second after a card is found, before updating the
                                // list.
                                Thread.sleep(500L);
                                activity.runOnUiThread(new UpdateDeviceListAfterWriteRunnable(this));
                            } else {
                                activity.runOnUiThread(new ShowWriteObuNotConnectedRetryRunnable(this));
                            }
                        } else {
                            activity.runOnUiThread(new UpdateDeviceListRunnable(this));
                        }
                    }
                } else {
                    activity.runOnUiThread(new ShowLowPowerExitDialogRunnable(this));
                }
            } else {
                activity.runOnUiThread(new ShowWriteObuNotConnectedRunnable(this));
            }
        } catch (Exception e) {
            // Any failure disconnects the OBU and only closes the loading dialog; no tip is shown.
            activity.obuReader.disconnect();
            activity.runOnUiThread(new DismissObuLoadingRunnable(this));
            e.printStackTrace();
        }

    }

}
