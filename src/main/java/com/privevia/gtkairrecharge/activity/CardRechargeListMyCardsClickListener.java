/*
 * Click handler that opens MyCardsActivity through the list activity's openActivity helper.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

/**
 * 打开我的卡片页面
 */
class CardRechargeListMyCardsClickListener implements View.OnClickListener {

    final CardRechargeListActivity activity;

    CardRechargeListMyCardsClickListener(CardRechargeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(MyCardsActivity.class);
    }
}
