/*
 * Sets MsgCenterActivity's message list and empty-state layout from views found by id in the
 * source, and clears both references on reset.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class MsgCenterActivity$$ViewInjector<T extends MsgCenterActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws when the id is absent, so both views must exist in the layout.
        target.mLvMsg = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_msg, "field 'mLvMsg'"), R.id.lv_msg, "field 'mLvMsg'");
        target.mLlNoMsg = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_no_msg, "field 'mLlNoMsg'"), R.id.ll_no_msg, "field 'mLlNoMsg'");
    }

    @Override
    public void reset(T target) {
        target.mLvMsg = null;
        target.mLlNoMsg = null;
    }
}
