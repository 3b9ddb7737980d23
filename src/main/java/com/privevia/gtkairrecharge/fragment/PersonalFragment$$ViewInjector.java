/*
 * Binds PersonalFragment's version label and new-version badge, and attaches listeners holding the
 * target to five menu rows. The rows get no fields, so reset clears only the two view references.
 * Every lookup uses findRequiredView, so a layout without one of these ids fails injection.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class PersonalFragment$$ViewInjector<T extends PersonalFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_version_name, "field 'mTvVersionName'");
    target.mTvVersionName = finder.castView(view, R.id.tv_version_name, "field 'mTvVersionName'");
    view = finder.findRequiredView(source, R.id.iv_new_version, "field 'mIvNewVersion'");
    target.mIvNewVersion = finder.castView(view, R.id.iv_new_version, "field 'mIvNewVersion'");
    // These rows are looked up only to receive listeners; each description names the fragment
    // method the row stands for, such as openFeedbackActivity here.
    view = finder.findRequiredView(source, R.id.ll_response, "method 'openFeedbackActivity'");
    view.setOnClickListener(
      new PersonalFeedbackClickListener(
        this,
        target)
    );
    view = finder.findRequiredView(source, R.id.ll_protocol, "method 'openProtocol'");
    view.setOnClickListener(
      new PersonalProtocolClickListener(
        this,
        target)
    );
    view = finder.findRequiredView(source, R.id.ll_update, "method 'checkForUpdates'");
    view.setOnClickListener(
      new PersonalCheckUpdateClickListener(
        this,
        target)
    );
    view = finder.findRequiredView(source, R.id.ll_connect_us, "method 'connectUs'");
    view.setOnClickListener(
      new PersonalConnectUsClickListener(
        this,
        target)
    );
    view = finder.findRequiredView(source, R.id.ll_phone_model, "method 'showPhoneModel'");
    view.setOnClickListener(
      new PersonalPhoneModelClickListener(
        this,
        target)
    );
  }

  /**
   * Listeners set in inject stay attached after reset.
   */
  @Override public void reset(T target) {
    target.mTvVersionName = null;
    target.mIvNewVersion = null;
  }
}
