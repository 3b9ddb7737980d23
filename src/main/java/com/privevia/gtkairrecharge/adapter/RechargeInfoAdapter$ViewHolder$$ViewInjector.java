/*
 * Binds each widget field of the recharge list row holder to its view inside an inflated row, and
 * can clear those fields again. ButterKnife.inject in the holder's constructor leads to inject,
 * which looks up each view by resource id and casts it to the field's declared type. reset undoes
 * this by nulling the same sixteen fields.
 */
package com.privevia.gtkairrecharge.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class RechargeInfoAdapter$ViewHolder$$ViewInjector<T extends RechargeInfoAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * source is the row View passed to ButterKnife.inject. findRequiredView throws, naming the field
   * through the quoted label, if an id is absent from the row, so every id listed here must exist
   * in list_item_recharge_info.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. In each pair, the first call finds the view and
    // castView then casts it to the target field's type, for example tv_pay to the Button mTvPay.
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'mTvOrderNo'");
    target.mTvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'mTvOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_in_amount, "field 'mTvInAmount'");
    target.mTvInAmount = finder.castView(view, R.id.tv_in_amount, "field 'mTvInAmount'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'mTvCreateTime'");
    target.mTvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'mTvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
    target.mTvState = finder.castView(view, R.id.tv_state, "field 'mTvState'");
    view = finder.findRequiredView(source, R.id.ll_head, "field 'mLlHead'");
    target.mLlHead = finder.castView(view, R.id.ll_head, "field 'mLlHead'");
    view = finder.findRequiredView(source, R.id.tv_out_amount, "field 'mTvOutAmount'");
    target.mTvOutAmount = finder.castView(view, R.id.tv_out_amount, "field 'mTvOutAmount'");
    view = finder.findRequiredView(source, R.id.tv_out_create_time, "field 'mTvOutCreateTime'");
    target.mTvOutCreateTime = finder.castView(view, R.id.tv_out_create_time, "field 'mTvOutCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_out_time, "field 'mTvOutTime'");
    target.mTvOutTime = finder.castView(view, R.id.tv_out_time, "field 'mTvOutTime'");
    view = finder.findRequiredView(source, R.id.tv_out_state, "field 'mTvOutState'");
    target.mTvOutState = finder.castView(view, R.id.tv_out_state, "field 'mTvOutState'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'mTvPay'");
    target.mTvPay = finder.castView(view, R.id.tv_pay, "field 'mTvPay'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
    view = finder.findRequiredView(source, R.id.tv_write_card, "field 'mTvWriteCard'");
    target.mTvWriteCard = finder.castView(view, R.id.tv_write_card, "field 'mTvWriteCard'");
    view = finder.findRequiredView(source, R.id.tv_refund, "field 'mTvRefund'");
    target.mTvRefund = finder.castView(view, R.id.tv_refund, "field 'mTvRefund'");
    view = finder.findRequiredView(source, R.id.tv_out_error, "field 'mTvOutError'");
    target.mTvOutError = finder.castView(view, R.id.tv_out_error, "field 'mTvOutError'");
    view = finder.findRequiredView(source, R.id.iv_divider, "field 'mIvDivider'");
    target.mIvDivider = finder.castView(view, R.id.iv_divider, "field 'mIvDivider'");
    view = finder.findRequiredView(source, R.id.ll_out_create_time, "field 'mLlOutCreateTime'");
    target.mLlOutCreateTime = finder.castView(view, R.id.ll_out_create_time, "field 'mLlOutCreateTime'");
  }

  /**
   * Nulls exactly the sixteen fields that inject set, so the holder no longer references the row's
   * views; the fields must not be read again until inject runs.
   */
  @Override public void reset(T target) {
    target.mTvOrderNo = null;
    target.mTvInAmount = null;
    target.mTvCreateTime = null;
    target.mTvState = null;
    target.mLlHead = null;
    target.mTvOutAmount = null;
    target.mTvOutCreateTime = null;
    target.mTvOutTime = null;
    target.mTvOutState = null;
    target.mTvPay = null;
    target.mLlBottom = null;
    target.mTvWriteCard = null;
    target.mTvRefund = null;
    target.mTvOutError = null;
    target.mIvDivider = null;
    target.mLlOutCreateTime = null;
  }
}
