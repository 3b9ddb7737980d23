/*
 * Gson type token giving List<PhoneModel>, so a JSON array parses into phone model objects instead
 * of generic maps.
 */
package com.privevia.gtkairrecharge.activity;

import com.google.gson.reflect.TypeToken;
import com.privevia.gtkairrecharge.bean.PhoneModel;

import java.util.List;

class PhoneModelTypeToken extends TypeToken<List<PhoneModel>>
{
    final PhoneModelActivity activity;

    PhoneModelTypeToken(PhoneModelActivity activity)
    {
        this.activity = activity;
    }
}
