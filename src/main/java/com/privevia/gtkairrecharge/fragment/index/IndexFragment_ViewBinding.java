/*
 * Connects IndexFragment to the views of its inflated layout and wires its click handlers through
 * ButterKnife's runtime helpers. The constructor looks up each required view in source and assigns
 * it to a target field. For five clickable views it also keeps the view in a private field and
 * attaches a debouncing listener that forwards to a target method. unbind() reverses this once: it
 * nulls the target fields and detaches every listener, and a second call throws.
 */
package com.privevia.gtkairrecharge.fragment.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind(); null here marks the bindings as already cleared.
   */
  private IndexFragment target;

  /**
   * The five view fields exist only so unbind() can detach the listeners attached in the
   * constructor.
   */
  private View ivBindCardView;

  private View llExceptionView;

  private View btnRechargeGuidelinesView;

  private View ivBuyObuView;

  private View ivBlueBoxView;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception that names the quoted field if the id is
    // missing from source or the view is not of the given class.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpage_card, "field 'mViewPager'", ViewPager.class);
    target.mViewPagerContainer = Utils.findRequiredViewAsType(source, R.id.viewPagerContainer, "field 'mViewPagerContainer'", RelativeLayout.class);
    target.mViewpageType = Utils.findRequiredViewAsType(source, R.id.viewpage_type, "field 'mViewpageType'", ViewPager.class);
    target.mLlDot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'mLlDot'", LinearLayout.class);
    target.mTvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'mTvOnline'", TextView.class);
    // Looked up as a plain View first, so the same instance can be cast into the target field and
    // also receive the click listener.
    view = Utils.findRequiredView(source, R.id.iv_bind_card, "field 'mIvBindCard' and method 'onClick'");
    target.mIvBindCard = Utils.castView(view, R.id.iv_bind_card, "field 'mIvBindCard'", ImageView.class);
    ivBindCardView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before it re-enables, so a
    // fast double tap calls target.onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.mLlNoCard = Utils.findRequiredViewAsType(source, R.id.ll_no_card, "field 'mLlNoCard'", LinearLayout.class);
    target.sv_layout = Utils.findRequiredViewAsType(source, R.id.sv_layout, "field 'sv_layout'", ScrollView.class);
    // This row routes to the no-argument onViewClicked(), unlike iv_buy_obu and iv_blue_box below.
    view = Utils.findRequiredView(source, R.id.ll_exception, "field 'mLlException' and method 'onViewClicked'");
    target.mLlException = Utils.castView(view, R.id.ll_exception, "field 'mLlException'", LinearLayout.class);
    llExceptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvExceptionHint = Utils.findRequiredViewAsType(source, R.id.tv_exception_hint, "field 'tvExceptionHint'", TextView.class);
    target.rlSystemMessage = Utils.findRequiredViewAsType(source, R.id.rl_system_message, "field 'rlSystemMessage'", RelativeLayout.class);
    // This view gets a listener but no target field, so only the private reference is kept.
    view = Utils.findRequiredView(source, R.id.tv_card_recharge_guide, "method 'cardRechargeGuide'");
    btnRechargeGuidelinesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cardRechargeGuide();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_buy_obu, "method 'onViewClicked'");
    ivBuyObuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both iv_buy_obu and iv_blue_box forward the tapped view, so the single
        // onViewClicked(View) must tell them apart by the view it receives.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_blue_box, "method 'onViewClicked'");
    ivBlueBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // Taking the target and then clearing the field makes a second unbind() fail fast instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mViewPagerContainer = null;
    target.mViewpageType = null;
    target.mLlDot = null;
    target.mTvOnline = null;
    target.mIvBindCard = null;
    target.mLlNoCard = null;
    target.sv_layout = null;
    target.mLlException = null;
    target.tvExceptionHint = null;
    target.rlSystemMessage = null;

    // Each anonymous listener captures the final target, so clearing the listeners drops the
    // views' references to the fragment.
    ivBindCardView.setOnClickListener(null);
    ivBindCardView = null;
    llExceptionView.setOnClickListener(null);
    llExceptionView = null;
    btnRechargeGuidelinesView.setOnClickListener(null);
    btnRechargeGuidelinesView = null;
    ivBuyObuView.setOnClickListener(null);
    ivBuyObuView = null;
    ivBlueBoxView.setOnClickListener(null);
    ivBlueBoxView = null;
  }
}
