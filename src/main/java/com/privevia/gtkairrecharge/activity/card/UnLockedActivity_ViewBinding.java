/*
 * Fills UnLockedActivity's view fields from the given root view, and sends clicks on the device
 * switch, read-card and lock-card views to exchangeDevice, readCard and onViewClicked through
 * ButterKnife's debouncing listener. unbind undoes this by clearing the fields and listeners. It
 * may run only once; a second call throws IllegalStateException.
 */
package com.privevia.gtkairrecharge.activity.card;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

public class UnLockedActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind; its null value is how a repeated unbind is detected.
     */
    private UnLockedActivity target;
    /**
     * The clickable views are kept so unbind can remove their listeners even after the target's
     * fields are nulled.
     */
    private View viewReadCard;
    private View viewExchangeDevice;
    private View viewLockCard;

    @UiThread
    public UnLockedActivity_ViewBinding(final UnLockedActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife throws if the id is missing from the layout or the view has another type, so
        // the activity's layout must contain every bound id.
        target.mIvDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_device_icon, "field 'mIvDeviceIcon'", ImageView.class);
        target.mTvExchangeDeviceTip = Utils.findRequiredViewAsType(source, R.id.tv_exchange_device_tip, "field 'mTvExchangeDeviceTip'", TextView.class);
        // The description names both the field and the method, so a missing view is reported
        // against both.
        view = Utils.findRequiredView(source, R.id.tv_exchange_device, "field 'mTvExchangeDevice' and method 'exchangeDevice'");
        target.mTvExchangeDevice = Utils.castView(view, R.id.tv_exchange_device, "field 'mTvExchangeDevice'", TextView.class);
        viewExchangeDevice = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a quick
        // double tap calls exchangeDevice once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exchangeDevice();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_read_card, "field 'mBtnReadCard' and method 'readCard'");
        target.mBtnReadCard = Utils.castView(view, R.id.btn_read_card, "field 'mBtnReadCard'", Button.class);
        viewReadCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.readCard();
            }
        });
        target.mLlReadCard = Utils.findRequiredViewAsType(source, R.id.ll_read_card, "field 'mLlReadCard'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_lock_card, "field 'mBtnLockCard' and method 'onViewClicked'");
        target.mBtnLockCard = Utils.castView(view, R.id.btn_lock_card, "field 'mBtnLockCard'", Button.class);
        viewLockCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UnLockedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so a second unbind fails at the check above.
        this.target = null;

        target.mIvDeviceIcon = null;
        target.mTvExchangeDeviceTip = null;
        target.mTvExchangeDevice = null;
        target.mBtnReadCard = null;
        target.mLlReadCard = null;
        target.mBtnLockCard = null;

        // Listeners are removed so the views stop calling into the finished activity.
        viewExchangeDevice.setOnClickListener(null);
        viewExchangeDevice = null;
        viewReadCard.setOnClickListener(null);
        viewReadCard = null;
        viewLockCard.setOnClickListener(null);
        viewLockCard = null;
    }
}
