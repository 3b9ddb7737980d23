/*
 * Gson type token giving List<Station>, used to parse a JSON array of stations into typed station
 * objects.
 */
package com.privevia.gtkairrecharge.activity;

import com.google.gson.reflect.TypeToken;
import com.privevia.gtkairrecharge.http.bean.Station;

import java.util.List;

class SelectStationTypeToken extends TypeToken<List<Station>>
{
    final SelectStationActivity activity;

    SelectStationTypeToken(SelectStationActivity activity)
    {
        this.activity = activity;
    }
}
