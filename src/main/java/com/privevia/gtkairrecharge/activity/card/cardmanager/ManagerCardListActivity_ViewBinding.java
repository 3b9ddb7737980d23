/*
 * Wires the card-list manager screen's views into fields of a ManagerCardListActivity and sends
 * clicks from four of them to its handlers, then undoes all of it on unbind. The constructor finds
 * each view in the given source by resource id, casts it to the field's type and stores it on the
 * target. The four clickable views are also kept in this object's own fields, so unbind can remove
 * their listeners after the target's fields are cleared. unbind may run once after construction; a
 * second call throws.
 */
package com.privevia.gtkairrecharge.activity.card.cardmanager;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

public class ManagerCardListActivity_ViewBinding implements Unbinder {
  private ManagerCardListActivity target;

  /**
   * The clickable views are held here as well as on the target because unbind nulls the target's
   * fields before it removes listeners, and it still needs these references at that point.
   */
  private View viewBindImmediately;

  private View viewAddCard;

  private View viewAllSelectUnbinds;

  private View viewUnbindCard;

  @UiThread
  public ManagerCardListActivity_ViewBinding(final ManagerCardListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.commonToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'commonToolbar'", Toolbar.class);
    // The lookup and the cast are done in two steps here, unlike the plain fields, so the untyped
    // View can be saved and given a click listener.
    view = Utils.findRequiredView(source, R.id.btn_bind_immediately, "field 'btnBindImmediately' and method 'bindImmediately'");
    target.btnBindImmediately = Utils.castView(view, R.id.btn_bind_immediately, "field 'btnBindImmediately'", Button.class);
    viewBindImmediately = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // bindImmediately once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindImmediately();
      }
    });
    target.rlNoCard = Utils.findRequiredViewAsType(source, R.id.rl_no_card, "field 'rlNoCard'", RelativeLayout.class);
    target.etVehicle = Utils.findRequiredViewAsType(source, R.id.et_vehicle, "field 'etVehicle'", AppCompatEditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.rvCardList = Utils.findRequiredViewAsType(source, R.id.rv_card_list, "field 'rvCardList'", RecyclerView.class);
    target.rlCardList = Utils.findRequiredViewAsType(source, R.id.rl_card_list, "field 'rlCardList'", RelativeLayout.class);
    // tvAddCard, ibtnAllSelectUnbinds and btnUnbindCard all call the same onViewClicked with the
    // clicked view, so the activity has to tell them apart from that view.
    view = Utils.findRequiredView(source, R.id.tv_add_card, "field 'tvAddCard' and method 'onViewClicked'");
    target.tvAddCard = Utils.castView(view, R.id.tv_add_card, "field 'tvAddCard'", TextView.class);
    viewAddCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlBindCard = Utils.findRequiredViewAsType(source, R.id.rl_bind_card, "field 'rlBindCard'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ibtn_all_select_unbinds, "field 'ibtnAllSelectUnbinds' and method 'onViewClicked'");
    target.ibtnAllSelectUnbinds = Utils.castView(view, R.id.ibtn_all_select_unbinds, "field 'ibtnAllSelectUnbinds'", ImageButton.class);
    viewAllSelectUnbinds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unbind_card, "field 'btnUnbindCard' and method 'onViewClicked'");
    target.btnUnbindCard = Utils.castView(view, R.id.btn_unbind_card, "field 'btnUnbindCard'", Button.class);
    viewUnbindCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlUnbindCard = Utils.findRequiredViewAsType(source, R.id.rl_unbind_card, "field 'rlUnbindCard'", RelativeLayout.class);
    target.srflRefresh = Utils.findRequiredViewAsType(source, R.id.srfl_refresh, "field 'srflRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerCardListActivity target = this.target;
    // The target is read into a local and this.target is nulled first, so a second unbind fails
    // fast instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleRight = null;
    target.commonToolbar = null;
    target.btnBindImmediately = null;
    target.rlNoCard = null;
    target.etVehicle = null;
    target.llSearch = null;
    target.rvCardList = null;
    target.rlCardList = null;
    target.tvAddCard = null;
    target.rlBindCard = null;
    target.ibtnAllSelectUnbinds = null;
    target.btnUnbindCard = null;
    target.rlUnbindCard = null;
    target.srflRefresh = null;

    // Listeners are cleared through the saved views because the target's own fields were nulled
    // above. This also drops the listeners' hold on the activity, which each anonymous listener
    // captured as target.
    viewBindImmediately.setOnClickListener(null);
    viewBindImmediately = null;
    viewAddCard.setOnClickListener(null);
    viewAddCard = null;
    viewAllSelectUnbinds.setOnClickListener(null);
    viewAllSelectUnbinds = null;
    viewUnbindCard.setOnClickListener(null);
    viewUnbindCard = null;
  }
}
