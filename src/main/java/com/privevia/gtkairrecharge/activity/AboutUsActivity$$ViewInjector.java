/*
 * Binds four views of the about screen, looked up by id, into the target activity's fields on
 * inject, and nulls those same fields on reset. Each lookup uses findRequiredView, so a missing id
 * fails the whole injection. castView converts each view to the field's declared type.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

// Generated code from Butter Knife. Do not modify!
public class AboutUsActivity$$ViewInjector<T extends com.privevia.gtkairrecharge.activity.AboutUsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_protocol, "field 'mLlProtocol'");
    target.mLlProtocol = finder.castView(view, R.id.ll_protocol, "field 'mLlProtocol'");
    view = finder.findRequiredView(source, R.id.ll_update, "field 'mLlUpdate'");
    target.mLlUpdate = finder.castView(view, R.id.ll_update, "field 'mLlUpdate'");
    view = finder.findRequiredView(source, R.id.tv_version_name, "field 'mTvVersionName'");
    target.mTvVersionName = finder.castView(view, R.id.tv_version_name, "field 'mTvVersionName'");
    view = finder.findRequiredView(source, R.id.ll_context_us, "field 'mLlContextUs'");
    target.mLlContextUs = finder.castView(view, R.id.ll_context_us, "field 'mLlContextUs'");
  }

  /**
   * Nulling the four fields set by inject drops the target's references to the bound views.
   */
  @Override public void reset(T target) {
    target.mLlProtocol = null;
    target.mLlUpdate = null;
    target.mTvVersionName = null;
    target.mLlContextUs = null;
  }
}
