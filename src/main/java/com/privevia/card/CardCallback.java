/*
 * Callback contract for delivering card data, presence status and coded errors.
 */
package com.privevia.card;

import android.nfc.tech.IsoDep;

public interface CardCallback {
	void onCardData(IsoDep tag, String data);
	void onStatus(boolean isCardIn);
	void onError(int errorCode, Exception e);
}
