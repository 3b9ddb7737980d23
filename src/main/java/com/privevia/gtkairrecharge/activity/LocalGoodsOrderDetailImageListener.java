package com.privevia.gtkairrecharge.activity;

class LocalGoodsOrderDetailImageListener extends com.e.a.b.f.d {
  private final LocalGoodsOrderDetailActivity activity;

  LocalGoodsOrderDetailImageListener(LocalGoodsOrderDetailActivity activity) {
    this.activity = activity;
  }
}
