/*
 * Connects MonthBillQueryActivity's annotated fields and click method to its inflated layout. The
 * constructor looks up each id in the source view and writes it into the activity's
 * package-visible field. For the four clickable views it installs a listener that forwards to
 * target.onClick and keeps the view so unbind can detach it. unbind nulls every field and listener
 * and can run only once. ButterKnife.bind(this) in the activity's onCreate builds this object.
 */
package com.privevia.gtkairrecharge.activity.billquery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.view.VerticalScrollView;

public class MonthBillQueryActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private MonthBillQueryActivity target;

  /**
   * The four clickable views are kept only so unbind can remove the listeners set on them.
   */
  private View selectCardView;

  private View bindCardView;

  private View selectYearView;

  private View consumptionInfoView;

  @UiThread
  public MonthBillQueryActivity_ViewBinding(final MonthBillQueryActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup fail, with an error naming the
    // described field.
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", AppCompatTextView.class);
    // Clickable views are found and cast in two steps so the same View reference can be kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_select_card, "field 'ivSelectCard' and method 'onClick'");
    target.ivSelectCard = Utils.castView(view, R.id.iv_select_card, "field 'ivSelectCard'", AppCompatImageView.class);
    selectCardView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not open
    // two pickers or start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to the same onClick, which tells them apart by view id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_card, "field 'tvBindCard' and method 'onClick'");
    target.tvBindCard = Utils.castView(view, R.id.tv_bind_card, "field 'tvBindCard'", AppCompatTextView.class);
    bindCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_year, "field 'tvSelectYear' and method 'onClick'");
    target.tvSelectYear = Utils.castView(view, R.id.tv_select_year, "field 'tvSelectYear'", AppCompatTextView.class);
    selectYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llSelectCardHead = Utils.findRequiredViewAsType(source, R.id.ll_select_card_head, "field 'llSelectCardHead'", LinearLayout.class);
    target.tvVehiclePlateColor = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_plate_color, "field 'tvVehiclePlateColor'", AppCompatTextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", AppCompatTextView.class);
    target.tvAllNumber = Utils.findRequiredViewAsType(source, R.id.tv_all_number, "field 'tvAllNumber'", AppCompatTextView.class);
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    target.tvLineOne = Utils.findRequiredViewAsType(source, R.id.tv_line_one, "field 'tvLineOne'", TextView.class);
    target.tvConsumptionCategory = Utils.findRequiredViewAsType(source, R.id.tv_consumption_category, "field 'tvConsumptionCategory'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_consumption_info, "field 'tvConsumptionInfo' and method 'onClick'");
    target.tvConsumptionInfo = Utils.castView(view, R.id.tv_consumption_info, "field 'tvConsumptionInfo'", AppCompatTextView.class);
    consumptionInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.extendMoney = Utils.findRequiredViewAsType(source, R.id.extend_money, "field 'extendMoney'", AppCompatTextView.class);
    target.extendMoneyNumber = Utils.findRequiredViewAsType(source, R.id.extend_money_number, "field 'extendMoneyNumber'", AppCompatTextView.class);
    target.llInfoOne = Utils.findRequiredViewAsType(source, R.id.ll_info_one, "field 'llInfoOne'", LinearLayout.class);
    target.passMoney = Utils.findRequiredViewAsType(source, R.id.pass_money, "field 'passMoney'", AppCompatTextView.class);
    target.passMoneyNumber = Utils.findRequiredViewAsType(source, R.id.pass_money_number, "field 'passMoneyNumber'", AppCompatTextView.class);
    target.llInfoTwo = Utils.findRequiredViewAsType(source, R.id.ll_info_two, "field 'llInfoTwo'", LinearLayout.class);
    // The scroll view wrapping the line chart, which bindYearBill hides when a year has no months.
    target.mVerticalScrollView = Utils.findRequiredViewAsType(source, R.id.sc_chart, "field 'mVerticalScrollView'", VerticalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthBillQueryActivity target = this.target;
    // A second call throws, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first so this object no longer holds the activity.
    this.target = null;

    // Every bound field is nulled so the activity stops referring to views from the old layout.
    target.tvCardNo = null;
    target.ivSelectCard = null;
    target.tvBindCard = null;
    target.tvSelectYear = null;
    target.llSelectCardHead = null;
    target.tvVehiclePlateColor = null;
    target.tvAllMoney = null;
    target.tvAllNumber = null;
    target.rlInfo = null;
    target.tvLineOne = null;
    target.tvConsumptionCategory = null;
    target.tvConsumptionInfo = null;
    target.extendMoney = null;
    target.extendMoneyNumber = null;
    target.llInfoOne = null;
    target.passMoney = null;
    target.passMoneyNumber = null;
    target.llInfoTwo = null;
    target.mVerticalScrollView = null;

    // Removing the listeners drops their references to the activity as well as the stored views.
    selectCardView.setOnClickListener(null);
    selectCardView = null;
    bindCardView.setOnClickListener(null);
    bindCardView = null;
    selectYearView.setOnClickListener(null);
    selectYearView = null;
    consumptionInfoView.setOnClickListener(null);
    consumptionInfoView = null;
  }
}
