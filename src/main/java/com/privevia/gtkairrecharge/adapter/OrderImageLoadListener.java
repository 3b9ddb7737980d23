/*
 * Image loading listener that overrides no callbacks, so every load event is ignored. It only
 * holds the adapter.
 */
package com.privevia.gtkairrecharge.adapter;

/**
 * 订单图片加载监听
 *
 */
class OrderImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final LocalGoodsOrderAdapter adapter;

    OrderImageLoadListener(LocalGoodsOrderAdapter adapter) {
        this.adapter = adapter;
    }
}
