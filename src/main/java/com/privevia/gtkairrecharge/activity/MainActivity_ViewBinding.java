/*
 * Connects MainActivity's view fields and click handlers to the views of an inflated layout, and
 * releases them again later. The constructor looks up each id under source, casts the view to the
 * field's type and stores it on the target. Six of those views also get debouncing click listeners
 * that forward to onClick, addCardOnclick or toMessageInfo, and this binding keeps its own
 * reference to each of them. unbind must run once, after the constructor: it nulls the target's
 * fields and removes the listeners, and a second call throws.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and a repeated unbind is detected by finding
   * it already null.
   */
  private MainActivity target;

  /**
   * Kept only so that unbind can clear the listener on this view; the five View fields below serve
   * the same purpose.
   */
  private View rbIndexView;

  private View rbShopView;

  private View rbFoundView;

  private View rbMineView;

  private View addCardView;

  private View messageInfoView;

  /**
   * Every lookup is required. A missing id or a view of the wrong class makes Butter Knife's Utils
   * throw, and the quoted description names the field or method in the message.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    // The four tab buttons share one handler, onClick, which receives the clicked view and so can
    // tell them apart by id.
    view = Utils.findRequiredView(source, R.id.rb_index, "field 'mRbIndex' and method 'onClick'");
    target.mRbIndex = Utils.castView(view, R.id.rb_index, "field 'mRbIndex'", RadioButton.class);
    rbIndexView = view;
    // DebouncingOnClickListener drops a click that follows another before Butter Knife re-enables
    // clicks, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_shop, "field 'mRbShop' and method 'onClick'");
    target.mRbShop = Utils.castView(view, R.id.rb_shop, "field 'mRbShop'", RadioButton.class);
    rbShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_found, "field 'mRbFound' and method 'onClick'");
    target.mRbFound = Utils.castView(view, R.id.rb_found, "field 'mRbFound'", RadioButton.class);
    rbFoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_mine, "field 'mRbMine' and method 'onClick'");
    target.mRbMine = Utils.castView(view, R.id.rb_mine, "field 'mRbMine'", RadioButton.class);
    rbMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are bound as fields only, with no click listener.
    target.mTvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'mTvMainTitle'", TextView.class);
    // The add-card row goes to its own handler, addCardOnclick, rather than to the shared tab
    // handler.
    view = Utils.findRequiredView(source, R.id.ll_add_card, "field 'llAddCard' and method 'addCardOnclick'");
    target.llAddCard = Utils.castView(view, R.id.ll_add_card, "field 'llAddCard'", LinearLayout.class);
    addCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCardOnclick(p0);
      }
    });
    target.mLlMainTop = Utils.findRequiredViewAsType(source, R.id.ll_main_top, "field 'mLlMainTop'", RelativeLayout.class);
    target.tvBlueRight = Utils.findRequiredViewAsType(source, R.id.tv_blue_right, "field 'tvBlueRight'", TextView.class);
    target.titleDevide = Utils.findRequiredViewAsType(source, R.id.title_devide, "field 'titleDevide'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_message_info, "field 'ibMessageInfo' and method 'toMessageInfo'");
    target.ibMessageInfo = Utils.castView(view, R.id.ib_message_info, "field 'ibMessageInfo'", ImageButton.class);
    messageInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMessageInfo(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second unbind. The target is read into a local variable first, so its
    // fields can still be cleared after this.target is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even if the activity object
    // outlives its layout.
    target.mFlContent = null;
    target.mRbIndex = null;
    target.mRbShop = null;
    target.mRbFound = null;
    target.mRbMine = null;
    target.mTvMainTitle = null;
    target.llAddCard = null;
    target.mLlMainTop = null;
    target.tvBlueRight = null;
    target.titleDevide = null;
    target.ibMessageInfo = null;

    // Each listener captures target, so removing the listeners stops the views from keeping the
    // activity reachable.
    rbIndexView.setOnClickListener(null);
    rbIndexView = null;
    rbShopView.setOnClickListener(null);
    rbShopView = null;
    rbFoundView.setOnClickListener(null);
    rbFoundView = null;
    rbMineView.setOnClickListener(null);
    rbMineView = null;
    addCardView.setOnClickListener(null);
    addCardView = null;
    messageInfoView.setOnClickListener(null);
    messageInfoView = null;
  }
}
