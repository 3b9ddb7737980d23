/*
 * Connects DeviceBindActivity's annotated fields to views in the given layout, and sends clicks on
 * the scan text and the bind button to the same onViewClicked(View) method. The views that got
 * listeners are kept so that unbind can detach them and clear every field it set.
 */
package com.privevia.gtkairrecharge.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

public class DeviceBindActivity_ViewBinding implements Unbinder {
    private DeviceBindActivity target;

    private View viewTvScan;
    private View viewBtnBindDevice;

    @UiThread
    public DeviceBindActivity_ViewBinding(final DeviceBindActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout. The description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_scan, "field 'mTvScan' and method 'onViewClicked'");
        target.mTvScan = Utils.castView(view, R.id.tv_scan, "field 'mTvScan'", TextView.class);
        viewTvScan = view;
        // The debouncing listener ignores a click that arrives before the main thread has
        // re-enabled clicks after the previous one, so a fast double tap does not call
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The name view has no click handler, so only the field is set and no view reference is
        // kept.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_bind_device, "field 'mBtnBindDevice' and method 'onViewClicked'");
        target.mBtnBindDevice = Utils.castView(view, R.id.btn_bind_device, "field 'mBtnBindDevice'", ImageView.class);
        viewBtnBindDevice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceBindActivity target = this.target;
        // A second unbind throws instead of clearing a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvScan = null;
        target.mTvName = null;
        target.mBtnBindDevice = null;

        // Removing the listeners drops the views' references to the activity, which the click
        // lambdas hold.
        viewTvScan.setOnClickListener(null);
        viewTvScan = null;
        viewBtnBindDevice.setOnClickListener(null);
        viewBtnBindDevice = null;
    }
}
