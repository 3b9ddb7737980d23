/*
 * Click handler that checks CertManager first. Without a valid certificate, it starts identity
 * verification for the adapter's card number and does nothing else on this click. With a valid
 * certificate, it shows the recharge info through a new AliPayRechargeModelImpl.
 */
package com.privevia.gtkairrecharge.adapter;

import android.view.View;

import com.privevia.gtkairrecharge.bean.RechargeInfo;
import com.privevia.gtkairrecharge.cert.CertManager;
import com.privevia.gtkairrecharge.model.impl.AliPayRechargeModelImpl;

class RechargeInfoAliPayClickListener implements View.OnClickListener {
    final RechargeInfo info;
    final RechargeInfoAdapter adapter;

    RechargeInfoAliPayClickListener(RechargeInfoAdapter adapter, RechargeInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (!CertManager.isCertValid()) {
            CertManager.verifyIdentity(adapter.context, adapter.getCardNo());
        } else {
            new AliPayRechargeModelImpl(this.adapter.context).showRechargeInfo(this.adapter.getCardNo(), this.info);
        }
    }
}
