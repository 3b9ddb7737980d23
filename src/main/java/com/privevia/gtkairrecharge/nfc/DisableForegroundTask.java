/*
 * Turns off foreground dispatch for the owner's activity; ForegroundNfcReader posts it to the UI
 * thread, which that adapter call requires.
 */
package com.privevia.gtkairrecharge.nfc;

class DisableForegroundTask implements Runnable
{
    final ForegroundNfcReader owner;
    DisableForegroundTask(ForegroundNfcReader owner)
    {
        this.owner = owner;
    }
    @Override
    public void run()
    {
        owner.adapter.disableForegroundDispatch(owner.activity);
    }
}
