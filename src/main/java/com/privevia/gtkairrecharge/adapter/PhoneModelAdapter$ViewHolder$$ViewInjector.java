/*
 * Binds the five text views of a phone-model row onto PhoneModelAdapter.ViewHolder by resource id.
 * reset nulls them again.
 */
package com.privevia.gtkairrecharge.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class PhoneModelAdapter$ViewHolder$$ViewInjector<T extends PhoneModelAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each id must exist in the source and be castable to TextView. Otherwise the lookup fails with
   * the quoted field name in its message.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'mTvBrand'");
    target.mTvBrand = finder.castView(view, R.id.tv_brand, "field 'mTvBrand'");
    view = finder.findRequiredView(source, R.id.tv_model, "field 'mTvModel'");
    target.mTvModel = finder.castView(view, R.id.tv_model, "field 'mTvModel'");
    view = finder.findRequiredView(source, R.id.tv_osVersion, "field 'mTvOsVersion'");
    target.mTvOsVersion = finder.castView(view, R.id.tv_osVersion, "field 'mTvOsVersion'");
    view = finder.findRequiredView(source, R.id.tv_nfc, "field 'mTvNfc'");
    target.mTvNfc = finder.castView(view, R.id.tv_nfc, "field 'mTvNfc'");
    view = finder.findRequiredView(source, R.id.tv_obu, "field 'mTvObu'");
    target.mTvObu = finder.castView(view, R.id.tv_obu, "field 'mTvObu'");
  }

  /**
   * Releases the holder's references to all five views.
   */
  @Override public void reset(T target) {
    target.mTvBrand = null;
    target.mTvModel = null;
    target.mTvOsVersion = null;
    target.mTvNfc = null;
    target.mTvObu = null;
  }
}
