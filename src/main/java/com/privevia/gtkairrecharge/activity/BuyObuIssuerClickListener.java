/*
 * On tap, copies the activity's chosen issuer onto its OBU product and shows the purchase protocol
 * dialog for that product.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import com.privevia.gtkairrecharge.activity.dialog.BuyProtocolDialog;

class BuyObuIssuerClickListener implements View.OnClickListener {
    private final BuyOBUOnlineActivity activity;

    BuyObuIssuerClickListener(BuyOBUOnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Issuer is set first so the dialog receives the product carrying the current issuer.
        activity.obuProduct.setIssuer(activity.issuer);
        BuyProtocolDialog.showBuyProtocol(activity.obuProduct, activity);
    }
}
