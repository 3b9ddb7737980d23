/*
 * Binds CardRechargeInputActivity's view fields to its layout. inject looks up each view by
 * resource ID in source, casts it to the field's type and stores it on target. For the confirm
 * button and the three payment-type rows it also attaches a click listener built from this
 * injector and the target. reset clears the same thirty fields. Every lookup is required, so
 * inject only works once the activity's content view holds all these IDs; a missing ID or a wrong
 * view type stops binding with an error that names the field.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

/**
 * The bound T extends CardRechargeInputActivity, so subclasses reuse this binding through the
 * package-visible fields they inherit.
 */
public class CardRechargeInputActivity$$ViewInjector<T extends CardRechargeInputActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Holds the current view for the four entries that need both a field and a click listener,
        // so the view is looked up once per entry.
        View view;
        target.mIvItem = (ImageView) finder.castView((View) finder
                .findRequiredView(source, R.id.iv_item, "field 'mIvItem'"), R.id.iv_item,
                "field 'mIvItem'");
        target.mTvCardno = (TextView) finder.castView((View) finder
                .findRequiredView(source, R.id.tv_cardno, "field 'mTvCardno'"), R.id.tv_cardno,
                "field 'mTvCardno'");
        target.mTvVehplate = (TextView) finder.castView((View) finder
                .findRequiredView(source, R.id.tv_vehplate, "field 'mTvVehplate'"), R.id
                .tv_vehplate, "field 'mTvVehplate'");
        target.mTvAmountBalance = (TextView) finder.castView((View) finder
                .findRequiredView(source, R.id.tv_amount_balance, "field 'mTvAmountBalance'"), R
                .id.tv_amount_balance, "field 'mTvAmountBalance'");
        target.mTvCardType = (TextView) finder.castView((View) finder
                .findRequiredView(source, R.id.tv_card_type, "field 'mTvCardType'"), R.id
                .tv_card_type, "field 'mTvCardType'");
        target.mTvAccountPay = (TextView) finder.castView((View) finder
                .findRequiredView(source, R.id.tv_accountPay, "field 'mTvAccountPay'"), R.id
                .tv_accountPay, "field 'mTvAccountPay'");
        target.mLlNormal = (LinearLayout) finder.castView((View) finder
                .findRequiredView(source, R.id.ll_normal, "field 'mLlNormal'"), R.id.ll_normal,
                "field 'mLlNormal'");
        target.mLlInput = (LinearLayout) finder.castView((View) finder
                .findRequiredView(source, R.id.ll_input, "field 'mLlInput'"), R.id.ll_input,
                "field 'mLlInput'");
        target.mLlPayType = (LinearLayout) finder.castView((View) finder
                .findRequiredView(source, R.id.ll_payType, "field 'mLlPayType'"), R.id.ll_payType,
                "field 'mLlPayType'");
        // The five preset amount views and mTvMoneyOther are later placed in one array in this
        // order. Their index there, 0 to 5, becomes each view's tag and the selected index.
        target.mTvMoney200 = (TextView) finder.castView((View) finder
                .findRequiredView(source, R.id.tv_money_200, "field 'mTvMoney200'"), R.id
                .tv_money_200, "field 'mTvMoney200'");
        target.mTvMoney500 = (TextView) finder.castView((View) finder
                .findRequiredView(source, R.id.tv_money_500, "field 'mTvMoney500'"), R.id
                .tv_money_500, "field 'mTvMoney500'");
        target.mTvMoney1000 = (TextView) finder.castView((View) finder
                .findRequiredView(source, R.id.tv_money_1000, "field 'mTvMoney1000'"), R.id
                .tv_money_1000, "field 'mTvMoney1000'");
        target.mTvMoney2000 = (TextView) finder.castView((View) finder
                .findRequiredView(source, R.id.tv_money_2000, "field 'mTvMoney2000'"), R.id
                .tv_money_2000, "field 'mTvMoney2000'");
        target.mTvMoney3000 = (TextView) finder.castView((View) finder
                .findRequiredView(source, R.id.tv_money_3000, "field 'mTvMoney3000'"), R.id
                .tv_money_3000, "field 'mTvMoney3000'");
        target.mTvMoneyOther = (TextView) finder.castView((View) finder
                .findRequiredView(source, R.id.tv_money_other, "field 'mTvMoneyOther'"), R.id
                .tv_money_other, "field 'mTvMoneyOther'");
        // Amount input field. The activity limits it to four characters and shows it only when the
        // "other" amount is selected.
        target.mEtInputMoney = (EditText) finder.castView((View) finder
                .findRequiredView(source, R.id.et_input_money, "field 'mEtInputMoney'"), R.id
                .et_input_money, "field 'mEtInputMoney'");
        // The activity later parses this text as a decimal number when checking the account
        // balance.
        target.mTvBalance = (TextView) finder.castView((View) finder
                .findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'"), R.id.tv_balance,
                "field 'mTvBalance'");
        // The description names both the field and btnConfirmOnClick, so a lookup failure reports
        // both bindings.
        view = (View) finder.findRequiredView(source, R.id.btn_confirm,
                "field 'mBtnConfirm' and method 'btnConfirmOnClick'");
        target.mBtnConfirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
        // The confirm button gets its listener here, right after the field is set, so clicks and
        // the field use the same view instance.
        view.setOnClickListener(new CardRechargeConfirmClickListener(this, target));
        target.mLlPanelButton = (LinearLayout) finder.castView((View) finder
                .findRequiredView(source, R.id.ll_panel_button, "field 'mLlPanelButton'"), R.id
                .ll_panel_button, "field 'mLlPanelButton'");
        target.mLlSelectMoney1 = (LinearLayout) finder.castView((View) finder
                .findRequiredView(source, R.id.ll_select_money_1, "field 'mLlSelectMoney1'"), R
                .id.ll_select_money_1, "field 'mLlSelectMoney1'");
        target.mLlSelectMoney2 = (LinearLayout) finder.castView((View) finder
                .findRequiredView(source, R.id.ll_select_money_2, "field 'mLlSelectMoney2'"), R
                .id.ll_select_money_2, "field 'mLlSelectMoney2'");
        target.mIvBalanceSelect = (ImageView) finder.castView((View) finder
                .findRequiredView(source, R.id.iv_balance_select, "field 'mIvBalanceSelect'"), R
                .id.iv_balance_select, "field 'mIvBalanceSelect'");
        target.mIvBalanceIcon = (ImageView) finder.castView((View) finder
                .findRequiredView(source, R.id.iv_balance_icon, "field 'mIvBalanceIcon'"), R.id
                .iv_balance_icon, "field 'mIvBalanceIcon'");
        // Row for paying from the account balance. Like the confirm button, it is bound to a field
        // and also paired with a click handler.
        view = (View) finder.findRequiredView(source, R.id.rl_balance,
                "field 'mRlBalance' and method 'rlBalanceOnClick'");
        target.mRlBalance = (RelativeLayout) finder.castView(view, R.id.rl_balance,
                "field 'mRlBalance'");
        view.setOnClickListener(new CardRechargeBalanceClickListener(this, target));
        target.mIvAlipaySelect = (ImageView) finder.castView((View) finder
                .findRequiredView(source, R.id.iv_alipay_select, "field 'mIvAlipaySelect'"), R.id
                .iv_alipay_select, "field 'mIvAlipaySelect'");
        target.mIvAlipayIcon = (ImageView) finder.castView((View) finder
                .findRequiredView(source, R.id.iv_alipay_icon, "field 'mIvAlipayIcon'"), R.id
                .iv_alipay_icon, "field 'mIvAlipayIcon'");
        // Alipay payment row, handled the same way as the balance row.
        view = (View) finder.findRequiredView(source, R.id.rl_alipay,
                "field 'mRlAlipay' and method 'rlAlipayOnClick'");
        target.mRlAlipay = (RelativeLayout) finder.castView(view, R.id.rl_alipay,
                "field 'mRlAlipay'");
        view.setOnClickListener(new CardRechargeAliPayClickListener(this, target));
        target.mIvAbcSelect = (ImageView) finder.castView((View) finder
                .findRequiredView(source, R.id.iv_abc_select, "field 'mIvAbcSelect'"), R.id
                .iv_abc_select, "field 'mIvAbcSelect'");
        target.mIvAbcIcon = (ImageView) finder.castView((View) finder
                .findRequiredView(source, R.id.iv_abc_icon, "field 'mIvAbcIcon'"), R.id
                .iv_abc_icon, "field 'mIvAbcIcon'");
        // Row for the payment route named abc, handled the same way as the other two payment rows.
        view = (View) finder.findRequiredView(source, R.id.rl_abc,
                "field 'mRlAbc' and method 'rlABCOnClick'");
        target.mRlAbc = (RelativeLayout) finder.castView(view, R.id.rl_abc,
                "field 'mRlAbc'");
        view.setOnClickListener(new CardRechargeABCClickListener(this, target));
    }

    @Override
    public void reset(T target) {
        target.mIvItem = null;
        target.mTvCardno = null;
        target.mTvVehplate = null;
        target.mTvAmountBalance = null;
        target.mTvCardType = null;
        target.mTvAccountPay = null;
        target.mLlNormal = null;
        target.mLlInput = null;
        target.mLlPayType = null;
        target.mTvMoney200 = null;
        target.mTvMoney500 = null;
        target.mTvMoney1000 = null;
        target.mTvMoney2000 = null;
        target.mTvMoney3000 = null;
        target.mTvMoneyOther = null;
        target.mEtInputMoney = null;
        target.mTvBalance = null;
        target.mBtnConfirm = null;
        target.mLlPanelButton = null;
        target.mLlSelectMoney1 = null;
        target.mLlSelectMoney2 = null;
        target.mIvBalanceSelect = null;
        target.mIvBalanceIcon = null;
        target.mRlBalance = null;
        target.mIvAlipaySelect = null;
        target.mIvAlipayIcon = null;
        target.mRlAlipay = null;
        target.mIvAbcSelect = null;
        target.mIvAbcIcon = null;
        target.mRlAbc = null;
    }
}
