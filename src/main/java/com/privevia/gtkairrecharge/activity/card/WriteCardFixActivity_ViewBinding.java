/*
 * Fills WriteCardFixActivity's balance, number, type and device text fields from the given root
 * view, and sends clicks on the device switch and fix button to exchangeDevice and readCardFix
 * through ButterKnife's debouncing listener. unbind clears the fields and both listeners and may
 * run only once.
 */
package com.privevia.gtkairrecharge.activity.card;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

public class WriteCardFixActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind, which uses its null value to reject a second call.
     */
    private WriteCardFixActivity target;

    /**
     * The two clickable views are kept only so unbind can remove their listeners.
     */
    private View viewExchangeDevice;
    private View viewReadCardFix;

    @UiThread
    public WriteCardFixActivity_ViewBinding(final WriteCardFixActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, so the layout must
        // provide all of these ids.
        target.mTvCardBalance = Utils.findRequiredViewAsType(source, R.id.tv_card_balance, "field 'mTvCardBalance'", TextView.class);
        target.mTvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'mTvCardNumber'", TextView.class);
        target.mTvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'mTvCardType'", TextView.class);
        target.mTvExchangeDeviceTip = Utils.findRequiredViewAsType(source, R.id.tv_exchange_device_tip, "field 'mTvExchangeDeviceTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_exchange_device, "field 'mTvExchangeDevice' and method 'exchangeDevice'");
        target.mTvExchangeDevice = Utils.castView(view, R.id.tv_exchange_device, "field 'mTvExchangeDevice'", TextView.class);
        viewExchangeDevice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exchangeDevice();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_read_card_fix, "field 'mBtnReadCardFix' and method 'readCardFix'");
        target.mBtnReadCardFix = Utils.castView(view, R.id.btn_read_card_fix, "field 'mBtnReadCardFix'", Button.class);
        viewReadCardFix = view;
        // Debounced, so a quick double tap starts readCardFix once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.readCardFix();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WriteCardFixActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated unbind throws instead of touching nulled views.
        this.target = null;

        target.mTvCardBalance = null;
        target.mTvCardNumber = null;
        target.mTvCardType = null;
        target.mTvExchangeDeviceTip = null;
        target.mTvExchangeDevice = null;
        target.mBtnReadCardFix = null;

        viewExchangeDevice.setOnClickListener(null);
        viewExchangeDevice = null;
        viewReadCardFix.setOnClickListener(null);
        viewReadCardFix = null;
    }
}
