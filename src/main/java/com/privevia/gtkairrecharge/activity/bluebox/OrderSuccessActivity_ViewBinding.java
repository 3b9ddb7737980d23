/*
 * Binds OrderSuccessActivity's views. The constructor looks up three text views in the source
 * view, stores them in the activity's fields and hooks the done icon to onViewClicked through a
 * debounced listener. unbind reverses this once; calling it again throws.
 */
package com.privevia.gtkairrecharge.activity.bluebox;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

public class OrderSuccessActivity_ViewBinding implements Unbinder {
    private OrderSuccessActivity target;

    /**
     * Kept only so unbind can detach the listener, as the activity holds no field for this icon.
     */
    private View ivDoneView;

    @UiThread
    public OrderSuccessActivity_ViewBinding(final OrderSuccessActivity target, View source) {
        this.target = target;

        View view;
        target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        // The description string names the member in the error raised if the icon is absent from
        // the layout.
        view = Utils.findRequiredView(source, R.id.iv_done, "method 'onViewClicked'");
        ivDoneView = view;
        // The debouncing listener drops taps that follow too quickly, so a double tap calls
        // onViewClicked only once.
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
        OrderSuccessActivity target = this.target;
        // A null target marks the bindings as already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvOrderNo = null;
        target.mTvPrice = null;
        target.mTvTime = null;

        ivDoneView.setOnClickListener(null);
        ivDoneView = null;
    }
}
