/*
 * ButterKnife injector that binds the station row's name view by required id and clears it on
 * reset, so the holder no longer refers to the view.
 */
package com.privevia.gtkairrecharge.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class StationAdapter$ViewHolder$$ViewInjector<T extends StationAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.mTvStationName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_station_name, "field 'mTvStationName'"), R.id.tv_station_name, "field 'mTvStationName'");
  }

  @Override
  public void reset(T target) {
    target.mTvStationName = null;
  }
}
