/*
 * Binds the seven controls of the picture preview dialog layout to the matching ViewHolder fields,
 * and clears all of them on reset. Each lookup is required, so a layout missing any one of these
 * ids makes injection fail instead of leaving a field null.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class UploadPictureFragment$ViewHolder$$ViewInjector<T extends UploadPictureFragment.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel'");
    target.ivCancel = finder.castView(view, R.id.iv_cancel, "field 'ivCancel'");
    view = finder.findRequiredView(source, R.id.btn_upload_picture, "field 'btnUploadPicture'");
    target.btnUploadPicture = finder.castView(view, R.id.btn_upload_picture, "field 'btnUploadPicture'");
    view = finder.findRequiredView(source, R.id.btn_take_picture, "field 'btnTakePicture'");
    target.btnTakePicture = finder.castView(view, R.id.btn_take_picture, "field 'btnTakePicture'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.iv_card, "field 'ivCard'");
    target.ivCard = finder.castView(view, R.id.iv_card, "field 'ivCard'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    // The tv_title view goes into the field spelled tvTtile, so renaming either side means
    // changing this injector and the holder together.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTtile'");
    target.tvTtile = finder.castView(view, R.id.tv_title, "field 'tvTtile'");
  }

  /**
   * Nulls every reference so the holder stops keeping the dialog's views alive.
   */
  @Override public void reset(T target) {
    target.ivCancel = null;
    target.btnUploadPicture = null;
    target.btnTakePicture = null;
    target.tvTips = null;
    target.ivCard = null;
    target.btnConfirm = null;
    target.tvTtile = null;
  }
}
