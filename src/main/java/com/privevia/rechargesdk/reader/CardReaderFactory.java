/*
 * Each call builds a new, independent CardReader for the given context and listener.
 */
package com.privevia.rechargesdk.reader;

import android.content.Context;

import com.privevia.cards.CardReaderListener;

public class CardReaderFactory {
    public static CardReader create(Context context, CardReaderListener listener) {
        return new CardReader(context, listener);
    }
}
