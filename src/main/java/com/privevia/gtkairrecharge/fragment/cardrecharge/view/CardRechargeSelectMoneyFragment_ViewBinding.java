/*
 * Binds twenty-four views of the amount and payment screen onto CardRechargeSelectMoneyFragment
 * and wires twelve of them to click handlers. The amount input and the six preset amount labels
 * all call slectRechargeMoney with the clicked view. The four payment rows call selectPayWay the
 * same way, and the recharge button calls startWriteCard with no argument. The other twelve fields
 * are looked up for display only, and unbind nulls every field before stripping the twelve
 * listeners.
 */
package com.privevia.gtkairrecharge.fragment.cardrecharge.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

/**
 * A second unbind throws, so each binding instance can be unbound only once.
 */
public class CardRechargeSelectMoneyFragment_ViewBinding implements Unbinder {
  private CardRechargeSelectMoneyFragment target;

  /**
   * The twelve clickable views are held here apart from the target's fields so their listeners can
   * still be removed after those fields are nulled.
   */
  private View edRechargeMoneyView;

  private View tvSelect500View;

  private View tvSelect200View;

  private View tvSelect1000View;

  private View tvSelect5000View;

  private View tvSelect2000View;

  private View tvSelect10000View;

  private View rlPaySelectWalletView;

  private View rlPaySelectAirplayView;

  private View rlPaySelectWeiView;

  private View rlPaySelectUnionView;

  private View btnRechargeCardView;

  /**
   * Every lookup runs in this constructor on the UI thread, so a layout missing any of the
   * twenty-four ids fails at bind time, with the field name in the exception message.
   */
  @UiThread
  public CardRechargeSelectMoneyFragment_ViewBinding(final CardRechargeSelectMoneyFragment target,
      View source) {
    this.target = target;

    View view;
    // Display-only fields use findRequiredViewAsType, which finds and casts in one step and
    // attaches no listener.
    target.tvBluetoothConnectStatus = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_connect_status, "field 'tvBluetoothConnectStatus'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
    target.tvHintCardPlate = Utils.findRequiredViewAsType(source, R.id.tv_hint_card_plate, "field 'tvHintCardPlate'", TextView.class);
    target.tvCardPlate = Utils.findRequiredViewAsType(source, R.id.tv_card_plate, "field 'tvCardPlate'", TextView.class);
    target.tvPlateColor = Utils.findRequiredViewAsType(source, R.id.tv_plate_color, "field 'tvPlateColor'", TextView.class);
    target.rlRechargeMoney = Utils.findRequiredViewAsType(source, R.id.rl_recharge_money, "field 'rlRechargeMoney'", RelativeLayout.class);
    // Clickable fields take two steps: findRequiredView names both the field and its handler for
    // error messages, then castView checks the type separately.
    view = Utils.findRequiredView(source, R.id.ed_recharge_money, "field 'edRechargeMoney' and method 'slectRechargeMoney'");
    // The editable amount box is cast to AppCompatEditText, and its click goes to the same handler
    // as the presets, so tapping the box reaches slectRechargeMoney with the box itself as the
    // argument.
    target.edRechargeMoney = Utils.castView(view, R.id.ed_recharge_money, "field 'edRechargeMoney'", AppCompatEditText.class);
    edRechargeMoneyView = view;
    // Each listener is a new DebouncingOnClickListener, but their shared flag drops a second click
    // on any bound view until the main thread has handled the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.slectRechargeMoney(v);
      }
    });
    // Presets are bound in the order 500, 200, 1000, 5000, 2000, 10000; the order has no effect,
    // because each label gets its own listener and passes itself to the shared handler.
    view = Utils.findRequiredView(source, R.id.tv_select_500, "field 'tvSelect500' and method 'slectRechargeMoney'");
    target.tvSelect500 = Utils.castView(view, R.id.tv_select_500, "field 'tvSelect500'", TextView.class);
    tvSelect500View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.slectRechargeMoney(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_200, "field 'tvSelect200' and method 'slectRechargeMoney'");
    target.tvSelect200 = Utils.castView(view, R.id.tv_select_200, "field 'tvSelect200'", TextView.class);
    tvSelect200View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.slectRechargeMoney(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_1000, "field 'tvSelect1000' and method 'slectRechargeMoney'");
    target.tvSelect1000 = Utils.castView(view, R.id.tv_select_1000, "field 'tvSelect1000'", TextView.class);
    tvSelect1000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.slectRechargeMoney(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_5000, "field 'tvSelect5000' and method 'slectRechargeMoney'");
    target.tvSelect5000 = Utils.castView(view, R.id.tv_select_5000, "field 'tvSelect5000'", TextView.class);
    tvSelect5000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.slectRechargeMoney(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_2000, "field 'tvSelect2000' and method 'slectRechargeMoney'");
    target.tvSelect2000 = Utils.castView(view, R.id.tv_select_2000, "field 'tvSelect2000'", TextView.class);
    tvSelect2000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.slectRechargeMoney(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_10000, "field 'tvSelect10000' and method 'slectRechargeMoney'");
    target.tvSelect10000 = Utils.castView(view, R.id.tv_select_10000, "field 'tvSelect10000'", TextView.class);
    tvSelect10000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.slectRechargeMoney(v);
      }
    });
    // Each payment option pairs an ImageView bound without a listener with a clickable
    // RelativeLayout row; only the row reacts to taps.
    target.ivSelectWalletPay = Utils.findRequiredViewAsType(source, R.id.iv_select_wallet_pay, "field 'ivSelectWalletPay'", ImageView.class);
    // All four rows share selectPayWay and pass themselves as v, so the handler receives the
    // tapped row as its argument.
    view = Utils.findRequiredView(source, R.id.rl_pay_select_wallet, "field 'rlPaySelectWallet' and method 'selectPayWay'");
    target.rlPaySelectWallet = Utils.castView(view, R.id.rl_pay_select_wallet, "field 'rlPaySelectWallet'", RelativeLayout.class);
    rlPaySelectWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectPayWay(v);
      }
    });
    target.tvAccountMoney = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'tvAccountMoney'", TextView.class);
    target.ivSelectAirPay = Utils.findRequiredViewAsType(source, R.id.iv_select_air_pay, "field 'ivSelectAirPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay_select_airplay, "field 'rlPaySelectAirplay' and method 'selectPayWay'");
    target.rlPaySelectAirplay = Utils.castView(view, R.id.rl_pay_select_airplay, "field 'rlPaySelectAirplay'", RelativeLayout.class);
    rlPaySelectAirplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectPayWay(v);
      }
    });
    target.ivSelectWeiPay = Utils.findRequiredViewAsType(source, R.id.iv_select_wei_pay, "field 'ivSelectWeiPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay_select_wei, "field 'rlPaySelectWei' and method 'selectPayWay'");
    target.rlPaySelectWei = Utils.castView(view, R.id.rl_pay_select_wei, "field 'rlPaySelectWei'", RelativeLayout.class);
    rlPaySelectWeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectPayWay(v);
      }
    });
    target.ivSelectUnionPay = Utils.findRequiredViewAsType(source, R.id.iv_select_union_pay, "field 'ivSelectUnionPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay_select_union, "field 'rlPaySelectUnion' and method 'selectPayWay'");
    target.rlPaySelectUnion = Utils.castView(view, R.id.rl_pay_select_union, "field 'rlPaySelectUnion'", RelativeLayout.class);
    rlPaySelectUnionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectPayWay(v);
      }
    });
    // This listener discards the clicked view, since startWriteCard takes no argument.
    view = Utils.findRequiredView(source, R.id.btn_recharge_card, "field 'btnRechargeCard' and method 'startWriteCard'");
    target.btnRechargeCard = Utils.castView(view, R.id.btn_recharge_card, "field 'btnRechargeCard'", Button.class);
    btnRechargeCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startWriteCard();
      }
    });
    // vvHeadOff is bound with findRequiredView and no cast, so any View type satisfies it.
    target.vvHeadOff = Utils.findRequiredView(source, R.id.vv_head_off, "field 'vvHeadOff'");
  }

  /**
   * Teardown order matters: target is read and cleared first, then its fields, then the listeners
   * held in this object.
   */
  @Override
  @CallSuper
  public void unbind() {
    CardRechargeSelectMoneyFragment target = this.target;
    // A second unbind finds target null and throws IllegalStateException rather than running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-four fields are nulled, the twelve display-only ones included, so the fragment
    // holds no references into the released layout.
    target.tvBluetoothConnectStatus = null;
    target.tvCardNo = null;
    target.tvHintCardPlate = null;
    target.tvCardPlate = null;
    target.tvPlateColor = null;
    target.rlRechargeMoney = null;
    target.edRechargeMoney = null;
    target.tvSelect500 = null;
    target.tvSelect200 = null;
    target.tvSelect1000 = null;
    target.tvSelect5000 = null;
    target.tvSelect2000 = null;
    target.tvSelect10000 = null;
    target.ivSelectWalletPay = null;
    target.rlPaySelectWallet = null;
    target.tvAccountMoney = null;
    target.ivSelectAirPay = null;
    target.rlPaySelectAirplay = null;
    target.ivSelectWeiPay = null;
    target.rlPaySelectWei = null;
    target.ivSelectUnionPay = null;
    target.rlPaySelectUnion = null;
    target.btnRechargeCard = null;
    target.vvHeadOff = null;

    // Clearing each click listener removes that anonymous listener's hold on target, and nulling
    // the stored view releases it from this binding.
    edRechargeMoneyView.setOnClickListener(null);
    edRechargeMoneyView = null;
    tvSelect500View.setOnClickListener(null);
    tvSelect500View = null;
    tvSelect200View.setOnClickListener(null);
    tvSelect200View = null;
    tvSelect1000View.setOnClickListener(null);
    tvSelect1000View = null;
    tvSelect5000View.setOnClickListener(null);
    tvSelect5000View = null;
    tvSelect2000View.setOnClickListener(null);
    tvSelect2000View = null;
    tvSelect10000View.setOnClickListener(null);
    tvSelect10000View = null;
    rlPaySelectWalletView.setOnClickListener(null);
    rlPaySelectWalletView = null;
    rlPaySelectAirplayView.setOnClickListener(null);
    rlPaySelectAirplayView = null;
    rlPaySelectWeiView.setOnClickListener(null);
    rlPaySelectWeiView = null;
    rlPaySelectUnionView.setOnClickListener(null);
    rlPaySelectUnionView = null;
    // The recharge button is detached last; nothing depends on the order among these listener
    // views.
    btnRechargeCardView.setOnClickListener(null);
    btnRechargeCardView = null;
  }
}
