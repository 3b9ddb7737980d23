/*
 * Keeps the confirm screen in step with the quantity stepper. On each change it stores the count
 * as buyNumber, shows it through a format string, and shows the total price as HTML with a
 * coloured amount.
 */
package com.privevia.gtkairrecharge.activity;

import android.text.Html;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.util.ConvertUtil;
import com.privevia.gtkairrecharge.view.AddOrDecreaseView;

class GoodsNumberChangeListener implements AddOrDecreaseView.OnNumberChangedListener {

    private final int unitPrice;
    private final BuyLocalGoodsConfirmActivity activity;

    GoodsNumberChangeListener(BuyLocalGoodsConfirmActivity activity, int unitPrice) {
        this.activity = activity;
        this.unitPrice = unitPrice;
    }

    @Override
    public void onNumberChanged(int number) {
        activity.buyNumber = number;
        String chooseGoodsNumber = activity.getResources().getString(R.string.choose_goods_number);
        activity.tvTotalNumber.setText(String.format(chooseGoodsNumber, number));
        String totalPrice = activity.getResources().getString(R.string.choose_goods_total_price);
        // The price uses the stepper's current value, not the callback's number, times the unit
        // price. For example, 3 × 1250 = 3750 goes to centsToYuan.
        activity.tvTotalPrice.setText(Html.fromHtml(totalPrice + "<font color=#F2AD38>￥"
                + ConvertUtil.centsToYuan(activity.advNumber.getText() * unitPrice) + "</font>"));
    }
}
