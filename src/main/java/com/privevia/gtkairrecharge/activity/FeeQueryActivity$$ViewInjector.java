/*
 * Binds the fee query screen's views and click handlers into a FeeQueryActivity using
 * ButterKnife's Finder. inject looks up each view by resource id in source, casts it into the
 * matching field, and for four selection rows and the query button attaches a debouncing click
 * listener that calls back into the activity. reset nulls the same thirteen fields that inject
 * assigned. findRequiredView throws, quoting the description string, when an id is missing, so
 * every id used here must exist in the layout inflated before inject runs.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class FeeQueryActivity$$ViewInjector<T extends FeeQueryActivity> implements ButterKnife.Injector<T> {
  /**
   * target is final so the anonymous listeners can capture it. The local view is reused for each
   * lookup, so each listener must be attached before view is reassigned.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_en_station, "field 'mTvEnStation'");
    target.mTvEnStation = finder.castView(view, R.id.tv_en_station, "field 'mTvEnStation'");
    view = finder.findRequiredView(source, R.id.tv_ex_station, "field 'mTvExStation'");
    target.mTvExStation = finder.castView(view, R.id.tv_ex_station, "field 'mTvExStation'");
    view = finder.findRequiredView(source, R.id.tv_vehicle_class_car, "field 'mTvVehicleClassCar'");
    target.mTvVehicleClassCar = finder.castView(view, R.id.tv_vehicle_class_car, "field 'mTvVehicleClassCar'");
    view = finder.findRequiredView(source, R.id.tv_vehicle_class_truck, "field 'mTvVehicleClassTruck'");
    target.mTvVehicleClassTruck = finder.castView(view, R.id.tv_vehicle_class_truck, "field 'mTvVehicleClassTruck'");
    view = finder.findRequiredView(source, R.id.tv_vehicle_type, "field 'mTvVehicleType'");
    target.mTvVehicleType = finder.castView(view, R.id.tv_vehicle_type, "field 'mTvVehicleType'");
    // This row both fills a field and gets a click handler. The cast and the listener use the same
    // looked-up view.
    view = finder.findRequiredView(source, R.id.ll_select_vehicle_type, "field 'mLlSelectVehicleType' and method 'selectVehicleType'");
    target.mLlSelectVehicleType = finder.castView(view, R.id.ll_select_vehicle_type, "field 'mLlSelectVehicleType'");
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a double tap
    // calls selectVehicleType once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.selectVehicleType();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_axit_count, "field 'mTvAxitCount'");
    target.mTvAxitCount = finder.castView(view, R.id.tv_axit_count, "field 'mTvAxitCount'");
    view = finder.findRequiredView(source, R.id.ll_select_axit_count, "field 'mLlSelectAxitCount' and method 'selectAxit'");
    target.mLlSelectAxitCount = finder.castView(view, R.id.ll_select_axit_count, "field 'mLlSelectAxitCount'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.selectAxit();
        }
      });
    view = finder.findRequiredView(source, R.id.et_weight, "field 'mEtWeight'");
    target.mEtWeight = finder.castView(view, R.id.et_weight, "field 'mEtWeight'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'mTvWeight'");
    target.mTvWeight = finder.castView(view, R.id.tv_weight, "field 'mTvWeight'");
    // The weight row is bound as a field only and gets no click handler, unlike the vehicle type
    // and axle rows.
    view = finder.findRequiredView(source, R.id.ll_select_weight, "field 'mLlSelectWeight'");
    target.mLlSelectWeight = finder.castView(view, R.id.ll_select_weight, "field 'mLlSelectWeight'");
    view = finder.findRequiredView(source, R.id.iv_select_vehicle_type, "field 'mIvSelectVehicleType'");
    target.mIvSelectVehicleType = finder.castView(view, R.id.iv_select_vehicle_type, "field 'mIvSelectVehicleType'");
    view = finder.findRequiredView(source, R.id.iv_select_axit, "field 'mIvSelectAxit'");
    target.mIvSelectAxit = finder.castView(view, R.id.iv_select_axit, "field 'mIvSelectAxit'");
    // The station rows and the query button are not kept as fields; only their click handlers are
    // bound, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_select_en_Station, "method 'selectEnStation'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.selectEnStation();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_select_ex_station, "method 'selectExStation'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.selectExStation();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_query, "method 'queryFeeAction'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.queryFeeAction();
        }
      });
  }

  /**
   * Clears only the view references that inject stored. The click listeners stay attached to the
   * views themselves.
   */
  @Override public void reset(T target) {
    target.mTvEnStation = null;
    target.mTvExStation = null;
    target.mTvVehicleClassCar = null;
    target.mTvVehicleClassTruck = null;
    target.mTvVehicleType = null;
    target.mLlSelectVehicleType = null;
    target.mTvAxitCount = null;
    target.mLlSelectAxitCount = null;
    target.mEtWeight = null;
    target.mTvWeight = null;
    target.mLlSelectWeight = null;
    target.mIvSelectVehicleType = null;
    target.mIvSelectAxit = null;
  }
}
