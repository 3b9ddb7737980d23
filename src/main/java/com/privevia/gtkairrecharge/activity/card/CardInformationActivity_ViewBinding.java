/*
 * Binds the CardInformationActivity layout's views into the activity's fields and sends clicks on
 * three views to the activity's readCard, exchangeDevice and readCardAgain methods. The
 * constructor looks up each view in the source view by resource id. ButterKnife's Utils helpers
 * throw if a required view is absent or has the wrong class, so a layout missing any of these ids
 * fails at bind time rather than later with a null field. unbind clears every field and removes
 * the three listeners. It relies on the three click views this binding keeps, because by then the
 * activity's own fields are already null.
 */
package com.privevia.gtkairrecharge.activity.card;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

public class CardInformationActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity being filled until unbind; null afterwards, which is how a second unbind
     * is detected.
     */
    private CardInformationActivity target;

    /**
     * This and the next two fields keep the clickable views so unbind can remove their listeners
     * without going through the target's fields.
     */
    private View readCardView;

    private View exchangeDeviceView;

    private View readCardAgainView;

    @UiThread
    public CardInformationActivity_ViewBinding(final CardInformationActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message when the id is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.btn_read_card, "field 'mBtnReadCard' and method 'readCard'");
        target.mBtnReadCard = Utils.castView(view, R.id.btn_read_card, "field 'mBtnReadCard'", Button.class);
        readCardView = view;
        // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
        // main thread runs its posted re-enable, so a quick double tap calls readCard only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener captures the final target, so this reference keeps the activity
                // reachable until unbind replaces the listener with null.
                target.readCard();
            }
        });
        target.mLlReadCard = Utils.findRequiredViewAsType(source, R.id.ll_read_card, "field 'mLlReadCard'", LinearLayout.class);
        target.mTvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'mTvCardNumber'", TextView.class);
        target.mTvCardBalance = Utils.findRequiredViewAsType(source, R.id.tv_card_balance, "field 'mTvCardBalance'", TextView.class);
        target.mTvVel = Utils.findRequiredViewAsType(source, R.id.tv_vel, "field 'mTvVel'", TextView.class);
        target.mTvValidDate = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'mTvValidDate'", TextView.class);
        target.mLvCardRecords = Utils.findRequiredViewAsType(source, R.id.lv_card_records, "field 'mLvCardRecords'", ListView.class);
        target.mLlCardInformation = Utils.findRequiredViewAsType(source, R.id.ll_card_information, "field 'mLlCardInformation'", LinearLayout.class);
        target.mIvDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_device_icon, "field 'mIvDeviceIcon'", ImageView.class);
        target.mTvExchangeDeviceTip = Utils.findRequiredViewAsType(source, R.id.tv_exchange_device_tip, "field 'mTvExchangeDeviceTip'", TextView.class);
        // The same local view is reused for each view that needs both a field and a click handler,
        // here routing to exchangeDevice.
        view = Utils.findRequiredView(source, R.id.tv_exchange_device, "field 'mTvExchangeDevice' and method 'exchangeDevice'");
        target.mTvExchangeDevice = Utils.castView(view, R.id.tv_exchange_device, "field 'mTvExchangeDevice'", TextView.class);
        exchangeDeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.exchangeDevice();
            }
        });
        target.mTvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'mTvCardType'", TextView.class);
        target.mTvUserBalance = Utils.findRequiredViewAsType(source, R.id.tv_user_balance, "field 'mTvUserBalance'", TextView.class);
        target.mTvQueryDate = Utils.findRequiredViewAsType(source, R.id.tv_query_date, "field 'mTvQueryDate'", TextView.class);
        target.mLlCardInfo = Utils.findRequiredViewAsType(source, R.id.ll_card_info, "field 'mLlCardInfo'", LinearLayout.class);
        // The third click view, routed to readCardAgain.
        view = Utils.findRequiredView(source, R.id.btn_read_card_again, "field 'mBtnReadCardAgain' and method 'readCardAgain'");
        target.mBtnReadCardAgain = Utils.castView(view, R.id.btn_read_card_again, "field 'mBtnReadCardAgain'", Button.class);
        readCardAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.readCardAgain();
            }
        });
        target.tvCardBalanceHint = Utils.findRequiredViewAsType(source, R.id.tv_card_balance_hint, "field 'tvCardBalanceHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardInformationActivity target = this.target;
        // A second unbind throws instead of doing nothing, so the activity must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a failure later in this method still leaves the binding
        // marked as cleared.
        this.target = null;

        target.mBtnReadCard = null;
        target.mLlReadCard = null;
        target.mTvCardNumber = null;
        target.mTvCardBalance = null;
        target.mTvVel = null;
        target.mTvValidDate = null;
        target.mLvCardRecords = null;
        target.mLlCardInformation = null;
        target.mIvDeviceIcon = null;
        target.mTvExchangeDeviceTip = null;
        target.mTvExchangeDevice = null;
        target.mTvCardType = null;
        target.mTvUserBalance = null;
        target.mTvQueryDate = null;
        target.mLlCardInfo = null;
        target.mBtnReadCardAgain = null;
        target.tvCardBalanceHint = null;

        // The anonymous listeners hold the activity. Replacing them with null breaks that link
        // once the binding is released.
        readCardView.setOnClickListener(null);
        readCardView = null;
        exchangeDeviceView.setOnClickListener(null);
        exchangeDeviceView = null;
        readCardAgainView.setOnClickListener(null);
        readCardAgainView = null;
    }
}
