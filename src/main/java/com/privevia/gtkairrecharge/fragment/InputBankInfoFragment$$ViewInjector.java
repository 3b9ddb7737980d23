/*
 * Binds the widgets of the bank-info fragment's layout onto the fragment's fields, wires three
 * click handlers, and clears those field bindings again on reset. inject looks up each view by id
 * in the source through the finder, casts it to the field's widget type and stores it on the
 * target. For the two selector rows and the next button, the same view also receives a listener
 * object built from this injector and the target. reset nulls every field that inject assigned, so
 * it belongs at the point where the fragment's view is torn down.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class InputBankInfoFragment$$ViewInjector<T extends InputBankInfoFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is the required variant and carries a description naming the field, so a missing
    // id or wrong widget type is reported against that field instead of leaving it null.
    target.mTvCardType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_card_type, "field 'mTvCardType'"), R.id.tv_card_type, "field 'mTvCardType'");
    target.mTvBankCardType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bankcard, "field 'mTvBankCardType'"), R.id.tv_bankcard, "field 'mTvBankCardType'");
    target.mIvSelectCardType = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_select_cardtype, "field 'mIvSelectCardType'"), R.id.iv_select_cardtype, "field 'mIvSelectCardType'");
    target.mIvSelect = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_select, "field 'mIvSelect'"), R.id.iv_select, "field 'mIvSelect'");
    // One local is reused for each clickable binding because that view is needed twice: once cast
    // into the field and once to receive its click listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_vehicle_plate_bankcard, "field 'mLlBankCardType' and method 'selectOnClick'");
    target.mLlBankCardType = (LinearLayout) finder.castView(view, R.id.ll_vehicle_plate_bankcard, "field 'mLlBankCardType'");
    // Per its description string, this row's clicks are handled by selectOnClick; the listener is
    // given the target so it can reach the fragment.
    view.setOnClickListener(
      new InputBankInfoSelectClickListener(this, target)
    );
    // The certificate-type row is bound the same way, with selectCardTypeOnClick named as its
    // handler.
    view = (View) finder.findRequiredView(source, R.id.ll_card_type, "field 'mLlCardType' and method 'selectCardTypeOnClick'");
    target.mLlCardType = (LinearLayout) finder.castView(view, R.id.ll_card_type, "field 'mLlCardType'");
    view.setOnClickListener(
      new SelectCardTypeClickListener(this, target)
    );
    target.mEtCardNo = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_card_no, "field 'mEtCardNo'"), R.id.et_card_no, "field 'mEtCardNo'");
    target.mLlCardNo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_card_no, "field 'mLlCardNo'"), R.id.ll_card_no, "field 'mLlCardNo'");
    target.etUserName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'"), R.id.et_user_name, "field 'etUserName'");
    target.mEtBankCardNo = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_bankcard_no, "field 'mEtBankCardNo'"), R.id.et_bankcard_no, "field 'mEtBankCardNo'");
    // The next button is the third clickable binding, with nextStepOnClick named as its handler.
    view = (View) finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'nextStepOnClick'");
    target.mBtnNext = (Button) finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    view.setOnClickListener(
      new InputBankInfoNextStepClickListener(this, target)
    );
  }

  /**
   * Clears exactly the eleven fields set in inject; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.mTvCardType = null;
    target.mTvBankCardType = null;
    target.mIvSelectCardType = null;
    target.mIvSelect = null;
    target.mLlBankCardType = null;
    target.mLlCardType = null;
    target.mEtCardNo = null;
    target.mLlCardNo = null;
    target.etUserName = null;
    target.mEtBankCardNo = null;
    target.mBtnNext = null;
  }
}
