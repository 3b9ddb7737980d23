/*
 * Gson type token whose generic superclass records List<String>, so Gson can turn a JSON array of
 * strings into that list type.
 */
package com.privevia.gtkairrecharge.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson 解析 List&lt;String&gt; 用的类型标记
 */
class CardQueryStringListTypeToken extends TypeToken<List<String>> {

    final CardQueryActivityV1_3 activity;

    CardQueryStringListTypeToken(CardQueryActivityV1_3 activity) {
        this.activity = activity;
    }
}
