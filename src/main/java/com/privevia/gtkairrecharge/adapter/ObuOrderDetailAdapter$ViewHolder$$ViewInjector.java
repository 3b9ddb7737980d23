/*
 * Binds the twelve row widgets of an order-detail list item onto ObuOrderDetailAdapter.ViewHolder
 * and can clear them again. inject looks up each view by its resource id in the source and casts
 * it into the matching holder field. reset nulls the same twelve fields, so the holder stops
 * referencing the row's views.
 */
package com.privevia.gtkairrecharge.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class ObuOrderDetailAdapter$ViewHolder$$ViewInjector<T extends ObuOrderDetailAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required. findRequiredView fails when the id is absent from the source, and
   * the quoted field name in the message shows which binding broke. castView then converts the
   * View to the field's declared type. A layout whose tv_ ids are not TextViews, or whose iv_icon
   * is not an ImageView, fails here rather than later in getView.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_obu_order_no, "field 'mTvObuOrderNo'");
    target.mTvObuOrderNo = finder.castView(view, R.id.tv_obu_order_no, "field 'mTvObuOrderNo'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tv_obu_name, "field 'mTvObuName'");
    target.mTvObuName = finder.castView(view, R.id.tv_obu_name, "field 'mTvObuName'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_id_type, "field 'mTvIdType'");
    target.mTvIdType = finder.castView(view, R.id.tv_id_type, "field 'mTvIdType'");
    view = finder.findRequiredView(source, R.id.tv_id_number, "field 'mTvIdNumber'");
    target.mTvIdNumber = finder.castView(view, R.id.tv_id_number, "field 'mTvIdNumber'");
    view = finder.findRequiredView(source, R.id.tv_vehicle_plate, "field 'mTvVehiclePlate'");
    target.mTvVehiclePlate = finder.castView(view, R.id.tv_vehicle_plate, "field 'mTvVehiclePlate'");
    view = finder.findRequiredView(source, R.id.tv_express, "field 'mTvExpress'");
    target.mTvExpress = finder.castView(view, R.id.tv_express, "field 'mTvExpress'");
    view = finder.findRequiredView(source, R.id.tv_express_no, "field 'mTvExpressNo'");
    target.mTvExpressNo = finder.castView(view, R.id.tv_express_no, "field 'mTvExpressNo'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.tv_obu_brand, "field 'mTvObuBrand'");
    target.mTvObuBrand = finder.castView(view, R.id.tv_obu_brand, "field 'mTvObuBrand'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'mTvCreateTime'");
    target.mTvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'mTvCreateTime'");
  }

  /**
   * Nulls each field that inject set, in the same order, and touches nothing else on the holder.
   */
  @Override public void reset(T target) {
    target.mTvObuOrderNo = null;
    target.mIvIcon = null;
    target.mTvObuName = null;
    target.mTvMoney = null;
    target.mTvIdType = null;
    target.mTvIdNumber = null;
    target.mTvVehiclePlate = null;
    target.mTvExpress = null;
    target.mTvExpressNo = null;
    target.mTvStatus = null;
    target.mTvObuBrand = null;
    target.mTvCreateTime = null;
  }
}
