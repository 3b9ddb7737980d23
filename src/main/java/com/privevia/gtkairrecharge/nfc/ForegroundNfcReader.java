/*
 * Reader for devices below API 19. enable posts EnableForegroundTask to the UI thread and disable
 * posts DisableForegroundTask. Tags arrive as intents, which the activity must forward to
 * onNewIntent, and a discovered tag goes to onTagDiscovered with reading turned on.
 */
package com.privevia.gtkairrecharge.nfc;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.util.Log;

import com.privevia.card.CardCallback;

public class ForegroundNfcReader extends NfcReader {
	public ForegroundNfcReader(Activity context,CardCallback callback) {
		super(context,callback);
	}
	@Override
	public void restart()
	{
		Log.d("SCardReader", "restartNFC");
		super.restart();
		// Disable and enable each post their own task, so the restart finishes on the UI thread
		// after this method returns.
		disable();
		enable();
	}

	@Override
	public void enable() {
		super.enable();
		// enabled reflects the adapter setting at call time, which may be before the posted task
		// has run.
		if (adapter != null && activity != null) {// 进行nfc相关的控制
			 try {
	                activity.runOnUiThread(new EnableForegroundTask(this));
	                enabled = adapter.isEnabled();

	            } catch (Exception e) {
	                e.printStackTrace();
	                enabled = false;
	            }
		}
	}

	public void onNewIntent(Intent intent) {
	    	// Only tag-discovered intents are handled here; other actions are ignored.
	    	if(NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())){ 
	    		Tag tag =intent.getParcelableExtra(NfcAdapter.EXTRA_TAG); 
	    		Log.i("test", "tag:"+tag.toString());
                onTagDiscovered(tag,true);
	    	}
		}

	@Override
	public void disable() {
		if (adapter != null && activity != null) {
			// On API 19 and above nothing is done, matching enable, whose task does nothing there
			// either.
			if (sdkVersion < 19) {
				activity.runOnUiThread(new DisableForegroundTask(this));
			}
		}
	}
}
