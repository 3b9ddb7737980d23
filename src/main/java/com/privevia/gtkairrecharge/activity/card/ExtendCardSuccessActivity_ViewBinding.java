/*
 * Fills ExtendCardSuccessActivity's nine view fields from the source view and sends clicks on the
 * go icon to finishConfirm. Every lookup throws at bind time if the id is missing or the view has
 * another class. unbind nulls all nine fields and removes the listener from the go-icon view kept
 * here. It may be called only once.
 */
package com.privevia.gtkairrecharge.activity.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

public class ExtendCardSuccessActivity_ViewBinding implements Unbinder {
    private ExtendCardSuccessActivity target;

    /**
     * Kept so unbind can remove the listener after the target's field has been cleared.
     */
    private View goTransView;

    @UiThread
    public ExtendCardSuccessActivity_ViewBinding(final ExtendCardSuccessActivity target, View source) {
        this.target = target;

        // Only the go icon needs both a field and a click handler, so this local is used once.
        View view;
        target.mTvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'mTvCardNumber'", TextView.class);
        target.mTvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'mTvCardType'", TextView.class);
        target.mTvCardBalance = Utils.findRequiredViewAsType(source, R.id.tv_card_balance, "field 'mTvCardBalance'", TextView.class);
        target.mTvVel = Utils.findRequiredViewAsType(source, R.id.tv_vel, "field 'mTvVel'", TextView.class);
        target.mTvValidDate = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'mTvValidDate'", TextView.class);
        target.mLlCardInfo = Utils.findRequiredViewAsType(source, R.id.ll_card_info, "field 'mLlCardInfo'", LinearLayout.class);
        target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
        // The description names both the field and the handler, so a missing id reports both in
        // the exception.
        view = Utils.findRequiredView(source, R.id.iv_go_trans, "field 'mIvGoTrans' and method 'finishConfirm'");
        target.mIvGoTrans = Utils.castView(view, R.id.iv_go_trans, "field 'mIvGoTrans'", ImageView.class);
        goTransView = view;
        // The debounced listener drops repeat taps until the main thread re-enables clicks, so
        // finishConfirm runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finishConfirm();
            }
        });
        target.tvCardBalanceHint = Utils.findRequiredViewAsType(source, R.id.tv_card_balance_hint, "field 'tvCardBalanceHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExtendCardSuccessActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCardNumber = null;
        target.mTvCardType = null;
        target.mTvCardBalance = null;
        target.mTvVel = null;
        target.mTvValidDate = null;
        target.mLlCardInfo = null;
        target.mTv = null;
        target.mIvGoTrans = null;
        target.tvCardBalanceHint = null;

        // Removing the listener drops the captured activity reference held by the anonymous class.
        goTransView.setOnClickListener(null);
        goTransView = null;
    }
}
