/*
 * Binds the five views of CardRechargeInputActivity.DialogViewHolder, namely the title, close
 * icon, message, cancel and confirm, by resource ID. reset nulls them again.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class CardRechargeInputActivity$DialogViewHolder$$ViewInjector<T extends CardRechargeInputActivity.DialogViewHolder>
    implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required and type-checked, so the source must be a view or layout that contains
   * all five IDs.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.mTvDialogTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dialog_title, "field 'mTvDialogTitle'"), R.id.tv_dialog_title, "field 'mTvDialogTitle'");
    target.mIvClose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose'"), R.id.iv_close, "field 'mIvClose'");
    target.mTvDialogMsg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dialog_msg, "field 'mTvDialogMsg'"), R.id.tv_dialog_msg, "field 'mTvDialogMsg'");
    target.mTvDialogCancel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dialog_cancel, "field 'mTvDialogCancel'"), R.id.tv_dialog_cancel, "field 'mTvDialogCancel'");
    target.mTvDialogConfirm = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dialog_confirm, "field 'mTvDialogConfirm'"), R.id.tv_dialog_confirm, "field 'mTvDialogConfirm'");
  }

  /**
   * Clears only these five holder fields and leaves the views themselves untouched.
   */
  @Override public void reset(T target) {
    target.mTvDialogTitle = null;
    target.mIvClose = null;
    target.mTvDialogMsg = null;
    target.mTvDialogCancel = null;
    target.mTvDialogConfirm = null;
  }
}
