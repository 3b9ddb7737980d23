/*
 * Gson TypeToken subclass that captures List<OBUProduct>, so Gson can deserialize a JSON array
 * into that generic list despite erasure.
 */
package com.privevia.gtkairrecharge.fragment;

import com.google.gson.reflect.TypeToken;
import com.privevia.gtkairrecharge.bean.OBUProduct;

import java.util.List;

class MallChildOBUProductListTypeToken extends TypeToken<List<OBUProduct>> {
    final MallChildOBUFragment fragment;

    MallChildOBUProductListTypeToken(MallChildOBUFragment mallChildOBUFragment) {
        this.fragment = mallChildOBUFragment;
    }
}
