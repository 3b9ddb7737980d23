/*
 * Binds the input-info fragment's six view fields to their layout views by id, and undoes that
 * binding. inject looks up each required view through the ButterKnife finder, casts it into the
 * matching field of the target, and attaches listener objects built with this injector and the
 * target to the card-type row and the next button. reset sets the same six fields back to null so
 * the fragment drops its view references.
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

public class InputInfoFragment$$ViewInjector<T extends InputInfoFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, and the description string is what the finder reports if this id is
    // missing from the source.
    view = finder.findRequiredView(source, R.id.tv_card_type, "field 'mTvCardType'");
    target.mTvCardType = finder.castView(view, R.id.tv_card_type, "field 'mTvCardType'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'mIvSelect'");
    target.mIvSelect = finder.castView(view, R.id.iv_select, "field 'mIvSelect'");
    view = finder.findRequiredView(source, R.id.ll_card_type, "field 'mLlCardType' and method 'selectOnClick'");
    target.mLlCardType = finder.castView(view, R.id.ll_card_type, "field 'mLlCardType'");
    // The click listener is attached to the row view found above, so a tap anywhere on the
    // card-type row triggers it.
    view.setOnClickListener(
      new InputInfoSelectClickListener(InputInfoFragment$$ViewInjector.this, target)
    );
    view = finder.findRequiredView(source, R.id.et_card_no, "field 'mEtCardNo'");
    target.mEtCardNo = finder.castView(view, R.id.et_card_no, "field 'mEtCardNo'");
    view = finder.findRequiredView(source, R.id.ll_card_no, "field 'mLlCardNo'");
    target.mLlCardNo = finder.castView(view, R.id.ll_card_no, "field 'mLlCardNo'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'nextStepOnClick'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    view.setOnClickListener(
      new InputInfoNextStepClickListener(InputInfoFragment$$ViewInjector.this, target)
    );
  }

  @Override public void reset(T target) {
    target.mTvCardType = null;
    target.mIvSelect = null;
    target.mLlCardType = null;
    target.mEtCardNo = null;
    target.mLlCardNo = null;
    target.mBtnNext = null;
  }
}
