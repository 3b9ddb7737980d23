/*
 * Picks a reader by API level: the retrying reader-mode reader above 19, the plain reader-mode
 * reader at exactly 19, and foreground dispatch below 19. For example, API 21 gets a
 * ReaderModeRetryNfcReader. The context must be an Activity, since it is cast without a check.
 */
package com.privevia.gtkairrecharge.nfc;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.privevia.card.CardCallback;

public class NfcReaderFactory {
	public static NfcReader createReader(Context context,CardCallback callback){
		int sdkVersion = Build.VERSION.SDK_INT;
		NfcReader reader = sdkVersion > 19 ? new ReaderModeRetryNfcReader((Activity) context,callback) :
				sdkVersion == 19 ? new ReaderModeNfcReader((Activity) context,callback) :  new ForegroundNfcReader((Activity) context,callback);
		return reader;
	}
}
