/*
 * Binds the eleven views of a card-recharge list row to the matching ViewHolder fields through
 * ButterKnife, and clears them again. inject looks up each view id in the source, failing if it is
 * absent, then casts it to the field's widget type. reset nulls the same fields so the holder no
 * longer refers to the row's views.
 */
package com.privevia.gtkairrecharge.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class CardRechargeListAdapter$ViewHolder$$ViewInjector<T extends CardRechargeListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls first requires the id to be present in source, then casts the view to the
   * declared widget type. The quoted field name is what the error message names if either step
   * fails.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The single view variable is reused for every lookup. Each pair writes a different field, so
    // the pairs do not depend on one another's order.
    view = finder.findRequiredView(source, R.id.iv_item, "field 'mIvItem'");
    target.mIvItem = finder.<ImageView>castView(view, R.id.iv_item, "field 'mIvItem'");
    view = finder.findRequiredView(source, R.id.tv_cardno, "field 'mTvCardno'");
    target.mTvCardno = finder.<TextView>castView(view, R.id.tv_cardno, "field 'mTvCardno'");
    view = finder.findRequiredView(source, R.id.tv_card_type, "field 'mTvCardType'");
    target.mTvCardType = finder.<TextView>castView(view, R.id.tv_card_type, "field 'mTvCardType'");
    view = finder.findRequiredView(source, R.id.tv_vehplate, "field 'mTvVehplate'");
    target.mTvVehplate = finder.<TextView>castView(view, R.id.tv_vehplate, "field 'mTvVehplate'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.<TextView>castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.ll_normal, "field 'mLlNormal'");
    target.mLlNormal = finder.<LinearLayout>castView(view, R.id.ll_normal, "field 'mLlNormal'");
    view = finder.findRequiredView(source, R.id.cb_protocol, "field 'mCbProtocol'");
    target.mCbProtocol = finder.<CheckBox>castView(view, R.id.cb_protocol, "field 'mCbProtocol'");
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol'");
    target.mTvProtocol = finder.<TextView>castView(view, R.id.tv_protocol, "field 'mTvProtocol'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel'");
    target.mBtnCancel = finder.<Button>castView(view, R.id.btn_cancel, "field 'mBtnCancel'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure'");
    target.mBtnSure = finder.<Button>castView(view, R.id.btn_sure, "field 'mBtnSure'");
    view = finder.findRequiredView(source, R.id.ll_select, "field 'mLlSelect'");
    target.mLlSelect = finder.<LinearLayout>castView(view, R.id.ll_select, "field 'mLlSelect'");
  }

  /**
   * Must list the same fields as inject so that no row view stays referenced after the holder is
   * reset.
   */
  @Override public void reset(T target) {
    target.mIvItem = null;
    target.mTvCardno = null;
    target.mTvCardType = null;
    target.mTvVehplate = null;
    target.mTvMoney = null;
    target.mLlNormal = null;
    target.mCbProtocol = null;
    target.mTvProtocol = null;
    target.mBtnCancel = null;
    target.mBtnSure = null;
    target.mLlSelect = null;
  }
}
