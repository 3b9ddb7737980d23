/*
 * Binds MyCardListAdapter.ViewHolder to a card row: the card number, type and plate texts, the
 * selection check box and two layouts. reset clears them again. ButterKnife.inject in the holder's
 * constructor finds this class by name and runs inject on the row view.
 */
package com.privevia.gtkairrecharge.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class MyCardListAdapter$ViewHolder$$ViewInjector<T extends MyCardListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required. A missing id throws from findRequiredView, and a view of another
   * type throws from castView. The field name string only labels those errors.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_card_no, "field 'mTvCardNo'");
    target.mTvCardNo = (TextView) finder.castView(view, R.id.tv_card_no, "field 'mTvCardNo'");
    view = (View) finder.findRequiredView(source, R.id.tv_card_type, "field 'mTvCardType'");
    target.mTvCardType = (TextView) finder.castView(view, R.id.tv_card_type, "field 'mTvCardType'");
    view = (View) finder.findRequiredView(source, R.id.tv_vehicle_plate, "field 'mTvVehiclePlate'");
    target.mTvVehiclePlate = (TextView) finder.castView(view, R.id.tv_vehicle_plate, "field 'mTvVehiclePlate'");
    view = (View) finder.findRequiredView(source, R.id.cb_select, "field 'mCbSelect'");
    target.mCbSelect = (CheckBox) finder.castView(view, R.id.cb_select, "field 'mCbSelect'");
    view = (View) finder.findRequiredView(source, R.id.ll_set_select, "field 'mLlSetSelect'");
    target.mLlSetSelect = (LinearLayout) finder.castView(view, R.id.ll_set_select, "field 'mLlSetSelect'");
    view = (View) finder.findRequiredView(source, R.id.ll_card_bg, "field 'mLlCardbg'");
    target.mLlCardbg = (LinearLayout) finder.castView(view, R.id.ll_card_bg, "field 'mLlCardbg'");
  }

  /**
   * Releases the holder's references to the row's views.
   */
  @Override public void reset(T target) {
    target.mTvCardNo = null;
    target.mTvCardType = null;
    target.mTvVehiclePlate = null;
    target.mCbSelect = null;
    target.mLlSetSelect = null;
    target.mLlCardbg = null;
  }
}
