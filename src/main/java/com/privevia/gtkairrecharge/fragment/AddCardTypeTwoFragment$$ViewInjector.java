/*
 * Binds AddCardTypeTwoFragment's views by id and wires its two click handlers. inject looks up
 * each required view in the source, casts it into the matching target field, and attaches
 * listeners to the confirm button and the id-type row. reset clears those same fields to null.
 * ButterKnife.inject and ButterKnife.reset on the fragment drive these two methods, so the
 * fragment's fields are only usable between the two calls.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class AddCardTypeTwoFragment$$ViewInjector<T extends AddCardTypeTwoFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent, so every id
        // here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.btn_confirm_add, "field 'mBtnConfirmAdd' and method 'showCaDownloadDialog'");
        target.mBtnConfirmAdd = finder.castView(view, R.id.btn_confirm_add, "field 'mBtnConfirmAdd'");
        // Clicks on the confirm button go through this listener, which is given both the injector
        // and the target fragment.
        view.setOnClickListener(
                new ShowCaDownloadClickListener(this,target));
        view = finder.findRequiredView(source, R.id.ll_select_id_type, "field 'mLlSelectIdType' and method 'selectIdType'");
        target.mLlSelectIdType = finder.castView(view, R.id.ll_select_id_type, "field 'mLlSelectIdType'");
        view.setOnClickListener(
                new AddCardTypeTwoIdTypeClickListener(this,target));
        view = finder.findRequiredView(source, R.id.tv_id_type, "field 'mTvIdType'");
        target.mTvIdType = finder.castView(view, R.id.tv_id_type, "field 'mTvIdType'");
        view = finder.findRequiredView(source, R.id.et_card_no, "field 'mEtCardNo'");
        target.mEtCardNo = finder.castView(view, R.id.et_card_no, "field 'mEtCardNo'");
        view = finder.findRequiredView(source, R.id.iv_select_card_number, "field 'mIvSelectCardNumber'");
        target.mIvSelectCardNumber = finder.castView(view, R.id.iv_select_card_number, "field 'mIvSelectCardNumber'");
        view = finder.findRequiredView(source, R.id.et_id_number, "field 'mEtIdNumber'");
        target.mEtIdNumber = finder.castView(view, R.id.et_id_number, "field 'mEtIdNumber'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
        target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
        view = finder.findRequiredView(source, R.id.iv_card_tip, "field 'mIvCardTip'");
        target.mIvCardTip = finder.castView(view, R.id.iv_card_tip, "field 'mIvCardTip'");
    }

    /**
     * This must clear every field that inject sets, or the fragment keeps holding views of a
     * destroyed layout.
     */
    @Override public void reset(T target) {
        target.mBtnConfirmAdd = null;
        target.mLlSelectIdType = null;
        target.mTvIdType = null;
        target.mEtCardNo = null;
        target.mIvSelectCardNumber = null;
        target.mEtIdNumber = null;
        target.mEtPhone = null;
        target.mIvCardTip = null;
    }
}
