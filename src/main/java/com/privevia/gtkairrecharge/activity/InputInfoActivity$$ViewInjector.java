/*
 * Binds the six views of the step screen for ButterKnife. Each required view is looked up by id in
 * the source, cast to its field's type and stored on the target. The quoted field name is the
 * description the finder uses in its error text when a view is missing. reset sets all six fields
 * back to null.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class InputInfoActivity$$ViewInjector<T extends InputInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_step1_text, "field 'mTvStep1Text'");
    target.mTvStep1Text = finder.castView(view, R.id.tv_step1_text, "field 'mTvStep1Text'");
    view = finder.findRequiredView(source, R.id.tv_step2_text, "field 'mTvStep2Text'");
    target.mTvStep2Text = finder.castView(view, R.id.tv_step2_text, "field 'mTvStep2Text'");
    view = finder.findRequiredView(source, R.id.tv_step3_text, "field 'mTvStep3Text'");
    target.mTvStep3Text = finder.castView(view, R.id.tv_step3_text, "field 'mTvStep3Text'");
    view = finder.findRequiredView(source, R.id.fl_step_content, "field 'mFlStepContent'");
    target.mFlStepContent = finder.castView(view, R.id.fl_step_content, "field 'mFlStepContent'");
    view = finder.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep'");
    target.mBtnNextStep = finder.castView(view, R.id.btn_next_step, "field 'mBtnNextStep'");
    view = finder.findRequiredView(source, R.id.iv_step, "field 'mIvStep'");
    target.mIvStep = finder.castView(view, R.id.iv_step, "field 'mIvStep'");
  }

  /**
   * Only the target's references are cleared; the views themselves are left as they are.
   */
  @Override public void reset(T target) {
    target.mTvStep1Text = null;
    target.mTvStep2Text = null;
    target.mTvStep3Text = null;
    target.mFlStepContent = null;
    target.mBtnNextStep = null;
    target.mIvStep = null;
  }
}
