/*
 * Gson TypeToken subclass that captures the generic type List<Station>, so Gson can parse a JSON
 * array into typed Station objects, which List.class alone cannot express.
 */
package com.privevia.gtkairrecharge.fragment;

import com.google.gson.reflect.TypeToken;
import com.privevia.gtkairrecharge.http.bean.Station;

import java.util.List;

class ConsumingRecordsStationTypeToken extends TypeToken<List<Station>> {

    final ConsumingRecordsFragment fragment;

    ConsumingRecordsStationTypeToken(ConsumingRecordsFragment fragment) {
        this.fragment = fragment;
    }

}
