/*
 * Connects a RechargeSelectMoneyFragment to its inflated layout. The constructor finds each
 * required view by id, stores it in the fragment's fields and attaches click listeners that call
 * the fragment's handlers, and unbind undoes all of this. The custom amount field and the six
 * preset amount views all call slectRechargeMoney with the clicked view. The three pay buttons
 * call selectPayWay, and the change-card button calls onChangeCard. Those shared handlers can
 * therefore tell their sources apart only by the view passed in. The private view fields keep the
 * clickable views so their listeners can still be removed after the fragment's fields are cleared.
 */
package com.privevia.gtkairrecharge.fragment.nocardrecharge.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

public class RechargeSelectMoneyFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which also marks the binding as spent, so
     * a second unbind call fails.
     */
    private RechargeSelectMoneyFragment target;

    /**
     * Each clickable view is held here as well as in the fragment. unbind nulls the fragment
     * fields first and still needs these references to detach the listeners.
     */
    private View viewChangeCard;
    private View viewRechargeMoney;
    private View viewSelect200;
    private View viewSelect500;
    private View viewSelect1000;
    private View viewSelect2000;
    private View viewSelect5000;
    private View viewSelect10000;
    private View viewAlipay;
    private View viewWeipay;
    private View viewBankpay;

    /**
     * Must run on the main thread. A missing id or a wrong view type makes the lookup throw, and
     * the quoted field and method description goes into the message. So a layout change that drops
     * or retypes one of these views fails here, not at first use.
     */
    @UiThread
    public RechargeSelectMoneyFragment_ViewBinding(final RechargeSelectMoneyFragment target, View source) {
        this.target = target;

        target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
        target.tvCardPlate = Utils.findRequiredViewAsType(source, R.id.tv_card_plate, "field 'tvCardPlate'", TextView.class);
        target.tvPlateColor = Utils.findRequiredViewAsType(source, R.id.tv_plate_color, "field 'tvPlateColor'", TextView.class);
        target.tvAccountMoney = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'tvAccountMoney'", TextView.class);
        // Reused for every clickable view. Each view is first looked up untyped, then cast into
        // the fragment field, saved for unbind and given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.ibtn_change_card, "field 'ibtnChangeCard' and method 'onChangeCard'");
        target.ibtnChangeCard = Utils.castView(view, R.id.ibtn_change_card, "field 'ibtnChangeCard'", ImageButton.class);
        viewChangeCard = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChangeCard();
            }
        });
        target.rlRechargeMoney = Utils.findRequiredViewAsType(source, R.id.rl_recharge_money, "field 'rlRechargeMoney'", RelativeLayout.class);
        // The amount input is clickable too and shares its handler with the preset amounts, so
        // tapping the field itself reaches slectRechargeMoney with this view.
        view = Utils.findRequiredView(source, R.id.ed_recharge_money, "field 'edRechargeMoney' and method 'slectRechargeMoney'");
        target.edRechargeMoney = Utils.castView(view, R.id.ed_recharge_money, "field 'edRechargeMoney'", AppCompatEditText.class);
        viewRechargeMoney = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.slectRechargeMoney(v);
            }
        });
        // This and each preset amount view below pass the clicked view to the same handler, so
        // only that view tells the fragment which amount was chosen.
        view = Utils.findRequiredView(source, R.id.tv_select_200, "field 'tvSelect200' and method 'slectRechargeMoney'");
        target.tvSelect200 = Utils.castView(view, R.id.tv_select_200, "field 'tvSelect200'", TextView.class);
        viewSelect200 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.slectRechargeMoney(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_500, "field 'tvSelect500' and method 'slectRechargeMoney'");
        target.tvSelect500 = Utils.castView(view, R.id.tv_select_500, "field 'tvSelect500'", TextView.class);
        viewSelect500 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.slectRechargeMoney(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_1000, "field 'tvSelect1000' and method 'slectRechargeMoney'");
        target.tvSelect1000 = Utils.castView(view, R.id.tv_select_1000, "field 'tvSelect1000'", TextView.class);
        viewSelect1000 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.slectRechargeMoney(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_2000, "field 'tvSelect2000' and method 'slectRechargeMoney'");
        target.tvSelect2000 = Utils.castView(view, R.id.tv_select_2000, "field 'tvSelect2000'", TextView.class);
        viewSelect2000 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.slectRechargeMoney(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_5000, "field 'tvSelect5000' and method 'slectRechargeMoney'");
        target.tvSelect5000 = Utils.castView(view, R.id.tv_select_5000, "field 'tvSelect5000'", TextView.class);
        viewSelect5000 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.slectRechargeMoney(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_10000, "field 'tvSelect10000' and method 'slectRechargeMoney'");
        target.tvSelect10000 = Utils.castView(view, R.id.tv_select_10000, "field 'tvSelect10000'", TextView.class);
        viewSelect10000 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.slectRechargeMoney(v);
            }
        });
        // The three payment buttons share selectPayWay in the same way; only the passed view
        // identifies which one was pressed.
        view = Utils.findRequiredView(source, R.id.btn_recharge_alipay, "field 'btnRechargeAlipay' and method 'selectPayWay'");
        target.btnRechargeAlipay = Utils.castView(view, R.id.btn_recharge_alipay, "field 'btnRechargeAlipay'", Button.class);
        viewAlipay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectPayWay(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_recharge_weipay, "field 'btnRechargeWeipay' and method 'selectPayWay'");
        target.btnRechargeWeipay = Utils.castView(view, R.id.btn_recharge_weipay, "field 'btnRechargeWeipay'", Button.class);
        viewWeipay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectPayWay(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_recharge_bankpay, "field 'btnRechargeBankpay' and method 'selectPayWay'");
        target.btnRechargeBankpay = Utils.castView(view, R.id.btn_recharge_bankpay, "field 'btnRechargeBankpay'", Button.class);
        viewBankpay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectPayWay(v);
            }
        });
        // Bound as a plain View, with no cast and no listener.
        target.vvHeadOff = Utils.findRequiredView(source, R.id.vv_head_off, "field 'vvHeadOff'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field cleared before any other work. A repeated
        // unbind therefore throws IllegalStateException instead of touching views that are already
        // cleared.
        RechargeSelectMoneyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the fragment's references to the old view tree. Any fragment
        // code that reads them after unbind sees null.
        target.tvCardNo = null;
        target.tvCardPlate = null;
        target.tvPlateColor = null;
        target.tvAccountMoney = null;
        target.ibtnChangeCard = null;
        target.rlRechargeMoney = null;
        target.edRechargeMoney = null;
        target.tvSelect200 = null;
        target.tvSelect500 = null;
        target.tvSelect1000 = null;
        target.tvSelect2000 = null;
        target.tvSelect5000 = null;
        target.tvSelect10000 = null;
        target.btnRechargeAlipay = null;
        target.btnRechargeWeipay = null;
        target.btnRechargeBankpay = null;
        target.vvHeadOff = null;

        // Listeners are removed so the views no longer hold callbacks that reach the fragment, and
        // each saved view is then released.
        viewChangeCard.setOnClickListener(null);
        viewChangeCard = null;
        viewRechargeMoney.setOnClickListener(null);
        viewRechargeMoney = null;
        viewSelect200.setOnClickListener(null);
        viewSelect200 = null;
        viewSelect500.setOnClickListener(null);
        viewSelect500 = null;
        viewSelect1000.setOnClickListener(null);
        viewSelect1000 = null;
        viewSelect2000.setOnClickListener(null);
        viewSelect2000 = null;
        viewSelect5000.setOnClickListener(null);
        viewSelect5000 = null;
        viewSelect10000.setOnClickListener(null);
        viewSelect10000 = null;
        viewAlipay.setOnClickListener(null);
        viewAlipay = null;
        viewWeipay.setOnClickListener(null);
        viewWeipay = null;
        viewBankpay.setOnClickListener(null);
        viewBankpay = null;
    }
}
