/*
 * Gson TypeToken subclass that captures List<ConsumingRecord>, so Gson can parse a JSON array into
 * typed ConsumingRecord objects rather than untyped maps.
 */
package com.privevia.gtkairrecharge.fragment;

import com.google.gson.reflect.TypeToken;
import com.privevia.gtkairrecharge.bean.ConsumingRecord;

import java.util.List;

class ConsumingRecordsTypeToken extends TypeToken<List<ConsumingRecord>> {

    final ConsumingRecordsFragment fragment;

    ConsumingRecordsTypeToken(ConsumingRecordsFragment fragment) {
        this.fragment = fragment;
    }

}
