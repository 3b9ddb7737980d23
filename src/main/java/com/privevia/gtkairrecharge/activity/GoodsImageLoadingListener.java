package com.privevia.gtkairrecharge.activity;

/**
 * Adds no overrides, so all behaviour comes from SimpleImageLoadingListener.
 */
class GoodsImageLoadingListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    private final BuyLocalGoodsConfirmActivity activity;

    GoodsImageLoadingListener(BuyLocalGoodsConfirmActivity activity) {
        this.activity = activity;
    }
}
