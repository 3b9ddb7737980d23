/*
 * Lets the reader keep one card across repeated discoveries. A tag is passed on as new when no
 * card is held or when its id differs from the held card's id. A rediscovered held card is only
 * reconnected if needed, and a failed reconnect clears the card so the next discovery starts
 * afresh. A null tag while a card is held also takes the reconnect branch.
 */
package com.privevia.gtkairrecharge.nfc;

import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.util.Log;

import java.io.IOException;
import java.util.Arrays;

class ReaderModeRetryCallback implements NfcAdapter.ReaderCallback
{
    final ReaderModeRetryNfcReader owner;
    ReaderModeRetryCallback(ReaderModeRetryNfcReader owner)
    {
        this.owner =owner;
    }
    @Override
    public void onTagDiscovered(Tag tag)
    {
        if (tag != null)
        {
            Log.d("21" ,tag.getId() + "");

        }
        if (owner.isoDep == null
                || (tag != null && !Arrays.equals(tag.getId(), owner.isoDep.getTag().getId())))
            owner.onTagDiscovered(tag, owner.readerActive);
        else if (!owner.isoDep.isConnected())
        {
            try
            {
                owner.isoDep.connect();
            }
            catch (IOException e)
            {
                owner.isoDep = null;
            }
        }

    }
}
