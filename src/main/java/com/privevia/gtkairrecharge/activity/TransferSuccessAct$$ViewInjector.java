/*
 * Binds the sixteen views of TransferSuccessAct's layout onto its fields and attaches click
 * listeners to four of them: refund, write card, write card next and finish. Each view is found
 * with findRequiredView, which throws with the quoted description when the id is absent, and then
 * cast to the field's type. Each listener is built from this injector and the target activity.
 * reset nulls the same sixteen fields but leaves the listeners on the views.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

/**
 * Generic over T, so subclasses of TransferSuccessAct reuse it; every field it writes must be
 * reachable from this package.
 */
public class TransferSuccessAct$$ViewInjector<T extends TransferSuccessAct>
    implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Every pair below finds the view, then casts it. The cast fails with the description if the
    // layout declares a different widget type for that id.
    View viewObjResult = (View)finder.findRequiredView(source, R.id.tv_result, "field 'mTvResult'");
    target.mTvResult = finder.castView(viewObjResult, R.id.tv_result, "field 'mTvResult'");

    View viewCardNumber = (View)finder.findRequiredView(source, R.id.tv_card_number, "field 'mTvCardNumber'");
    target.mTvCardNumber = finder.castView(viewCardNumber, R.id.tv_card_number, "field 'mTvCardNumber'");

    View viewCard_no = (View)finder.findRequiredView(source, R.id.ll_card_no, "field 'mLlCardNo'");
    target.mLlCardNo = finder.castView(viewCard_no, R.id.ll_card_no, "field 'mLlCardNo'");

    View viewBalance = (View)finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'");
    target.mTvBalance = finder.castView(viewBalance, R.id.tv_balance, "field 'mTvBalance'");

    View viewOrderlabel = (View)finder.findRequiredView(source, R.id.tv_order_no_label, "field 'mTvOrderNoLabel'");
    target.mTvOrderNoLabel = finder.castView(viewOrderlabel, R.id.tv_order_no_label, "field 'mTvOrderNoLabel'");

    View viewOrder_no = (View)finder.findRequiredView(source, R.id.tv_order_no, "field 'mTvOrderNo'");
    target.mTvOrderNo = finder.castView(viewOrder_no, R.id.tv_order_no, "field 'mTvOrderNo'");

    View viewpayLabel = (View)finder.findRequiredView(source, R.id.tv_pay_money_label, "field 'mTvPayMoneyLabel'");
    target.mTvPayMoneyLabel = finder.castView(viewpayLabel, R.id.tv_pay_money_label, "field 'mTvPayMoneyLabel'");

    View viewMoney = (View)finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(viewMoney, R.id.tv_money, "field 'mTvMoney'");

    View viewOrderType = (View)finder.findRequiredView(source, R.id.tv_order_type, "field 'mTvOrderType'");
    target.mTvOrderType = finder.castView(viewOrderType, R.id.tv_order_type, "field 'mTvOrderType'");

    View viewTransferTime = (View)finder.findRequiredView(source, R.id.tv_pay_time, "field 'mTvPayTime'");
    target.mTvPayTime = finder.castView(viewTransferTime, R.id.tv_pay_time, "field 'mTvPayTime'");

    View viewResultLayout = (View)finder.findRequiredView(source, R.id.ll_result, "field 'mLlResult'");
    target.mLlResult = finder.castView(viewResultLayout, R.id.ll_result, "field 'mLlResult'");

    // The description also names refundTransfer, the target's @OnClick method for this id, but
    // clicks reach the target through the listener set below.
    View viewRefundTransfer = (View)finder.findRequiredView(source, R.id.tv_refund_transfer, "field 'mTvRefundTransfer' and method 'refundTransfer'");
    target.mTvRefundTransfer = finder.castView(viewRefundTransfer, R.id.tv_refund_transfer, "field 'mTvRefundTransfer'");
    // The listener goes on the uncast view; castView returns that same object, so the field and
    // the listener refer to one view.
    viewRefundTransfer.setOnClickListener(new TransferRefundClickListener(this,target)); // 退款

    View viewWriteCard = (View)finder.findRequiredView(source, R.id.tv_write_card, "field 'mTvWriteCard' and method 'writeCardAction'");
    target.mTvWriteCard = finder.castView(viewWriteCard, R.id.tv_write_card, "field 'mTvWriteCard'");
    viewWriteCard.setOnClickListener(new TransferWriteCardClickListener(this,target));

    View viewWriteCardNext = (View)finder.findRequiredView(source, R.id.tv_write_card_next, "field 'mTvWriteCardNext' and method 'writeCardNextAction'");
    target.mTvWriteCardNext = finder.castView(viewWriteCardNext, R.id.tv_write_card_next, "field 'mTvWriteCardNext'");
    viewWriteCardNext.setOnClickListener(new TransferWriteCardNextClickListener(this,target));

    // The transfer container is only bound; just the four action views get click handling.
    View viewTranferLayout = (View)finder.findRequiredView(source, R.id.ll_tranfer, "field 'mLlTranfer'");
    target.mLlTranfer = finder.castView(viewTranferLayout, R.id.ll_tranfer, "field 'mLlTranfer'");

    View viewFinish = (View)finder.findRequiredView(source, R.id.btn_finish, "field 'mBtnFinish' and method 'btnFinishOnClick'");
    target.mBtnFinish = finder.castView(viewFinish, R.id.btn_finish, "field 'mBtnFinish'");
    viewFinish.setOnClickListener(new TransferFinishClickListener(this,target));
  }

  /**
   * Nulls every field that inject set, in the same order; the click listeners stay on the views
   * themselves.
   */
  @Override
  public void reset(T target) {
    target.mTvResult = null;
    target.mTvCardNumber = null;
    target.mLlCardNo = null;
    target.mTvBalance = null;
    target.mTvOrderNoLabel = null;
    target.mTvOrderNo = null;
    target.mTvPayMoneyLabel = null;
    target.mTvMoney = null;
    target.mTvOrderType = null;
    target.mTvPayTime = null;
    target.mLlResult = null;
    target.mTvRefundTransfer = null;
    target.mTvWriteCard = null;
    target.mTvWriteCardNext = null;
    target.mLlTranfer = null;
    target.mBtnFinish = null;
  }
}
