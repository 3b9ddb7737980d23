/*
 * Reader for API 19. enable and disable run EnableReaderModeTask and DisableReaderModeTask on a
 * worker thread and join it, so each call returns only after the platform call and any wait have
 * finished. Tags reach onTagDiscovered through ReaderModeCallback. restart switches reader mode
 * off, then back on after a 150 ms wait.
 */
package com.privevia.gtkairrecharge.nfc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.nfc.NfcAdapter;

import com.privevia.card.CardCallback;

@SuppressLint("NewApi")
public class ReaderModeNfcReader extends NfcReader
{
    private final int readerFlags =
            NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS|
                    NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK|
                    NfcAdapter.FLAG_READER_NFC_A;
    /**
     * Passed to the task as the presence-check value, not as the start delay; enable and restart
     * both use it.
     */
    private int enableDelay = 10000000;

    public ReaderModeNfcReader(Activity context, CardCallback callback)
    {
        super(context, callback);
        readerCallback = new ReaderModeCallback(this);
    }

    /**
     * Package-visible so that EnableReaderModeTask can hand it to the adapter; it is set in the
     * constructor after super returns.
     */
    NfcAdapter.ReaderCallback readerCallback;

    /**
     * The parameters are delay, then presence; callers pass 0 or 150 and then enableDelay.
     */
    private void enableReaderMode(int delay, int presence)
    {
        Thread t = new Thread(new EnableReaderModeTask( this,  presence,  delay));
        try
        {
            t.start();
            // Joining makes the wait and the adapter call synchronous for the caller.
            t.join();
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
    }
    private void disableReaderMode()
    {
        Thread t = new Thread(new DisableReaderModeTask(this));
        try
        {
            t.start();
            t.join();
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void restart()
    {
        super.restart();
        disableReaderMode();
        // Uses a 150 ms start delay, with enableDelay as the presence value.
        enableReaderMode(150, enableDelay);

    }

    @Override
    public void enable()
    {
        super.enable();
        if (adapter != null)
        {// 进行nfc相关的控制
            try
            {
                enableReaderMode(0, enableDelay);
                // Read after reader mode is on; an exception marks the reader as disabled.
                enabled = adapter.isEnabled();
            }
            catch (Exception e)
            {
                enabled = false;

            }
        }
    }

    @Override
    public void disable()
    {
        super.disable();
        if (adapter != null)
        {
            disableReaderMode();
        }
    }
}
