/*
 * Binds the six views that SelectStationActivity's layout must contain onto the activity's fields,
 * and clears them again. inject looks up each id in the given source with findRequiredView, then
 * casts the result to the field's type. reset nulls the same six fields, so inject and reset must
 * change together whenever a field is added or removed.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

/**
 * Generic over T, so SelectStationActivity and any subclass share this injector; every field it
 * assigns must be reachable from this package.
 */
public class SelectStationActivity$$ViewInjector<T extends SelectStationActivity>
    implements ButterKnife.Injector<T>{

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws with the quoted description when the id is absent, so a missing view
    // fails during inject rather than later as a null field.
    View viewObjLvStation = (View) finder.findRequiredView(source, R.id.lv_station, "field 'mLvStation'");
    target.mLvStation = finder.castView(viewObjLvStation, R.id.lv_station, "field 'mLvStation'");
    View viewObjSearchView = (View) finder.findRequiredView(source, R.id.search_view, "field 'mSearchView'");
    target.mSearchView = finder.castView(viewObjSearchView, R.id.search_view, "field 'mSearchView'");

    View viewObjLlSearchView = (View) finder.findRequiredView(source, R.id.ll_search_view, "field 'mLlSearchView'");
    target.mLlSearchView = finder.castView(viewObjLlSearchView, R.id.ll_search_view, "field 'mLlSearchView'");
    View viewObjNetErrorlayout = (View)finder.findRequiredView(source, R.id.ll_network_error, "field 'mLlNetError'");
    target.mLlNetError = (LinearLayout) finder.castView(viewObjNetErrorlayout, R.id.ll_network_error, "field 'mLlNetError'");
    View viewObjReTryButton = (View)finder.findRequiredView(source, R.id.btn_retry, "field 'mBtnRetry'");
    target.mBtnRetry = (Button) finder.castView(viewObjReTryButton, R.id.btn_retry, "field 'mBtnRetry'");
    View viewObjContentLayout = (View) finder.findRequiredView(source, R.id.content_layout, "field 'mLlContent'");
    target.mLlContent = (LinearLayout) finder.castView(viewObjContentLayout, R.id.content_layout, "field 'mLlContent'");
  }

  @Override
  public void reset(T target) {
    target.mLvStation = null;
    target.mSearchView = null;
    target.mLlSearchView = null;
    target.mLlNetError = null;
    target.mBtnRetry = null;
    target.mLlContent = null;
  }
}
