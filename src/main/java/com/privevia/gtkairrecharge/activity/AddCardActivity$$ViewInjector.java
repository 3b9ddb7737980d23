/*
 * Wires the add-card screen's views for ButterKnife. inject looks up five required views by id in
 * source and stores each one in the matching field of the target activity. It also gives the two
 * tab labels click listeners built from this injector and the target. reset nulls the same five
 * fields.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

/**
 * 自动注入数据
 */
public class AddCardActivity$$ViewInjector<T extends AddCardActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error quoting this description string if the id is
        // absent, so a layout lacking any of these views stops injection here.
        view = finder.findRequiredView(source, R.id.tv_add_card_type_1, "field 'mTvAddCardType1' and method 'addCardTypeOne'");
        target.mTvAddCardType1 = finder.castView(view, R.id.tv_add_card_type_1, "field 'mTvAddCardType1'");
        view.setOnClickListener(new AddCardClickListener(this, target));
        view = finder.findRequiredView(source, R.id.tv_add_card_type_2, "field 'mTvAddCardType2' and method 'addCardTypeTwo'");
        target.mTvAddCardType2 = finder.castView(view, R.id.tv_add_card_type_2, "field 'mTvAddCardType2'");
        view.setOnClickListener(new AddCardTypeTwoClickListener(this, target));
        target.mFlContain = finder.castView((View) finder.findRequiredView(source, R.id.fl_contain, "field 'mFlContain'"), R.id.fl_contain, "field 'mFlContain'");
        target.mViewIndicator1 = (View) finder.findRequiredView(source, R.id.view_indicator_1, "field 'mViewIndicator1'");
        target.mViewIndicator2 = (View) finder.findRequiredView(source, R.id.view_indicator_2, "field 'mViewIndicator2'");
    }

    /**
     * Clears exactly the fields that inject set, so the activity no longer holds the views after
     * reset.
     */
    @Override
    public void reset(T target) {
        target.mTvAddCardType1 = null;
        target.mTvAddCardType2 = null;
        target.mFlContain = null;
        target.mViewIndicator1 = null;
        target.mViewIndicator2 = null;
    }
}
