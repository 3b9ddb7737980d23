/*
 * Click handler that checks CertManager first. Without a valid certificate, it starts identity
 * verification for the adapter's card number. Otherwise it calls showRechargeInfoChecked on a new
 * AliPayRechargeModelImpl with the card number, this info and false.
 */
package com.privevia.gtkairrecharge.adapter;

import android.view.View;

import com.privevia.gtkairrecharge.bean.RechargeInfo;
import com.privevia.gtkairrecharge.cert.CertManager;
import com.privevia.gtkairrecharge.model.impl.AliPayRechargeModelImpl;

class RechargeInfoPayClickListener implements View.OnClickListener {
    final RechargeInfoAdapter adapter;
    final RechargeInfo info;

    RechargeInfoPayClickListener(RechargeInfoAdapter adapter, RechargeInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (!CertManager.isCertValid()) {
            CertManager.verifyIdentity(adapter.context, adapter.getCardNo());
        } else {
            new AliPayRechargeModelImpl(adapter.context).showRechargeInfoChecked(adapter.getCardNo(), this.info, false);
        }
    }
}
