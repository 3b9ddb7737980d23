/*
 * Wires ConsumeDetailActivity to its layout for ButterKnife. The constructor finds each required
 * view in source by id, casts it to its field's type and stores it in the activity. It also
 * attaches click listeners to the station-list header and the back button, and both forward to
 * target.onClick. A missing view raises an exception that names the field or method it was meant
 * for. unbind reverses all of this by nulling every bound field and removing both listeners. It
 * may run only once, because a second call finds target null and throws IllegalStateException.
 */
package com.privevia.gtkairrecharge.activity.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.view.ArrowLine;
import com.privevia.gtkairrecharge.view.NonScrollListView;

public class ConsumeDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which marks the binding as cleared.
   */
  private ConsumeDetailActivity target;

  /**
   * Kept so unbind can detach the click listener from the station-list header.
   */
  private View viewShowStationWay;

  /**
   * Kept so unbind can detach the click listener from the back button.
   */
  private View viewBack;

  @UiThread
  public ConsumeDetailActivity_ViewBinding(final ConsumeDetailActivity target, View source) {
    this.target = target;

    // Reused for both click-bound lookups, which need the raw View before casting or attaching a
    // listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_show_station_way = Utils.findRequiredViewAsType(source, R.id.tv_show_station_way, "field 'tv_show_station_way'", TextView.class);
    target.lv_station_way = Utils.findRequiredViewAsType(source, R.id.lv_station_way, "field 'lv_station_way'", NonScrollListView.class);
    target.al_show_way = Utils.findRequiredViewAsType(source, R.id.al_show_way, "field 'al_show_way'", ArrowLine.class);
    // The header is both a field and a click target. It is found as a plain View, cast separately
    // for the field and remembered in viewShowStationWay.
    view = Utils.findRequiredView(source, R.id.ll_show_station_way, "field 'll_show_station_way' and method 'onClick'");
    target.ll_show_station_way = Utils.castView(view, R.id.ll_show_station_way, "field 'll_show_station_way'", LinearLayout.class);
    viewShowStationWay = view;
    // DebouncingOnClickListener passes the click to doClick, which forwards it to the activity,
    // and it filters out rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.nest_station_way = Utils.findRequiredViewAsType(source, R.id.nest_station_way, "field 'nest_station_way'", LinearLayout.class);
    target.lv_title_divide = Utils.findRequiredViewAsType(source, R.id.lv_title_divide, "field 'lv_title_divide'", LinearLayout.class);
    target.lv_title_divide_bottom = Utils.findRequiredViewAsType(source, R.id.lv_title_divide_bottom, "field 'lv_title_divide_bottom'", LinearLayout.class);
    target.tv_settle_money = Utils.findRequiredViewAsType(source, R.id.tv_settle_money, "field 'tv_settle_money'", TextView.class);
    target.tv_unsettle_money = Utils.findRequiredViewAsType(source, R.id.tv_unsettle_money, "field 'tv_unsettle_money'", TextView.class);
    target.tv_small_sum = Utils.findRequiredViewAsType(source, R.id.tv_small_sum, "field 'tv_small_sum'", TextView.class);
    target.tv_vlc_str = Utils.findRequiredViewAsType(source, R.id.tv_vlc_str, "field 'tv_vlc_str'", TextView.class);
    target.tv_cardid = Utils.findRequiredViewAsType(source, R.id.tv_cardid, "field 'tv_cardid'", TextView.class);
    target.tv_cartype_str = Utils.findRequiredViewAsType(source, R.id.tv_cartype_str, "field 'tv_cartype_str'", TextView.class);
    target.tv_station_amount = Utils.findRequiredViewAsType(source, R.id.tv_station_amount, "field 'tv_station_amount'", TextView.class);
    target.tv_enStr = Utils.findRequiredViewAsType(source, R.id.tv_enStr, "field 'tv_enStr'", TextView.class);
    target.tv_en_province = Utils.findRequiredViewAsType(source, R.id.tv_en_province, "field 'tv_en_province'", TextView.class);
    target.tv_exStr = Utils.findRequiredViewAsType(source, R.id.tv_exStr, "field 'tv_exStr'", TextView.class);
    target.tv_ex_province = Utils.findRequiredViewAsType(source, R.id.tv_ex_province, "field 'tv_ex_province'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_begin_time = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tv_begin_time'", TextView.class);
    target.ll_exit_item = Utils.findRequiredViewAsType(source, R.id.ll_exit_item, "field 'll_exit_item'", LinearLayout.class);
    // btn_back has no field in the activity and is bound only for its click, so only viewBack and
    // the listener are kept.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The binding is marked cleared before any field is reset, so a second unbind fails at the
    // null check.
    ConsumeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_show_station_way = null;
    target.lv_station_way = null;
    target.al_show_way = null;
    target.ll_show_station_way = null;
    target.nest_station_way = null;
    target.lv_title_divide = null;
    target.lv_title_divide_bottom = null;
    target.tv_settle_money = null;
    target.tv_unsettle_money = null;
    target.tv_small_sum = null;
    target.tv_vlc_str = null;
    target.tv_cardid = null;
    target.tv_cartype_str = null;
    target.tv_station_amount = null;
    target.tv_enStr = null;
    target.tv_en_province = null;
    target.tv_exStr = null;
    target.tv_ex_province = null;
    target.tv_end_time = null;
    target.tv_begin_time = null;
    target.ll_exit_item = null;

    // Removing the listeners drops the views' references to the activity, which the anonymous
    // listener classes hold through target.
    viewShowStationWay.setOnClickListener(null);
    viewShowStationWay = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
