/*
 * Forwards every tag the platform reports, null included, to the owning ReaderModeNfcReader. It
 * passes readerActive as readIso, so tags found after disable are stored but not read.
 */
package com.privevia.gtkairrecharge.nfc;

import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.util.Log;

class ReaderModeCallback implements NfcAdapter.ReaderCallback
{
    final ReaderModeNfcReader owner;

    ReaderModeCallback(ReaderModeNfcReader owner)
    {
        this.owner = owner;
    }

    @Override
    public void onTagDiscovered(Tag tag)
    {
        if (tag != null)
        {
            Log.d("H" ,tag.getId() + "");
        }
        owner.onTagDiscovered(tag, owner.readerActive);

    }
}
