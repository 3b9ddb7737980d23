/*
 * Gson TypeToken subclass that captures List<String>, letting Gson deserialize a JSON array into
 * that generic list type.
 */
package com.privevia.gtkairrecharge.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class OrderQueryStringListTypeToken extends TypeToken<List<String>> {
    final OrderQueryFragment fragment;

    OrderQueryStringListTypeToken(OrderQueryFragment orderQueryFragment) {
        this.fragment = orderQueryFragment;
    }
}
