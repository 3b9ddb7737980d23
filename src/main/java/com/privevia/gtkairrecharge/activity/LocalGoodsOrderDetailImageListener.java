/*
 * Image loading listener tied to LocalGoodsOrderDetailActivity. It overrides no callbacks, so
 * every loading event gets the library's empty default behaviour.
 */
package com.privevia.gtkairrecharge.activity;

class LocalGoodsOrderDetailImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
  private final LocalGoodsOrderDetailActivity activity;

  LocalGoodsOrderDetailImageListener(LocalGoodsOrderDetailActivity activity) {
    this.activity = activity;
  }
}
