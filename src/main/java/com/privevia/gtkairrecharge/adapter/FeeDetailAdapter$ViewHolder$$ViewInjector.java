/*
 * Binds the nine TextView fields of FeeDetailAdapter.ViewHolder to the views of one fee-detail
 * row, and clears them again in reset. ButterKnife.inject, called from the holder's constructor,
 * finds this class by the holder's nested class name plus the $$ViewInjector suffix. It then calls
 * inject with the row view as source.
 */
package com.privevia.gtkairrecharge.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class FeeDetailAdapter$ViewHolder$$ViewInjector<T extends FeeDetailAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two steps. findRequiredView looks the id up under source and throws if the id
   * is missing. castView then converts the view to TextView and throws if it has another type. The
   * quoted field name only labels those error messages.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_from_station, "field 'mTvFromStation'");
    target.mTvFromStation = (TextView) finder.castView(view, R.id.tv_from_station, "field 'mTvFromStation'");
    view = (View) finder.findRequiredView(source, R.id.tv_to_station, "field 'mTvToStation'");
    target.mTvToStation = (TextView) finder.castView(view, R.id.tv_to_station, "field 'mTvToStation'");
    view = (View) finder.findRequiredView(source, R.id.tv_mile, "field 'mTvMile'");
    target.mTvMile = (TextView) finder.castView(view, R.id.tv_mile, "field 'mTvMile'");
    view = (View) finder.findRequiredView(source, R.id.tv_normalFare, "field 'mTvNormalFare'");
    target.mTvNormalFare = (TextView) finder.castView(view, R.id.tv_normalFare, "field 'mTvNormalFare'");
    view = (View) finder.findRequiredView(source, R.id.tv_vehicle_class, "field 'mTvVehicleClass'");
    target.mTvVehicleClass = (TextView) finder.castView(view, R.id.tv_vehicle_class, "field 'mTvVehicleClass'");
    view = (View) finder.findRequiredView(source, R.id.tv_axit_count, "field 'mTvAxitCount'");
    target.mTvAxitCount = (TextView) finder.castView(view, R.id.tv_axit_count, "field 'mTvAxitCount'");
    view = (View) finder.findRequiredView(source, R.id.tv_weight, "field 'mTvWeight'");
    target.mTvWeight = (TextView) finder.castView(view, R.id.tv_weight, "field 'mTvWeight'");
    view = (View) finder.findRequiredView(source, R.id.tv_overFare, "field 'mTvOverFare'");
    target.mTvOverFare = (TextView) finder.castView(view, R.id.tv_overFare, "field 'mTvOverFare'");
    view = (View) finder.findRequiredView(source, R.id.tv_fee_type_over_fare, "field 'mTvFeeTypeOverFare'");
    target.mTvFeeTypeOverFare = (TextView) finder.castView(view, R.id.tv_fee_type_over_fare, "field 'mTvFeeTypeOverFare'");
  }

  /**
   * Drops every reference set by inject, so a holder that outlives its row no longer holds the
   * row's views.
   */
  @Override public void reset(T target) {
    target.mTvFromStation = null;
    target.mTvToStation = null;
    target.mTvMile = null;
    target.mTvNormalFare = null;
    target.mTvVehicleClass = null;
    target.mTvAxitCount = null;
    target.mTvWeight = null;
    target.mTvOverFare = null;
    target.mTvFeeTypeOverFare = null;
  }
}
