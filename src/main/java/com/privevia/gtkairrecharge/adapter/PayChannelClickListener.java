/*
 * Handles a click on a recharge row by sending its order to the payment model for its channel,
 * after the certificate check passes. Channel 1 shows an Alipay message for the card and order.
 * Channel 3 creates an ABC order that also includes the payment amount. Without a valid
 * certificate, it starts identity verification instead.
 */
package com.privevia.gtkairrecharge.adapter;

import android.view.View;

import com.privevia.gtkairrecharge.bean.RechargeInfo;
import com.privevia.gtkairrecharge.cert.CertManager;
import com.privevia.gtkairrecharge.model.AbcPayModel;
import com.privevia.gtkairrecharge.model.impl.AliPayRechargeModelImpl;

class PayChannelClickListener implements View.OnClickListener {
	
	final RechargeInfoAdapter adapter;
	final RechargeInfo info;
	
	PayChannelClickListener(RechargeInfoAdapter adapter, RechargeInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		if (!CertManager.isCertValid()) {
			CertManager.verifyIdentity(this.adapter.context, this.adapter.getCardNo());
			return;
		}

		// Payment channel 1 is Alipay, 3 is the ABC payment model.
		if (this.info.getPaymentChannel() == 1) {
			AliPayRechargeModelImpl aliPayRechargeModel = new AliPayRechargeModelImpl(this.adapter.context);
			aliPayRechargeModel.showMessage(this.adapter.getCardNo(), this.info.getOrderNumber());
		} else if (this.info.getPaymentChannel() == 3) {
			AbcPayModel abcPayModel = new AbcPayModel(this.adapter.context);
			abcPayModel.createOrder(this.adapter.getCardNo(), this.info.getOrderNumber(), this.info.getPaymentAmount());
		}
	}
	
}
