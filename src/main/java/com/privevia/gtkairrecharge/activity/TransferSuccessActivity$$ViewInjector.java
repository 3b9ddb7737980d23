/*
 * Binds the views of the transfer result screen to fields of a TransferSuccessActivity and wires
 * up its finish button. inject looks up each required view by resource id in the source, casts it
 * to the field's type and assigns it, so it must run after the layout has been set. reset sets the
 * same eighteen fields back to null so the activity stops holding views. The two methods must stay
 * in step: a field added to inject needs a matching null in reset.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privevia.gtkairrecharge.R;

/**
 * Field and method binding for {@link TransferSuccessActivity}.
 */
public class TransferSuccessActivity$$ViewInjector<T extends TransferSuccessActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView reports an error naming the field from the description string when an id is
   * missing from the source, so a layout without any of these ids stops binding at that view
   * instead of leaving a field null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTvResult = finder.castView(finder.findRequiredView(source, R.id.tv_result, "field 'mTvResult'"), R.id.tv_result, "field 'mTvResult'");
    target.mTvCardNumber = finder.castView(finder.findRequiredView(source, R.id.tv_card_number, "field 'mTvCardNumber'"), R.id.tv_card_number, "field 'mTvCardNumber'");
    target.mTvBalance = finder.castView(finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'"), R.id.tv_balance, "field 'mTvBalance'");
    target.mTvOrderNo = finder.castView(finder.findRequiredView(source, R.id.tv_order_no, "field 'mTvOrderNo'"), R.id.tv_order_no, "field 'mTvOrderNo'");
    target.mTvMoney = finder.castView(finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'"), R.id.tv_money, "field 'mTvMoney'");
    target.mTvOrderType = finder.castView(finder.findRequiredView(source, R.id.tv_order_type, "field 'mTvOrderType'"), R.id.tv_order_type, "field 'mTvOrderType'");
    target.mTvPayTime = finder.castView(finder.findRequiredView(source, R.id.tv_pay_time, "field 'mTvPayTime'"), R.id.tv_pay_time, "field 'mTvPayTime'");
    target.mTvRefundTransfer = finder.castView(finder.findRequiredView(source, R.id.tv_refund_transfer, "field 'mTvRefundTransfer'"), R.id.tv_refund_transfer, "field 'mTvRefundTransfer'");
    target.mTvWriteCard = finder.castView(finder.findRequiredView(source, R.id.tv_write_card, "field 'mTvWriteCard'"), R.id.tv_write_card, "field 'mTvWriteCard'");
    target.mLlCardNo = finder.castView(finder.findRequiredView(source, R.id.ll_card_no, "field 'mLlCardNo'"), R.id.ll_card_no, "field 'mLlCardNo'");
    target.mTvOrderNoLabel = finder.castView(finder.findRequiredView(source, R.id.tv_order_no_label, "field 'mTvOrderNoLabel'"), R.id.tv_order_no_label, "field 'mTvOrderNoLabel'");
    target.mTvPayMoneyLabel = finder.castView(finder.findRequiredView(source, R.id.tv_pay_money_label, "field 'mTvPayMoneyLabel'"), R.id.tv_pay_money_label, "field 'mTvPayMoneyLabel'");
    target.mLlTranfer = finder.castView(finder.findRequiredView(source, R.id.ll_tranfer, "field 'mLlTranfer'"), R.id.ll_tranfer, "field 'mLlTranfer'");
    // The finish button is looked up once and the same view serves both the field and the click
    // handler, which is why its description names both.
    View view = finder.findRequiredView(source, R.id.btn_finish, "field 'mBtnFinish' and method 'btnFinishOnClick'");
    target.mBtnFinish = finder.castView(view, R.id.btn_finish, "field 'mBtnFinish'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls btnFinishOnClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.btnFinishOnClick();
        }
      });
    target.mLlBalance = finder.castView(finder.findRequiredView(source, R.id.ll_balance, "field 'mLlBalance'"), R.id.ll_balance, "field 'mLlBalance'");
    target.mLlResult = finder.castView(finder.findRequiredView(source, R.id.ll_result, "field 'mLlResult'"), R.id.ll_result, "field 'mLlResult'");
    target.mTvOrderTypeLabel = finder.castView(finder.findRequiredView(source, R.id.tv_order_type_label, "field 'mTvOrderTypeLabel'"), R.id.tv_order_type_label, "field 'mTvOrderTypeLabel'");
    target.mTvPayTimeLabel = finder.castView(finder.findRequiredView(source, R.id.tv_pay_time_label, "field 'mTvPayTimeLabel'"), R.id.tv_pay_time_label, "field 'mTvPayTimeLabel'");
  }

  /**
   * Nulls every field that inject set, in the same order; it leaves the click listener on the
   * finish button in place.
   */
  @Override public void reset(T target) {
    target.mTvResult = null;
    target.mTvCardNumber = null;
    target.mTvBalance = null;
    target.mTvOrderNo = null;
    target.mTvMoney = null;
    target.mTvOrderType = null;
    target.mTvPayTime = null;
    target.mTvRefundTransfer = null;
    target.mTvWriteCard = null;
    target.mLlCardNo = null;
    target.mTvOrderNoLabel = null;
    target.mTvPayMoneyLabel = null;
    target.mLlTranfer = null;
    target.mBtnFinish = null;
    target.mLlBalance = null;
    target.mLlResult = null;
    target.mTvOrderTypeLabel = null;
    target.mTvPayTimeLabel = null;
  }
}
