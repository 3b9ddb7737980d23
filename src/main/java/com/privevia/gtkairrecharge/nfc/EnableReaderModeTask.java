/*
 * Does the same for a ReaderModeNfcReader. On API 19 and above it builds the presence-check
 * option, waits delay milliseconds when that is positive, enables NFC-A reader mode through the
 * owner's callback and sets readerActive. The owner passes 10000000 as the presence value, with a
 * delay of 0 on enable or 150 on restart.
 */
package com.privevia.gtkairrecharge.nfc;

import android.nfc.NfcAdapter;
import android.os.Bundle;

class EnableReaderModeTask implements Runnable
{
    final ReaderModeNfcReader owner;
    final int presence;
    final int delay;
    EnableReaderModeTask(ReaderModeNfcReader owner, int presence, int delay)
    {
        this.owner = owner;
        this.presence = presence;
        this.delay = delay;
    }
    @Override
    public void run()
    {
        if(owner.sdkVersion>=19)
        {
            Bundle options = new Bundle();
            // 设置延时时间
            if (presence > 0)// 传递出有效时间
            {
                options.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, presence);
            }
            if (owner.adapter != null)
            {
                // Sleeps on the worker thread that the owner joins, so the owner's caller waits as
                // well.
                if(delay>0) {
                    // 延时启动
                    try {
                        Thread.sleep(delay);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                owner.adapter.enableReaderMode(owner.activity, owner.readerCallback,
                        NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK
                                | NfcAdapter.FLAG_READER_NFC_A, options);
                // Set only after enableReaderMode returns, so with no adapter the flag keeps its
                // earlier value.
                owner.readerActive = true;
            }
        }

    }

}
