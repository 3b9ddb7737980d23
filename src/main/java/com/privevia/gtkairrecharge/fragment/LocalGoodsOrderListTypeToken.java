/*
 * Gson TypeToken subclass that captures List<LocalGoodsOrder>, so Gson can deserialize a JSON
 * array into that generic list type despite erasure.
 */
package com.privevia.gtkairrecharge.fragment;

import com.google.gson.reflect.TypeToken;
import com.privevia.gtkairrecharge.bean.LocalGoodsOrder;

import java.util.List;

class LocalGoodsOrderListTypeToken extends TypeToken<List<LocalGoodsOrder>> {
    final LocalGoodsOrderFragment fragment;

    LocalGoodsOrderListTypeToken(LocalGoodsOrderFragment localGoodsOrderFragment) {
        this.fragment = localGoodsOrderFragment;
    }
}
