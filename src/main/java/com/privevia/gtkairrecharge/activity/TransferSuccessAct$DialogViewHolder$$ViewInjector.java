/*
 * Binds the five views of the confirm dialog layout onto a DialogViewHolder: title, close icon,
 * message, cancel and confirm. inject finds each id in the source with findRequiredView, which
 * throws with the quoted description when an id is missing, and casts it to the field's type.
 * reset nulls all five fields.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class TransferSuccessAct$DialogViewHolder$$ViewInjector<T extends TransferSuccessAct.DialogViewHolder>
    implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {

    View viewDialogTitle = finder.findRequiredView(source, R.id.tv_dialog_title, "field 'mTvDialogTitle'");
    target.mTvDialogTitle = finder.castView(viewDialogTitle, R.id.tv_dialog_title, "field 'mTvDialogTitle'");
    View viewDialogClose = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
    target.mIvClose = finder.castView(viewDialogClose, R.id.iv_close, "field 'mIvClose'");
    View viewDialogMessage = finder.findRequiredView(source, R.id.tv_dialog_msg, "field 'mTvMsg'");
    target.mTvMsg = finder.castView(viewDialogMessage, R.id.tv_dialog_msg, "field 'mTvMsg'");
    View viewDialogCancel = finder.findRequiredView(source, R.id.tv_dialog_cancel, "field 'mTvCancel'");
    target.mTvCancel = finder.castView(viewDialogCancel, R.id.tv_dialog_cancel, "field 'mTvCancel'");

    View viewDialogConfirm = finder.findRequiredView(source, R.id.tv_dialog_confirm, "field 'mTvConfirm'");
    target.mTvConfirm = finder.castView(viewDialogConfirm, R.id.tv_dialog_confirm, "field 'mTvConfirm'");
  }

  /**
   * Leaves the holder with no view references; calling inject again restores them.
   */
  @Override
  public void reset(T target) {
    target.mTvDialogTitle = null;
    target.mIvClose = null;
    target.mTvMsg = null;
    target.mTvCancel = null;
    target.mTvConfirm = null;
  }
}
