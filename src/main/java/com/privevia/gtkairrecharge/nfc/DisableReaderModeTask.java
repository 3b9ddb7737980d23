/*
 * Switches reader mode off for a reader's activity on API 19 and above, when an adapter is
 * present. readerActive is cleared first, so tags reported after this point are stored but not
 * read.
 */
package com.privevia.gtkairrecharge.nfc;

class DisableReaderModeTask implements Runnable
{
    final NfcReader owner;
    DisableReaderModeTask(NfcReader owner)
    {
        this.owner = owner;
    }
    @Override
    public void run()
    {
        if(owner.sdkVersion>=19)
        {
            if (owner.adapter != null)
            {
                owner.readerActive = false;
                owner.adapter.disableReaderMode(owner.activity);
            }
        }


    }
}
