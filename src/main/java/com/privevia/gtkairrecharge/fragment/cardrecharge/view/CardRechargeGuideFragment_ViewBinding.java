/*
 * Binds the guide fragment's pager and four buttons from the inflated layout and routes every
 * button click to onViewClicked; unbind undoes both.
 */
package com.privevia.gtkairrecharge.fragment.cardrecharge.view;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

/**
 * Created by ButterKnife.bind in onCreateView and stored as the fragment's Unbinder, which
 * onDestroyView calls.
 */
public class CardRechargeGuideFragment_ViewBinding implements Unbinder {
  private CardRechargeGuideFragment target;

  /**
   * Each button is also kept here as a plain View, so unbind can detach its click listener after
   * the target's fields are nulled.
   */
  private View btnSkipView;

  private View btnNextOneView;

  private View btnLastView;

  private View btnNextTwoView;

  @UiThread
  public CardRechargeGuideFragment_ViewBinding(final CardRechargeGuideFragment target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id or the view has the wrong type, and the
    // message names the field.
    target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_skip, "field 'btnSkip' and method 'onViewClicked'");
    target.btnSkip = Utils.castView(view, R.id.btn_skip, "field 'btnSkip'", Button.class);
    btnSkipView = view;
    // DebouncingOnClickListener drops repeat clicks until the main thread has run its queued
    // re-enable, so one fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_one, "field 'btnNextOne' and method 'onViewClicked'");
    target.btnNextOne = Utils.castView(view, R.id.btn_next_one, "field 'btnNextOne'", Button.class);
    btnNextOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_last, "field 'btnLast' and method 'onViewClicked'");
    target.btnLast = Utils.castView(view, R.id.btn_last, "field 'btnLast'", Button.class);
    btnLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_two, "field 'btnNextTwo' and method 'onViewClicked'");
    target.btnNextTwo = Utils.castView(view, R.id.btn_next_two, "field 'btnNextTwo'", Button.class);
    btnNextTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardRechargeGuideFragment target = this.target;
    // target doubles as the bound flag: clearing it first makes a second unbind throw instead of
    // repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpGuide = null;
    target.btnSkip = null;
    target.btnNextOne = null;
    target.btnLast = null;
    target.btnNextTwo = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment.
    btnSkipView.setOnClickListener(null);
    btnSkipView = null;
    btnNextOneView.setOnClickListener(null);
    btnNextOneView = null;
    btnLastView.setOnClickListener(null);
    btnLastView = null;
    btnNextTwoView.setOnClickListener(null);
    btnNextTwoView = null;
  }
}
