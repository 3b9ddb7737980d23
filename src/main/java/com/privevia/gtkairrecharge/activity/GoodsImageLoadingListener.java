package com.privevia.gtkairrecharge.activity;

/**
 * Adds no overrides, so all behaviour comes from com.e.a.b.f.d.
 */
class GoodsImageLoadingListener extends com.e.a.b.f.d {

    private final BuyLocalGoodsConfirmActivity activity;

    GoodsImageLoadingListener(BuyLocalGoodsConfirmActivity activity) {
        this.activity = activity;
    }
}
