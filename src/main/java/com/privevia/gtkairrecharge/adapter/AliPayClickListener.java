/*
 * Handles a click on a recharge row's Alipay button. If the certificate is not valid, it starts
 * identity verification for the adapter's card number and stops. Otherwise it runs the Alipay
 * action for that card and the row's order number.
 */
package com.privevia.gtkairrecharge.adapter;

import android.view.View;

import com.privevia.gtkairrecharge.bean.RechargeInfo;
import com.privevia.gtkairrecharge.cert.CertManager;
import com.privevia.gtkairrecharge.model.impl.AliPayRechargeModelImpl;

class AliPayClickListener implements View.OnClickListener {
	
	final RechargeInfoAdapter adapter;
	final RechargeInfo info;
	
	AliPayClickListener(RechargeInfoAdapter adapter, RechargeInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		if (!CertManager.isCertValid()) {
			CertManager.verifyIdentity(this.adapter.context, this.adapter.getCardNo());
			// Returning here means no payment starts on this click, even if verification later
			// succeeds.
			return;
		}

		AliPayRechargeModelImpl aliPayRechargeModel = new AliPayRechargeModelImpl(this.adapter.context);
		aliPayRechargeModel.doActionForCard(this.adapter.getCardNo(), 2, this.info.getOrderNumber());
	}
	
}
