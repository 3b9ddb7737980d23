/*
 * Copies the views of WriteCardSuccessActivity from its inflated layout into the activity's
 * fields, and clears them again on unbind, as ButterKnife's Unbinder contract expects. The
 * constructor looks up each of eleven views by resource id and throws if one is missing or has the
 * wrong type. unbind nulls the same eleven fields so the activity stops holding them.
 */
package com.privevia.gtkairrecharge.activity.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

/**
 * 圈存成功
 */

public class WriteCardSuccessActivity_ViewBinding implements Unbinder {
	/**
	 * Held until unbind; a null value afterwards marks the binding as cleared.
	 */
	private WriteCardSuccessActivity target;

	@UiThread
	public WriteCardSuccessActivity_ViewBinding(WriteCardSuccessActivity target, View source) {
		this.target = target;

		// The quoted description is what findRequiredViewAsType puts in its error message when the
		// id is absent or the view has another type.
		target.mTvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'mTvCardNumber'", TextView.class);
		target.mTvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'mTvRechargeMoney'", TextView.class);
		target.mTvCardBalance = Utils.findRequiredViewAsType(source, R.id.tv_card_balance, "field 'mTvCardBalance'", TextView.class);
		target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
		target.mIvGoTrans = Utils.findRequiredViewAsType(source, R.id.iv_go_trans, "field 'mIvGoTrans'", ImageView.class);

		target.mTvSuccessTip = Utils.findRequiredViewAsType(source, R.id.tv_success_tip, "field 'mTvSuccessTip'", TextView.class);
		target.mTvCardBalancePre = Utils.findRequiredViewAsType(source, R.id.tv_card_balance_pre, "field 'mTvCardBalancePre'", TextView.class);
		target.mTvRechargeMoneyTip = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money_tip, "field 'mTvRechargeMoneyTip'", TextView.class);
		target.mTvCardBalanceTip = Utils.findRequiredViewAsType(source, R.id.tv_card_balance_tip, "field 'mTvCardBalanceTip'", TextView.class);
		target.mRlUserBalance = Utils.findRequiredViewAsType(source, R.id.rl_user_balance, "field 'mRlUserBalance'", RelativeLayout.class);
		target.mRlPreCardBalance = Utils.findRequiredViewAsType(source, R.id.rl_pre_card_balance, "field 'mRlPreCardBalance'", RelativeLayout.class);

	}

	@Override
	@CallSuper
	public void unbind() {
		WriteCardSuccessActivity target = this.target;
		// A second unbind throws instead of doing nothing, because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.mTvCardNumber = null;
		target.mTvRechargeMoney = null;
		target.mTvCardBalance = null;
		target.mTvBalance = null;
		target.mIvGoTrans = null;
		target.mTvSuccessTip = null;
		target.mTvCardBalancePre = null;
		target.mTvRechargeMoneyTip = null;
		target.mTvCardBalanceTip = null;
		target.mRlUserBalance = null;
		target.mRlPreCardBalance = null;

	}
}
