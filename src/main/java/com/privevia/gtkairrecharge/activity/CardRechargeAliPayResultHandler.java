/*
 * Handles an Alipay result message on the handler's thread. It parses msg.obj into an
 * AliPayResult. Only when the status equals "9000" and SignatureChecker accepts the result text
 * does it build a paid RechargeOrder from the parsed parameters and open TransferSuccessAct with
 * that order in the bundle. Any other status shows the result's message as a toast.
 */
package com.privevia.gtkairrecharge.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.privevia.gtkairrecharge.bean.RechargeOrder;
import com.privevia.gtkairrecharge.security.AliPayResult;
import com.privevia.gtkairrecharge.security.SignatureChecker;
import com.privevia.gtkairrecharge.util.DecimalUtils;
import com.privevia.gtkairrecharge.util.ToastUtil;

import java.util.Date;
import java.util.Map;

/**
 * 处理支付宝支付结果
 */
class CardRechargeAliPayResultHandler extends Handler {

    final CardRechargeInputActivity activity;

    CardRechargeAliPayResultHandler(CardRechargeInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj must be a String; any other type throws ClassCastException here.
        String mString = (String) msg.obj;
        AliPayResult result = new AliPayResult(mString);
        if (result.getResultStatus().equals("9000")) {
            if (SignatureChecker.verifySign(result.getResult())) {
                Map<String, String> params = SignatureChecker.parseParams(result.getResult());

                Bundle bundle = new Bundle();
                RechargeOrder order = new RechargeOrder();

                order.setOrderNo(params.get("out_trade_no"));
                // The int cast drops any fraction. If multiply2 returns 1250.0 for a total_fee of
                // "12.50", the stored fee is 1250.
                order.setTotalFee((int) (DecimalUtils.multiply2(Double.valueOf(params.get("total_fee")), 100D)));
                // The card number comes from activity.cardInfo when the message is handled, not
                // from the payment response.
                order.setFaceCardNumber(activity.cardInfo.getCardNo());
                order.setStatus((byte) 1);
                order.setPayTime(new Date());

                bundle.putSerializable("order", order);
                activity.openActivity(TransferSuccessAct.class, bundle);
            }
        } else {
            ToastUtil.show(activity, result.getMessage());
        }
    }

}
