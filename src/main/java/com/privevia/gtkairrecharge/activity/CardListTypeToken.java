/*
 * Gson TypeToken subclass; subclassing captures the List<String> type so JSON can be parsed into a
 * string list.
 */
package com.privevia.gtkairrecharge.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class CardListTypeToken extends TypeToken<List<String>> {

    private final BuyLocalGoodsConfirmActivity activity;

    CardListTypeToken(BuyLocalGoodsConfirmActivity activity) {
        this.activity = activity;
    }
}
