/*
 * ButterKnife injector for ConfirmBuyOBUFragment: inject looks up eleven views by resource ID in
 * the given source and stores each one, cast to its field's type, into the matching
 * package-visible field of the target; reset sets the same eleven fields back to null.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class ConfirmBuyOBUFragment$$ViewInjector<T extends ConfirmBuyOBUFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws if an ID is missing, putting the quoted field description in the
   * message, so the layout passed to ButterKnife.inject must contain every one of these IDs.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Reused as a holder for each lookup before the cast.
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.ll_item, "field 'mLlItem'");
    target.mLlItem = finder.castView(view, R.id.ll_item, "field 'mLlItem'");
    view = finder.findRequiredView(source, R.id.tv_dot_line, "field 'mTvDotLine'");
    target.mTvDotLine = finder.castView(view, R.id.tv_dot_line, "field 'mTvDotLine'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'mTvBrand'");
    target.mTvBrand = finder.castView(view, R.id.tv_brand, "field 'mTvBrand'");
    view = finder.findRequiredView(source, R.id.tv_confirm_price, "field 'mTvConfirmPrice'");
    target.mTvConfirmPrice = finder.castView(view, R.id.tv_confirm_price, "field 'mTvConfirmPrice'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'mTvContact'");
    target.mTvContact = finder.castView(view, R.id.tv_contact, "field 'mTvContact'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.ll_paymethod, "field 'mLlPaymethod'");
    target.mLlPaymethod = finder.castView(view, R.id.ll_paymethod, "field 'mLlPaymethod'");
    view = finder.findRequiredView(source, R.id.iv_zfb_select, "field 'mIvZfbSelect'");
    target.mIvZfbSelect = finder.castView(view, R.id.iv_zfb_select, "field 'mIvZfbSelect'");
  }

  /**
   * Clears every field that inject sets, so the two lists must stay in step when a view is added
   * or removed.
   */
  @Override public void reset(T target) {
    target.mIvIcon = null;
    target.mLlItem = null;
    target.mTvDotLine = null;
    target.mTvName = null;
    target.mTvBrand = null;
    target.mTvConfirmPrice = null;
    target.mTvAddress = null;
    target.mTvContact = null;
    target.mTvPhone = null;
    target.mLlPaymethod = null;
    target.mIvZfbSelect = null;
  }
}
