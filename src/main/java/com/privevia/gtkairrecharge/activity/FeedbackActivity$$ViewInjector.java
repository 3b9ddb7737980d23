/*
 * Binds the feedback screen for ButterKnife. It finds the required content field and length label
 * by id, casts them into the activity's fields, and attaches a click listener to the submit
 * button. reset nulls the two fields.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class FeedbackActivity$$ViewInjector<T extends FeedbackActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.tv_text_length, "field 'mTvTextLength'");
    target.mTvTextLength = finder.castView(view, R.id.tv_text_length, "field 'mTvTextLength'");
    // The submit button is not stored in a field. Only its listener, built from this injector and
    // the target, keeps a link to it.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'submitFeedback'");
    view.setOnClickListener(
      new FeedbackSubmitClickListener(
        this,
        target
    ));
  }

  @Override public void reset(T target) {
    target.mEtContent = null;
    target.mTvTextLength = null;
  }
}
