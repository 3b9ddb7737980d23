/*
 * Handles the purchase-confirm tap. A card must be selected first. Then the tap either starts
 * identity verification or builds the order: it computes the total, stores quantity and total on
 * the product, and opens WriteCardPayActivity with card number, total and product before closing
 * the confirm screen.
 */
package com.privevia.gtkairrecharge.activity;

import android.os.Bundle;
import android.view.View;

import com.privevia.gtkairrecharge.cert.CertManager;
import com.privevia.gtkairrecharge.bean.LocalProduct;
import com.privevia.util.ui.ToastHelper;

class BuyGoodsClickListener implements View.OnClickListener {

    private final LocalProduct product;
    private final BuyLocalGoodsConfirmActivity activity;

    BuyGoodsClickListener(BuyLocalGoodsConfirmActivity activity, LocalProduct product) {
        this.activity= activity;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        // A missing selection and a selected card without a number both stop here with a prompt
        // toast.
        if (activity.selectedCard == null || activity.selectedCard.getCardNo() == null) {
            ToastHelper.showToast(activity, "请先选择支付的赣通卡");
            return;
        }
        // While the certificate is invalid, this tap goes no further than starting verification.
        if (!CertManager.isCertValid()) {
            CertManager.verifyIdentity(activity, activity.selectedCard.getCardNo());
        } else {
            int number = activity.advNumber.getText();
            // Total is unit price times the stepper count, e.g. 1500 × 2 = 3000; both are int, so
            // a very large product overflows.
            int totalPrice = product.getGoodsUnitPrice() * number;
            product.setGoodsNum(number);
            product.setGoodsPrice(totalPrice);
            Bundle bundle = new Bundle();
            // Concatenation turns the card number into a String extra whatever its type.
            bundle.putString("cardNo", "" + activity.selectedCard.getCardNo());
            bundle.putInt("totalPrice", totalPrice);
            bundle.putSerializable("goods", product);
            activity.openActivity(WriteCardPayActivity.class, bundle);
            // Finishing after the launch means going back from payment skips this confirm screen.
            activity.finish();
        }
    }
}
