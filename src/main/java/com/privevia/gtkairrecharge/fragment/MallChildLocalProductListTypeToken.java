/*
 * Gson TypeToken subclass that captures List<LocalProduct>, so Gson can deserialize a JSON array
 * into that generic list type despite erasure.
 */
package com.privevia.gtkairrecharge.fragment;

import com.google.gson.reflect.TypeToken;
import com.privevia.gtkairrecharge.bean.LocalProduct;

import java.util.List;

class MallChildLocalProductListTypeToken extends TypeToken<List<LocalProduct>> {
    final MallChildLocalFragment fragment;

    MallChildLocalProductListTypeToken(MallChildLocalFragment mallChildLocalFragment) {
        this.fragment = mallChildLocalFragment;
    }
}
