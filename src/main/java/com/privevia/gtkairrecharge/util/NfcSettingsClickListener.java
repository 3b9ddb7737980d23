/*
 * Dialog click handler that opens the NFC settings screen on a device with NFC hardware and the
 * general settings screen otherwise, starting it from the context given at construction.
 */
package com.privevia.gtkairrecharge.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

final class NfcSettingsClickListener implements DialogInterface.OnClickListener {
    final Context context;

    NfcSettingsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Any failure to start the settings activity is caught and ignored, so the click then does
        // nothing.
        try{
            PackageManager pm = context.getPackageManager();
            boolean flag = pm.hasSystemFeature(PackageManager.FEATURE_NFC);
            Intent nfc = null;
            if (flag) {
                nfc = new Intent(Settings.ACTION_NFC_SETTINGS);
            } else {
                nfc = new Intent(Settings.ACTION_SETTINGS);
            }
            context.startActivity(nfc);
        } catch(Exception ex) {
        }
    }
}
