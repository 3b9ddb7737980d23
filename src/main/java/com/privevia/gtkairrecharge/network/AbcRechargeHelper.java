/*
 * Starts an ABC-type recharge for a card and, once payment is confirmed, opens the card-writing
 * screen. submitRecharge normalises the card number and uses a token stored in the local database,
 * or starts AbcCardAuthTask to fetch one. Either way, postOrder builds the RechargeOrder and posts
 * the order request asynchronously with a bearer token. finishRecharge completes the order that
 * postOrder stored, so it has to come after postOrder.
 */
package com.privevia.gtkairrecharge.network;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.privevia.gtkairrecharge.activity.WriteCardActivity;
import com.privevia.gtkairrecharge.activity.base.BaseSubActivity;
import com.privevia.gtkairrecharge.bean.CardInfoShow;
import com.privevia.gtkairrecharge.bean.RechargeOrder;
import com.privevia.gtkairrecharge.d.DbManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AbcRechargeHelper {
    /**
     * Package-visible so that AbcCardAuthTask can use it for requests and toasts.
     */
    BaseSubActivity activity;
    /**
     * Replaced on each postOrder call, so it holds only the latest order.
     */
    private RechargeOrder order;

    public AbcRechargeHelper(BaseSubActivity activity) {
        this.activity = activity;
    }

    public void submitRecharge(String cardNo, int money) {
        // Full 20-digit card numbers carry a "3601" prefix that is stripped here
        if (cardNo != null && cardNo.length() == 20 && cardNo.startsWith("3601")) {
            // Example: 36011234567890123456 becomes 1234567890123456; numbers of other lengths or
            // prefixes pass through unchanged.
            cardNo = cardNo.substring(4, cardNo.length());
        }
        CardInfoShow cardInfo = DbManager.getInstance(this.activity).queryCard(cardNo);
        if (cardInfo != null && cardInfo.getCardToken() != null) {
            postOrder(cardNo, money, cardInfo.getCardToken());
        } else {
            // Fetching a token goes over the network, so it runs off the calling thread, and
            // postOrder is then called from that worker.
            new Thread(new AbcCardAuthTask(this, cardNo, money)).start();
        }
    }

    void postOrder(String cardNo, int money, String token) {
        this.order = new RechargeOrder();
        this.order.setTotalFee(money);
        // The prefix is put back so that a number stripped in submitRecharge returns to its full
        // 20-digit form.
        this.order.setFaceCardNumber("3601" + cardNo);
        this.order.setType("abc");
        List<NameValuePair> params = new ArrayList();
        params.add(new BasicNameValuePair("cardNo", "" + cardNo));
        params.add(new BasicNameValuePair("money", "" + money));
        // Type "3" marks orders from this helper; the Alipay and balance helpers send "1" and "2".
        params.add(new BasicNameValuePair("type", "3"));
        Map<String, String> headers = new HashMap();
        headers.put("Authorization", "Bearer " + token);
        // The call returns at once; its result comes back later under request code 10103.
        RequestManager.newInstance(this.activity).postPairsWithHeadersAsync(10103, params, "http://203.0.113.10:8020/arsapp-jx/payment/order", headers);
    }

    public void finishRecharge(String orderNo, String totalFee, boolean ignoreRechargeException) {
        this.order.setStatus((byte) 1);
        this.order.setOrderNo(orderNo);
        this.order.setPayTime(new Date());
        // A non-empty amount from the server replaces the requested money. A non-numeric value is
        // ignored and the original amount stays.
        if (!(totalFee == null || totalFee.equals(""))) {
            try {
                this.order.setTotalFee(Integer.parseInt(totalFee));
            } catch (Exception e) {
            }
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("rechargeException", ignoreRechargeException);
        bundle.putSerializable("order", this.order);
        Intent intent = new Intent();
        // With CLEAR_TOP, if WriteCardActivity is already in the task, the activities above it are
        // cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(this.activity, WriteCardActivity.class);
        intent.putExtras(bundle);
        // The same order goes in under two keys: "order" in the bundle and "model" as a direct
        // extra.
        intent.putExtra("model", this.order);
        this.activity.startActivity(intent);
        if (this.activity instanceof Activity) {
            this.activity.finish();
        }
    }
}
