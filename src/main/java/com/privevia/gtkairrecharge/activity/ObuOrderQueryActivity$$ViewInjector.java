/*
 * Looks up each required view of the order-query screen by id through the ButterKnife finder,
 * casts it, and stores it in the matching field of the target activity. The query button and the
 * id-type row also get click listeners that call the activity's queryObuOrder and selectIdType, so
 * those handlers can only run after inject has run. reset sets every bound field back to null so
 * the activity stops holding its views.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privevia.gtkairrecharge.R;

public class ObuOrderQueryActivity$$ViewInjector<T extends ObuOrderQueryActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same looked-up view both fills the field and receives the click listener, so the
        // handler sits on exactly the bound button.
        view = finder.findRequiredView(source, R.id.btn_query, "field 'mBtnQuery' and method 'queryObuOrder'");
        target.mBtnQuery = finder.castView(view, R.id.btn_query, "field 'mBtnQuery'");
        // DebouncingOnClickListener ignores rapid repeated taps, so a double tap starts one query
        // instead of two.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.queryObuOrder();
                    }
                });
        target.mTvIdType = finder.castView((View) finder.findRequiredView(source, R.id.tv_id_type, "field 'mTvIdType'"), R.id.tv_id_type, "field 'mTvIdType'");
        view = finder.findRequiredView(source, R.id.ll_select_id_type, "field 'mLlSelectIdType' and method 'selectIdType'");
        target.mLlSelectIdType = finder.castView(view, R.id.ll_select_id_type, "field 'mLlSelectIdType'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.selectIdType();
                    }
                });
        target.mEtIdNumber = finder.castView((View) finder.findRequiredView(source, R.id.et_id_number, "field 'mEtIdNumber'"), R.id.et_id_number, "field 'mEtIdNumber'");
        target.ivSelectIdType = finder.castView((View) finder.findRequiredView(source, R.id.iv_select_id_type, "field 'ivSelectIdType'"), R.id.iv_select_id_type, "field 'ivSelectIdType'");
        target.llParent = finder.castView((View) finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'"), R.id.ll_parent, "field 'llParent'");
    }

    /**
     * Clears the six fields set in inject; the listeners already attached to the views stay in
     * place.
     */
    @Override public void reset(T target) {
        target.mBtnQuery = null;
        target.mTvIdType = null;
        target.mLlSelectIdType = null;
        target.mEtIdNumber = null;
        target.ivSelectIdType = null;
        target.llParent = null;
    }
}
