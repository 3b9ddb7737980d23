/*
 * Reader for API levels above 19 that tries to keep the current card. ReaderModeRetryCallback
 * skips rediscoveries of the same tag, and restart reconnects a held card instead of cycling
 * reader mode. The enable and disable helpers run their tasks on a worker thread and join it, as
 * ReaderModeNfcReader does.
 */
package com.privevia.gtkairrecharge.nfc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.nfc.NfcAdapter;
import android.util.Log;

import com.privevia.card.CardCallback;

@SuppressLint("NewApi")
public class ReaderModeRetryNfcReader extends NfcReader
{
	private final int readerFlags = NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK
			| NfcAdapter.FLAG_READER_NFC_A;
	/**
	 * Passed to the task as the presence-check value.
	 */
	private int enableDelay = 8000;

	public ReaderModeRetryNfcReader(Activity context, CardCallback callback) {
		super(context, callback);
		readerCallback = new ReaderModeRetryCallback(this);
	}

	NfcAdapter.ReaderCallback readerCallback;

	private void enableReaderMode(int delay, int presence) {
		Thread t = new Thread(new EnableReaderModeRetryTask(this, presence, delay));

		try {
			t.start();
			t.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	private void disableReaderMode() {
		Thread t = new Thread(new DisableReaderModeTask(this));

		try {
			t.start();
			t.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void restart() {
		super.restart();
		Log.d("gtb", "restartNFC=" + (isoDep == null));
		try {
			// With no card held, reader mode is switched off, then on again after a 150 ms wait.
			if (isoDep == null) {
				disableReaderMode();
				enableReaderMode(150, enableDelay);
			} else {
				// With a card held, the link is closed and reopened; any failure drops the card so
				// the next tag is treated as new.
				isoDep.close();
				isoDep.connect();
			}

		} catch (Exception e) {
			isoDep = null;
		}

	}

	@Override
	public void enable() {
		super.enable();
		if (adapter != null) {// 进行nfc相关的控制
			try {
				enableReaderMode(0, enableDelay);
				enabled = adapter.isEnabled();
			} catch (Exception e) {
				enabled = false;
			}
		}
	}

	@Override
	public void disable() {
		super.disable();
		if (adapter != null) {
			disableReaderMode();
		}
	}
}
