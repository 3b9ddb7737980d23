/*
 * Binds the twenty views of the recharge detail dialog to the RechargeRecordsFragment.ViewHolder
 * fields, and clears them again. ButterKnife.inject in the ViewHolder constructor uses it. inject
 * runs one findRequiredView and castView pair per field, looking each id up in source. reset nulls
 * the same fields in the same order. The quoted field names only serve as labels in the error
 * raised when a lookup fails.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

/**
 * Generic over T so that any ViewHolder subtype can be bound; it writes the package-private fields
 * directly, so it must stay in the holder's package.
 */
public class RechargeRecordsFragment$ViewHolder$$ViewInjector<T extends RechargeRecordsFragment.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required: if source lacks one of these ids, findRequiredView throws on that id
   * and the fields after it stay unset, so the dialog_recharge_info layout must contain all
   * twenty.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup; its value matters only between each find and
    // the cast that follows it.
    View view;
    view = finder.findRequiredView(source, R.id.iv_dialog_close, "field 'mIvDialogClose'");
    // castView casts to the field's declared type, ImageView here; if the layout gives this id to
    // another widget class, the cast throws at this point.
    target.mIvDialogClose = finder.castView(view, R.id.iv_dialog_close, "field 'mIvDialogClose'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'mTvOrderNo'");
    target.mTvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'mTvOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_in_amount, "field 'mTvInAmount'");
    target.mTvInAmount = finder.castView(view, R.id.tv_in_amount, "field 'mTvInAmount'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'mTvCreateTime'");
    target.mTvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'mTvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'mTvPayTime'");
    target.mTvPayTime = finder.castView(view, R.id.tv_pay_time, "field 'mTvPayTime'");
    view = finder.findRequiredView(source, R.id.tv_trade_no, "field 'mTvTradeNo'");
    target.mTvTradeNo = finder.castView(view, R.id.tv_trade_no, "field 'mTvTradeNo'");
    view = finder.findRequiredView(source, R.id.tv_buyer_email, "field 'mTvBuyerEmail'");
    target.mTvBuyerEmail = finder.castView(view, R.id.tv_buyer_email, "field 'mTvBuyerEmail'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
    target.mTvState = finder.castView(view, R.id.tv_state, "field 'mTvState'");
    // mLlOrderDetails is the first of five LinearLayout sections bound here.
    // showRechargeInfoDialog hides or shows these sections whole instead of filling them with
    // text.
    view = finder.findRequiredView(source, R.id.ll_order_details, "field 'mLlOrderDetails'");
    target.mLlOrderDetails = finder.castView(view, R.id.ll_order_details, "field 'mLlOrderDetails'");
    view = finder.findRequiredView(source, R.id.iv_divider, "field 'mIvDivider'");
    target.mIvDivider = finder.castView(view, R.id.iv_divider, "field 'mIvDivider'");
    view = finder.findRequiredView(source, R.id.tv_out_amount, "field 'mTvOutAmount'");
    target.mTvOutAmount = finder.castView(view, R.id.tv_out_amount, "field 'mTvOutAmount'");
    view = finder.findRequiredView(source, R.id.tv_out_time, "field 'mTvOutTime'");
    target.mTvOutTime = finder.castView(view, R.id.tv_out_time, "field 'mTvOutTime'");
    view = finder.findRequiredView(source, R.id.tv_out_channels, "field 'mTvOutChannels'");
    target.mTvOutChannels = finder.castView(view, R.id.tv_out_channels, "field 'mTvOutChannels'");
    view = finder.findRequiredView(source, R.id.tv_out_state, "field 'mTvOutState'");
    target.mTvOutState = finder.castView(view, R.id.tv_out_state, "field 'mTvOutState'");
    view = finder.findRequiredView(source, R.id.ll_write_details, "field 'mLlWriteDetails'");
    target.mLlWriteDetails = finder.castView(view, R.id.ll_write_details, "field 'mLlWriteDetails'");
    // mBtnConfirm and mIvDialogClose are the two views that showRechargeInfoDialog gives click
    // listeners.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    view = finder.findRequiredView(source, R.id.ll_out_create_time, "field 'mLlOutCreateTime'");
    target.mLlOutCreateTime = finder.castView(view, R.id.ll_out_create_time, "field 'mLlOutCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_out_create_time, "field 'mTvOutCreateTime'");
    target.mTvOutCreateTime = finder.castView(view, R.id.tv_out_create_time, "field 'mTvOutCreateTime'");
    view = finder.findRequiredView(source, R.id.ll_buyer_email, "field 'mLlBuyerEmail'");
    target.mLlBuyerEmail = finder.castView(view, R.id.ll_buyer_email, "field 'mLlBuyerEmail'");
    view = finder.findRequiredView(source, R.id.ll_trade_no, "field 'mLlTradeNo'");
    target.mLlTradeNo = finder.castView(view, R.id.ll_trade_no, "field 'mLlTradeNo'");
  }

  /**
   * Drops every reference that inject set, so the holder no longer keeps the dialog's views
   * reachable; the views themselves are left unchanged.
   */
  @Override public void reset(T target) {
    target.mIvDialogClose = null;
    target.mTvOrderNo = null;
    target.mTvInAmount = null;
    target.mTvCreateTime = null;
    target.mTvPayTime = null;
    target.mTvTradeNo = null;
    target.mTvBuyerEmail = null;
    target.mTvState = null;
    target.mLlOrderDetails = null;
    target.mIvDivider = null;
    target.mTvOutAmount = null;
    target.mTvOutTime = null;
    target.mTvOutChannels = null;
    target.mTvOutState = null;
    target.mLlWriteDetails = null;
    target.mBtnConfirm = null;
    target.mLlOutCreateTime = null;
    target.mTvOutCreateTime = null;
    target.mLlBuyerEmail = null;
    target.mLlTradeNo = null;
  }
}
