/*
 * Binds the status grid to the target's gvStatus field by id, and reset sets it back to null.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class OrderStatusActivity$$ViewInjector<T extends OrderStatusActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.gvStatus = finder.castView((View) finder.findRequiredView(source, R.id.gv_status, "field 'gvStatus'"), R.id.gv_status, "field 'gvStatus'");
    }

    @Override public void reset(T target) {
        target.gvStatus = null;
    }
}
