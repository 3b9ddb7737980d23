/*
 * Binds the seven text views of a consuming-record row to ViewHolder through ButterKnife, and
 * clears them. inject looks up each id in the source, fails if it is absent, and casts the view to
 * TextView. reset sets the same seven fields to null.
 */
package com.privevia.gtkairrecharge.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class ConsumingRecordsAdapter$ViewHolder$$ViewInjector<T extends ConsumingRecordsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * The quoted field names appear only in the error raised when a lookup or cast fails. The one
   * view variable is reused for every lookup.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_en_station, "field 'mTvEnStation'");
    target.mTvEnStation = finder.<TextView>castView(view, R.id.tv_en_station, "field 'mTvEnStation'");
    view = finder.findRequiredView(source, R.id.tv_en_time, "field 'mTvEnTime'");
    target.mTvEnTime = finder.<TextView>castView(view, R.id.tv_en_time, "field 'mTvEnTime'");
    view = finder.findRequiredView(source, R.id.tv_ex_station, "field 'mTvExStation'");
    target.mTvExStation = finder.<TextView>castView(view, R.id.tv_ex_station, "field 'mTvExStation'");
    view = finder.findRequiredView(source, R.id.tv_ex_time, "field 'mTvExTime'");
    target.mTvExTime = finder.<TextView>castView(view, R.id.tv_ex_time, "field 'mTvExTime'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.<TextView>castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_vehicle_plate, "field 'mTvVehiclePlate'");
    target.mTvVehiclePlate = finder.<TextView>castView(view, R.id.tv_vehicle_plate, "field 'mTvVehiclePlate'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'");
    target.mTvBalance = finder.<TextView>castView(view, R.id.tv_balance, "field 'mTvBalance'");
  }

  /**
   * Must cover the same fields as inject, or a reset holder would keep referencing views of the
   * old row.
   */
  @Override public void reset(T target) {
    target.mTvEnStation = null;
    target.mTvEnTime = null;
    target.mTvExStation = null;
    target.mTvExTime = null;
    target.mTvMoney = null;
    target.mTvVehiclePlate = null;
    target.mTvBalance = null;
  }
}
