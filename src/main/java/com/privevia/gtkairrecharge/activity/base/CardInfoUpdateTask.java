/*
 * Fills the card screen from a read CardInfo on the UI thread. It hides both connect prompts,
 * shows identifiers, issuer, balance, plate, card type and expiry, and then reveals the detail
 * layout. Nothing is drawn unless both prompt layouts exist.
 */
package com.privevia.gtkairrecharge.activity.base;

import android.annotation.SuppressLint;
import android.view.View;

import com.privevia.card.CardInfo;
import com.privevia.card.ConvertUtils;
import com.privevia.gtkairrecharge.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class CardInfoUpdateTask implements Runnable {
    final ObuCardActivity activity;
    final CardInfo info;

    CardInfoUpdateTask(ObuCardActivity activity, CardInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void run() {
        if (activity.loadObuLayout != null && activity.loadNfcLayout != null) {
            activity.loadObuLayout.setVisibility(View.GONE);
            activity.loadNfcLayout.setVisibility(View.GONE);
            activity.connectTipView.setText("已成功连接ETC卡");
            activity.physicalCardIdView.setText(info.getCardID() + "");
            activity.cardIdView.setText(info.getCardNo() + "");
            activity.cardProView.setText(info.getIssuerPro() + "");
            // The balance is turned into a string and formatted by ConvertUtils before the yuan
            // sign is prefixed.
            activity.amountView.setText("￥" + ConvertUtils.formatAmount(info.getBalance() + ""));

            // An empty plate string shows the placeholder 空 (empty) instead.
            if (info != null && info.getVehPlane().equals("") == false) {
                activity.cardVerView.setText(info.getVehPlane() + "");
            } else {
                activity.cardVerView.setText("空");
            }

            //卡类型
            if (info.getType() == 22) {
                // Type 22 is shown as a stored-value card and 23 as an account card; any other
                // value is labelled other card but keeps the stored-value background.
                activity.cardTypeView.setText("储值卡");
                activity.cardInfoLayout.setBackgroundResource(R.drawable.cardinfo_chuzhi_bg);
            } else if (info.getType() == 23) {
                activity.cardTypeView.setText("记账卡");
                activity.cardInfoLayout.setBackgroundResource(R.drawable.cardinfo_jizhang_bg);
            } else {
                activity.cardTypeView.setText("其他卡");
                activity.cardInfoLayout.setBackgroundResource(R.drawable.cardinfo_chuzhi_bg);
            }
            //过期时间

            if (info.getEndTime() != null && info.getEndTime().equals("") == false) {
                // The end time is parsed as yyyyMMdd and redisplayed with year, month and day
                // characters; an empty or null value leaves the expiry view untouched.
                try {
                    Date date = new SimpleDateFormat("yyyyMMdd").parse(info.getEndTime());
                    activity.expiredDateView.setText(new SimpleDateFormat("yyyy年-MM月-dd日").format(date) + "");
                } catch (ParseException e) {
                    // A malformed date is only logged, so the previous expiry text stays visible.
                    e.printStackTrace();
                }
            }

            activity.cardDetailLayout.setVisibility(View.VISIBLE);
        }
    }
}
