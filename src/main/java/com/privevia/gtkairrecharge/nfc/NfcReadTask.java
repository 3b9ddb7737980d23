/*
 * Runs handleIsoDep off the discovering thread when readIso is set, and does nothing otherwise.
 * Any exception it throws goes to the callback as error code 1, while handleIsoDep itself reports
 * a failed connect as code 0.
 */
package com.privevia.gtkairrecharge.nfc;

import android.nfc.tech.IsoDep;

class NfcReadTask implements Runnable
{
    final NfcReader owner;
    final boolean readIso;
    final IsoDep isoDep;
    NfcReadTask(NfcReader owner, boolean readIso, IsoDep iso)
    {
        this.owner = owner;
        this.readIso = readIso;
        this.isoDep = iso;
    }
    @Override
    public void run()
    {
        try
        {
            if(readIso)
                owner.handleIsoDep(isoDep);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            owner.callback.onError(1, e);
        }
    }
}
