/*
 * Binds the pull-to-refresh phone model list, the total count label and the tip label by id into
 * the target's fields; reset nulls all three so the activity stops holding its views.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class PhoneModelActivity$$ViewInjector<T extends PhoneModelActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.mLvPhoneModels = finder.castView((View) finder.findRequiredView(source, R.id.lv_phone_models, "field 'mLvPhoneModels'"), R.id.lv_phone_models, "field 'mLvPhoneModels'");
        target.mTvTotal = finder.castView((View) finder.findRequiredView(source, R.id.tv_total, "field 'mTvTotal'"), R.id.tv_total, "field 'mTvTotal'");
        target.mTvTip = finder.castView((View) finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'"), R.id.tv_tip, "field 'mTvTip'");
    }

    @Override public void reset(T target) {
        target.mLvPhoneModels = null;
        target.mTvTotal = null;
        target.mTvTip = null;
    }
}
