/*
 * Binds the seventeen views of AliPayRechargeModelImpl.ViewHolder from a layout and clears them
 * again, following ButterKnife's Injector contract. inject looks up each view by its resource id
 * through the supplied Finder, casts it to the field's declared type and stores it on the holder.
 * reset sets the same fields back to null. Both methods touch the same fields in the same order,
 * so a field added to ViewHolder needs a lookup pair in inject and a null assignment in reset.
 */
package com.privevia.gtkairrecharge.model.impl;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class AliPayRechargeModelImpl$ViewHolder$$ViewInjector<T extends AliPayRechargeModelImpl.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * source is whatever the Finder searches, such as a view or an activity. Every lookup is
     * required, so a layout without one of these ids fails here with the quoted field name in the
     * error, instead of leaving a null field on the holder.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference is reused for every lookup. In each pair of lines, the first finds
        // the view and the second casts it, so a widget of the wrong type is reported by castView
        // with the same field description.
        View view;
        view = finder.findRequiredView(source, R.id.tv_dialog_title, "field 'mTvDialogTitle'");
        target.mTvDialogTitle = (TextView) finder.castView(view, R.id.tv_dialog_title, "field 'mTvDialogTitle'");
        view = finder.findRequiredView(source, R.id.iv_dialog_close, "field 'mIvDialogClose'");
        target.mIvDialogClose = (ImageView) finder.castView(view, R.id.iv_dialog_close, "field 'mIvDialogClose'");
        view = finder.findRequiredView(source, R.id.tv_order_no, "field 'mTvOrderNo'");
        target.mTvOrderNo = (TextView) finder.castView(view, R.id.tv_order_no, "field 'mTvOrderNo'");
        view = finder.findRequiredView(source, R.id.tv_in_amount, "field 'mTvInAmount'");
        target.mTvInAmount = (TextView) finder.castView(view, R.id.tv_in_amount, "field 'mTvInAmount'");
        view = finder.findRequiredView(source, R.id.tv_create_time, "field 'mTvCreateTime'");
        target.mTvCreateTime = (TextView) finder.castView(view, R.id.tv_create_time, "field 'mTvCreateTime'");
        view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'mTvPayTime'");
        target.mTvPayTime = (TextView) finder.castView(view, R.id.tv_pay_time, "field 'mTvPayTime'");
        view = finder.findRequiredView(source, R.id.tv_trade_no, "field 'mTvTradeNo'");
        target.mTvTradeNo = (TextView) finder.castView(view, R.id.tv_trade_no, "field 'mTvTradeNo'");
        view = finder.findRequiredView(source, R.id.tv_buyer_email, "field 'mTvBuyerEmail'");
        target.mTvBuyerEmail = (TextView) finder.castView(view, R.id.tv_buyer_email, "field 'mTvBuyerEmail'");
        view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
        target.mTvState = (TextView) finder.castView(view, R.id.tv_state, "field 'mTvState'");
        view = finder.findRequiredView(source, R.id.ll_order_details, "field 'mLlOrderDetails'");
        target.mLlOrderDetails = (LinearLayout) finder.castView(view, R.id.ll_order_details, "field 'mLlOrderDetails'");
        view = finder.findRequiredView(source, R.id.iv_divider, "field 'mIvDivider'");
        target.mIvDivider = (ImageView) finder.castView(view, R.id.iv_divider, "field 'mIvDivider'");
        view = finder.findRequiredView(source, R.id.tv_out_amount, "field 'mTvOutAmount'");
        target.mTvOutAmount = (TextView) finder.castView(view, R.id.tv_out_amount, "field 'mTvOutAmount'");
        view = finder.findRequiredView(source, R.id.tv_out_time, "field 'mTvOutTime'");
        target.mTvOutTime = (TextView) finder.castView(view, R.id.tv_out_time, "field 'mTvOutTime'");
        view = finder.findRequiredView(source, R.id.tv_out_channels, "field 'mTvOutChannels'");
        target.mTvOutChannels = (TextView) finder.castView(view, R.id.tv_out_channels, "field 'mTvOutChannels'");
        view = finder.findRequiredView(source, R.id.tv_out_state, "field 'mTvOutState'");
        target.mTvOutState = (TextView) finder.castView(view, R.id.tv_out_state, "field 'mTvOutState'");
        view = finder.findRequiredView(source, R.id.ll_write_details, "field 'mLlWriteDetails'");
        target.mLlWriteDetails = (LinearLayout) finder.castView(view, R.id.ll_write_details, "field 'mLlWriteDetails'");
        // The button is the last binding, and nothing in this method reads a view after it has
        // been stored.
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm'");
        target.mBtnConfirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    }

    /**
     * Drops every reference that inject stored, so the holder no longer keeps those views
     * reachable. Nothing is looked up here, so this works on a holder whether or not inject ran.
     */
    @Override
    public void reset(T target) {
        target.mTvDialogTitle = null;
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
    }
}
