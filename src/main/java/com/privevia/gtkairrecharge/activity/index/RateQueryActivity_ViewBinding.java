/*
 * Connects RateQueryActivity's annotated fields and click handlers to the views under a given
 * source view. The constructor finds each view by id, casts it into the matching activity field,
 * and for clickable views installs a DebouncingOnClickListener that forwards to the activity's
 * handler method. It keeps those clickable views in its own fields so that unbind can detach their
 * listeners. unbind clears every field and listener and can succeed only once.
 */
package com.privevia.gtkairrecharge.activity.index;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

public class RateQueryActivity_ViewBinding implements Unbinder {
  private RateQueryActivity target;

  /**
   * Each view field here exists only so unbind can remove the listener it carries.
   */
  private View viewSelectBus;

  private View viewSelectTruck;

  private View viewBus;

  private View viewSelectShaft;

  private View viewQuery;

  private View viewSiteStart;

  private View viewSiteEnd;

  private View viewFeeDesc;

  @UiThread
  public RateQueryActivity_ViewBinding(final RateQueryActivity target, View source) {
    this.target = target;

    // One local is reused for every view that needs both a field and a click listener.
    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so a layout mismatch fails at bind time.
    target.mTvSiteStart = Utils.findRequiredViewAsType(source, R.id.tv_site_start, "field 'mTvSiteStart'", TextView.class);
    target.mTvSiteEnd = Utils.findRequiredViewAsType(source, R.id.tv_site_end, "field 'mTvSiteEnd'", TextView.class);
    target.mTvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'mTvCarType'", TextView.class);
    // Both tab views call the same onClick(View), which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_select_bus, "field 'mTvSelectBus' and method 'onClick'");
    target.mTvSelectBus = Utils.castView(view, R.id.tv_select_bus, "field 'mTvSelectBus'", TextView.class);
    viewSelectBus = view;
    // The debouncing listener ignores further clicks that arrive before the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_truck, "field 'mTvSelectTruck' and method 'onClick'");
    target.mTvSelectTruck = Utils.castView(view, R.id.tv_select_truck, "field 'mTvSelectTruck'", TextView.class);
    viewSelectTruck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bus, "field 'mLlBus' and method 'selectVehicleType'");
    target.mLlBus = Utils.castView(view, R.id.ll_bus, "field 'mLlBus'", LinearLayout.class);
    viewBus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectVehicleType();
      }
    });
    // mLlTruck gets a field only; taps on it are not wired, and the axle dialog opens from
    // ll_select_shaft instead.
    target.mLlTruck = Utils.findRequiredViewAsType(source, R.id.ll_truck, "field 'mLlTruck'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_select_shaft, "field 'mLlSelectShaft' and method 'selectAxit'");
    target.mLlSelectShaft = Utils.castView(view, R.id.ll_select_shaft, "field 'mLlSelectShaft'", LinearLayout.class);
    viewSelectShaft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectAxit();
      }
    });
    target.mTvShaft = Utils.findRequiredViewAsType(source, R.id.tv_shaft, "field 'mTvShaft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_query, "field 'mBtnQuery' and method 'onClick'");
    target.mBtnQuery = Utils.castView(view, R.id.btn_query, "field 'mBtnQuery'", Button.class);
    viewQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The query button calls the no-argument onClick overload, which runs the query
        // validation.
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_site_start, "field 'mLlSiteStart' and method 'selectStartSite'");
    target.mLlSiteStart = Utils.castView(view, R.id.ll_site_start, "field 'mLlSiteStart'", LinearLayout.class);
    viewSiteStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectStartSite();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_site_end, "field 'mLlSiteEnd' and method 'selectEndSite'");
    target.mLlSiteEnd = Utils.castView(view, R.id.ll_site_end, "field 'mLlSiteEnd'", LinearLayout.class);
    viewSiteEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectEndSite();
      }
    });
    // The weight field is only bound here; its text watcher is added later by the activity.
    target.mEtWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'mEtWeight'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_fee_desc, "field 'mIvFeeDesc' and method 'feeDesc'");
    target.mIvFeeDesc = Utils.castView(view, R.id.iv_fee_desc, "field 'mIvFeeDesc'", ImageView.class);
    viewFeeDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.feeDesc();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RateQueryActivity target = this.target;
    // target is cleared on the first call, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views of this binding.
    target.mTvSiteStart = null;
    target.mTvSiteEnd = null;
    target.mTvCarType = null;
    target.mTvSelectBus = null;
    target.mTvSelectTruck = null;
    target.mLlBus = null;
    target.mLlTruck = null;
    target.mLlSelectShaft = null;
    target.mTvShaft = null;
    target.mBtnQuery = null;
    target.mLlSiteStart = null;
    target.mLlSiteEnd = null;
    target.mEtWeight = null;
    target.mIvFeeDesc = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the activity.
    viewSelectBus.setOnClickListener(null);
    viewSelectBus = null;
    viewSelectTruck.setOnClickListener(null);
    viewSelectTruck = null;
    viewBus.setOnClickListener(null);
    viewBus = null;
    viewSelectShaft.setOnClickListener(null);
    viewSelectShaft = null;
    viewQuery.setOnClickListener(null);
    viewQuery = null;
    viewSiteStart.setOnClickListener(null);
    viewSiteStart = null;
    viewSiteEnd.setOnClickListener(null);
    viewSiteEnd = null;
    viewFeeDesc.setOnClickListener(null);
    viewFeeDesc = null;
  }
}
