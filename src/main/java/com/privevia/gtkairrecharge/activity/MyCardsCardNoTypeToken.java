/*
 * Gson type token whose getType gives List<String>, so a JSON array of card numbers deserializes
 * with its element type.
 */
package com.privevia.gtkairrecharge.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MyCardsCardNoTypeToken extends TypeToken<List<String>>
{
    final MyCardsActivity activity;

    MyCardsCardNoTypeToken(MyCardsActivity activity)
    {
        this.activity = activity;
    }
}
