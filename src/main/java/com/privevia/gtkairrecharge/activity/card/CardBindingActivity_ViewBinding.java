/*
 * Connects an inflated layout to a CardBindingActivity by storing its widgets in the activity's
 * fields and routing clicks on six views to the activity's handler methods. The constructor looks
 * up each view by id, checks its widget type and, for clickable views, attaches a debounced
 * listener and keeps the view so it can be detached later. unbind undoes all of this. It must be
 * called once, after construction; a second call throws.
 */
package com.privevia.gtkairrecharge.activity.card;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

public class CardBindingActivity_ViewBinding implements Unbinder {
  private CardBindingActivity target;

  /**
   * The six View fields hold only the clickable views, so that unbind can remove their listeners
   * without looking them up again.
   */
  private View viewExchangeDevice;

  private View viewExchangePagerManual;

  private View viewExchangePagerAuto;

  private View viewReadCard;

  private View viewConfirmBindingManual;

  private View viewConfirmBindingAuto;

  @UiThread
  public CardBindingActivity_ViewBinding(final CardBindingActivity target, View source) {
    this.target = target;

    View view;
    target.mLlBingAutomatic = Utils.findRequiredViewAsType(source, R.id.ll_bing_automatic, "field 'mLlBingAutomatic'", LinearLayout.class);
    target.mEtCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'mEtCardNumber'", EditText.class);
    target.mLlBingManual = Utils.findRequiredViewAsType(source, R.id.ll_bing_manual, "field 'mLlBingManual'", RelativeLayout.class);
    // A view that is both a field and a click target is found once and then cast, so the cast and
    // the listener apply to the same instance.
    view = Utils.findRequiredView(source, R.id.tv_exchange_device, "field 'mTvExchangeDevice' and method 'exchangeDevice'");
    target.mTvExchangeDevice = Utils.castView(view, R.id.tv_exchange_device, "field 'mTvExchangeDevice'", TextView.class);
    viewExchangeDevice = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run a handler such as exchangeDevice twice. The anonymous listener captures target,
    // which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exchangeDevice();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange_pager_manual, "field 'mTvExchangePagerManual' and method 'exchangePageManual'");
    target.mTvExchangePagerManual = Utils.castView(view, R.id.tv_exchange_pager_manual, "field 'mTvExchangePagerManual'", TextView.class);
    viewExchangePagerManual = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exchangePageManual();
      }
    });
    target.mTvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'mTvCardNumber'", TextView.class);
    target.mTvCardBalance = Utils.findRequiredViewAsType(source, R.id.tv_card_balance, "field 'mTvCardBalance'", TextView.class);
    target.mTvVel = Utils.findRequiredViewAsType(source, R.id.tv_vel, "field 'mTvVel'", TextView.class);
    target.mTvValidDate = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'mTvValidDate'", TextView.class);
    target.mLlBingConfirm = Utils.findRequiredViewAsType(source, R.id.ll_binding_confirm, "field 'mLlBingConfirm'", LinearLayout.class);
    target.mIvDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_device_icon, "field 'mIvDeviceIcon'", ImageView.class);
    target.mTvExchangeDeviceTip = Utils.findRequiredViewAsType(source, R.id.tv_exchange_device_tip, "field 'mTvExchangeDeviceTip'", TextView.class);
    target.mTvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'mTvCardType'", TextView.class);
    target.tvCardBalanceHint = Utils.findRequiredViewAsType(source, R.id.tv_card_balance_hint, "field 'tvCardBalanceHint'", TextView.class);
    // This view and the three buttons after it have no activity field. They are kept only in this
    // binding so their listeners can be cleared later.
    view = Utils.findRequiredView(source, R.id.tv_exchange_pager_auto, "method 'exchangerPageAuto'");
    viewExchangePagerAuto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exchangerPageAuto();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_read_card, "method 'readCard'");
    viewReadCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.readCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_binding_manual, "method 'confirmBindingManual'");
    viewConfirmBindingManual = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmBindingManual();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_binding_auto, "method 'confirmBinding'");
    viewConfirmBindingAuto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The auto confirm button calls confirmBinding, while the manual one calls
        // confirmBindingManual.
        target.confirmBinding();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and the field is nulled before anything else, so any later call
    // to unbind hits the already-cleared check.
    CardBindingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so the activity no longer holds widgets after
    // teardown. Any use of them after this point finds null.
    target.mLlBingAutomatic = null;
    target.mEtCardNumber = null;
    target.mLlBingManual = null;
    target.mTvExchangeDevice = null;
    target.mTvExchangePagerManual = null;
    target.mTvCardNumber = null;
    target.mTvCardBalance = null;
    target.mTvVel = null;
    target.mTvValidDate = null;
    target.mLlBingConfirm = null;
    target.mIvDeviceIcon = null;
    target.mTvExchangeDeviceTip = null;
    target.mTvCardType = null;
    target.tvCardBalanceHint = null;

    // Each listener is removed before its reference is dropped. Otherwise the views would still
    // reach the activity through the captured target and could fire a handler after unbinding.
    viewExchangeDevice.setOnClickListener(null);
    viewExchangeDevice = null;
    viewExchangePagerManual.setOnClickListener(null);
    viewExchangePagerManual = null;
    viewExchangePagerAuto.setOnClickListener(null);
    viewExchangePagerAuto = null;
    viewReadCard.setOnClickListener(null);
    viewReadCard = null;
    viewConfirmBindingManual.setOnClickListener(null);
    viewConfirmBindingManual = null;
    viewConfirmBindingAuto.setOnClickListener(null);
    viewConfirmBindingAuto = null;
  }
}
