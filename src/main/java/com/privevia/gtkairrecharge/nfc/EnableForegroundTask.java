/*
 * Below API 19, turns on foreground dispatch so that tag intents reach the owner's activity while
 * it is in front. It builds a new filter array on each run, keeps it on the owner and reuses the
 * owner's pendingIntent. On API 19 and above it does nothing.
 */
package com.privevia.gtkairrecharge.nfc;

import android.content.IntentFilter;
import android.nfc.NfcAdapter;

class EnableForegroundTask implements Runnable
{
    final ForegroundNfcReader owner;
    EnableForegroundTask(ForegroundNfcReader owner)
    {
        this.owner = owner;
    }
    @Override
    public void run()
    {
        if (owner.sdkVersion < 19)
        {
            // Intent filters for tech, NDEF and tag discovery
            owner.filters =
                    new IntentFilter[]
                            {
                                    new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED),
                                    new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED),
                                    new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED) };
            owner.adapter.enableForegroundDispatch(owner.activity, owner.pendingIntent, owner.filters, null);
        }
    }
}
