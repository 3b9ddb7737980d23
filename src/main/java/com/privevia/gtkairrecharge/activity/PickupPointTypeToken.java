/*
 * Gson type token giving List<PickupPointModel>, so a JSON array of pickup points parses into
 * typed model objects rather than generic maps.
 */
package com.privevia.gtkairrecharge.activity;

import com.google.gson.reflect.TypeToken;
import com.privevia.gtkairrecharge.bean.PickupPointModel;

import java.util.List;

class PickupPointTypeToken extends TypeToken<List<PickupPointModel>>
{

    final PickupPointActivity activity;

    PickupPointTypeToken(PickupPointActivity activity)
    {
        this.activity = activity;
    }
}
