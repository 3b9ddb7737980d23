/*
 * Gson type token for List<ObuOrderDetail>, created for each parse by the load runnable, which it
 * keeps a reference to.
 */
package com.privevia.gtkairrecharge.activity;

import com.google.gson.reflect.TypeToken;
import com.privevia.gtkairrecharge.bean.ObuOrderDetail;

import java.util.List;

class ObuOrderDetailTypeToken extends TypeToken<List<ObuOrderDetail>> {
    final ObuOrderDetailLoadRunnable task;

    ObuOrderDetailTypeToken(ObuOrderDetailLoadRunnable t) {
        this.task = t;
    }
}
