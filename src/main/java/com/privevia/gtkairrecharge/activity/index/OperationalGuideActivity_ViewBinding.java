/*
 * Binds OperationalGuideActivity's five view fields and its three click handlers to views in
 * source, and undoes both in unbind. Each button is looked up once with findRequiredView, cast to
 * Button for the field, and kept in a view field here so unbind can remove its listener later. The
 * click listeners extend DebouncingOnClickListener, which lets one click through and drops further
 * clicks that arrive before the next main-thread turn.
 */
package com.privevia.gtkairrecharge.activity.index;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.privevia.gtkairrecharge.R;

public class OperationalGuideActivity_ViewBinding implements Unbinder {
  private OperationalGuideActivity target;

  /**
   * These button views are kept only so unbind can detach their listeners; they are the same
   * objects as the activity's Button fields.
   */
  private View viewBtnBack;

  private View viewBtnCardRechargeView;

  private View viewBtnRechargeView;

  @UiThread
  public OperationalGuideActivity_ViewBinding(final OperationalGuideActivity target, View source) {
    this.target = target;

    View view;
    target.ivOperationGuidles = Utils.findRequiredViewAsType(source, R.id.iv_operation_guidles, "field 'ivOperationGuidles'", SubsamplingScaleImageView.class);
    target.ivRechargeGuide = Utils.findRequiredViewAsType(source, R.id.iv_recharge_guide, "field 'ivRechargeGuide'", ImageView.class);
    // The description names both the field and the method, so a missing-view error states what
    // needed the view.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'backView'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    viewBtnBack = view;
    // Each listener calls back into the target activity, so the view holds a reference to the
    // activity until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backView();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_card_recharge_view, "field 'btnCardRechargeView' and method 'toCardRechargeView'");
    target.btnCardRechargeView = Utils.castView(view, R.id.btn_to_card_recharge_view, "field 'btnCardRechargeView'", Button.class);
    viewBtnCardRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCardRechargeView();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_recharge_view, "field 'btnRechargeView' and method 'toRechargeView'");
    target.btnRechargeView = Utils.castView(view, R.id.btn_to_recharge_view, "field 'btnRechargeView'", Button.class);
    viewBtnRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRechargeView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationalGuideActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOperationGuidles = null;
    target.ivRechargeGuide = null;
    target.btnBack = null;
    target.btnCardRechargeView = null;
    target.btnRechargeView = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnCardRechargeView.setOnClickListener(null);
    viewBtnCardRechargeView = null;
    viewBtnRechargeView.setOnClickListener(null);
    viewBtnRechargeView = null;
  }
}
