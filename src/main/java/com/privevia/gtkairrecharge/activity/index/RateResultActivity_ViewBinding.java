/*
 * Binds RateResultActivity's views in the ButterKnife style. The constructor looks up each view in
 * source by id, assigns it to the activity's field, and wires iv_show's click to target.onClick.
 * unbind reverses this by nulling every field and detaching that click listener, and it may be
 * called only once per binding.
 */
package com.privevia.gtkairrecharge.activity.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

public class RateResultActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null marks the bindings as cleared.
     */
    private RateResultActivity target;

    /**
     * Holds iv_show apart from target.mIvShow so that unbind can still remove the listener after
     * the field is nulled.
     */
    private View showView;

    @UiThread
    public RateResultActivity_ViewBinding(RateResultActivity target, View source) {
        this.target = target;

        target.mTvStandMoney = Utils.findRequiredViewAsType(source, R.id.tv_stand_money, "field 'mTvStandMoney'", TextView.class);
        target.mTvDebitamtDiscnt = Utils.findRequiredViewAsType(source, R.id.tv_debitamt_discnt, "field 'mTvDebitamtDiscnt'", TextView.class);
        target.mTvStoredamtDiscnt = Utils.findRequiredViewAsType(source, R.id.tv_storedamt_discnt, "field 'mTvStoredamtDiscnt'", TextView.class);
        target.mTvSiteStart = Utils.findRequiredViewAsType(source, R.id.tv_site_start, "field 'mTvSiteStart'", TextView.class);
        target.mLlSiteStart = Utils.findRequiredViewAsType(source, R.id.ll_site_start, "field 'mLlSiteStart'", LinearLayout.class);
        target.mTvPointBlue = Utils.findRequiredViewAsType(source, R.id.tv_point_blue, "field 'mTvPointBlue'", TextView.class);
        target.mTvSiteNum = Utils.findRequiredViewAsType(source, R.id.tv_site_num, "field 'mTvSiteNum'", TextView.class);
        target.mLlSiteNum = Utils.findRequiredViewAsType(source, R.id.ll_site_num, "field 'mLlSiteNum'", LinearLayout.class);
        target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
        target.mLlSiteEnd = Utils.findRequiredViewAsType(source, R.id.ll_site_end, "field 'mLlSiteEnd'", LinearLayout.class);
        target.mTvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTvDiscount'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'mTvCarType'", TextView.class);
        target.mTvVehicleType = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_type, "field 'mTvVehicleType'", TextView.class);
        target.mTvSiteEnd = Utils.findRequiredViewAsType(source, R.id.tv_site_end, "field 'mTvSiteEnd'", TextView.class);
        // Looked up as a plain View and then cast, because the one view serves both the mIvShow
        // field and the onClick method; the description names both for the error message.
        View view = Utils.findRequiredView(source, R.id.iv_show, "field 'mIvShow' and method 'onClick'");
        target.mIvShow = Utils.castView(view, R.id.iv_show, "field 'mIvShow'", ImageView.class);
        showView = view;
        // The debouncing listener drops clicks that come too soon after one it has just handled,
        // so a rapid double tap toggles the list once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.mTvFill = Utils.findRequiredViewAsType(source, R.id.tv_fill, "field 'mTvFill'", TextView.class);
        target.mLlWeight = Utils.findRequiredViewAsType(source, R.id.ll_weight, "field 'mLlWeight'", RelativeLayout.class);
        target.mTvWeightMoney = Utils.findRequiredViewAsType(source, R.id.tv_weight_money, "field 'mTvWeightMoney'", TextView.class);
        target.mTvVehicleHint = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_hint, "field 'mTvVehicleHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RateResultActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views, so the check above catches repeat calls.
        this.target = null;

        target.mTvStandMoney = null;
        target.mTvDebitamtDiscnt = null;
        target.mTvStoredamtDiscnt = null;
        target.mTvSiteStart = null;
        target.mLlSiteStart = null;
        target.mTvPointBlue = null;
        target.mTvSiteNum = null;
        target.mLlSiteNum = null;
        target.mListview = null;
        target.mLlSiteEnd = null;
        target.mTvDiscount = null;
        target.mTvTime = null;
        target.mTvCarType = null;
        target.mTvVehicleType = null;
        target.mTvSiteEnd = null;
        target.mIvShow = null;
        target.mTvFill = null;
        target.mLlWeight = null;
        target.mTvWeightMoney = null;
        target.mTvVehicleHint = null;

        // Removing the listener stops iv_show from keeping a reference to the activity, which the
        // anonymous listener holds through target.
        showView.setOnClickListener(null);
        showView = null;
    }
}
