/*
 * Connects ObuGuideActivity's annotated fields to views found under a source view and routes
 * clicks on the next and cancel controls to its clickView method. The constructor looks up each
 * view by id and keeps the two clickable ones so unbind can detach their listeners later. unbind
 * clears the activity's fields and may be called only once.
 */
package com.privevia.gtkairrecharge.activity.obu;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

public class ObuGuideActivity_ViewBinding implements Unbinder {
    private ObuGuideActivity target;

    private View viewNext;
    private View viewCancelGuide;

    @UiThread
    public ObuGuideActivity_ViewBinding(final ObuGuideActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the error raised when the id is missing or the view
        // is not a ViewPager.
        target.mVpObuGuide = Utils.findRequiredViewAsType(source, R.id.vp_obu_guide, "field 'mVpObuGuide'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'clickView'");
        target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
        viewNext = view;
        // DebouncingOnClickListener hands the click to doClick, which passes the clicked view
        // along so clickView can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel_guide, "field 'mTvCancelGuide' and method 'clickView'");
        target.mTvCancelGuide = Utils.castView(view, R.id.tv_cancel_guide, "field 'mTvCancelGuide'", TextView.class);
        viewCancelGuide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickView(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Because target is copied to a local and then the field is nulled, a second unbind throws
        // IllegalStateException.
        ObuGuideActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVpObuGuide = null;
        target.mTvNext = null;
        target.mTvCancelGuide = null;

        // Listeners are removed from the kept views so those views no longer reach back into the
        // activity.
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewCancelGuide.setOnClickListener(null);
        viewCancelGuide = null;
    }
}
