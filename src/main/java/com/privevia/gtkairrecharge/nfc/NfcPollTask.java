/*
 * Reports card presence while an IsoDep stays connected: it calls onStatus(true) about every 100
 * ms, then onStatus(false) once when the connection drops. handleIsoDep starts one on its own
 * thread for each card it connects.
 */
package com.privevia.gtkairrecharge.nfc;

import android.nfc.tech.IsoDep;

class NfcPollTask implements Runnable
{
    final NfcReader owner;
    final IsoDep isoDep;

    NfcPollTask(NfcReader owner, IsoDep iso)
    {
        this.owner = owner;
        this.isoDep = iso;
    }

    @Override
    public void run()
    {
        while (isoDep.isConnected())
        {
            owner.callback.onStatus(true);
            try
            {
                Thread.sleep(100);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
        owner.callback.onStatus(false);
    }
}
