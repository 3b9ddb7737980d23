package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;

import com.privevia.gtkairrecharge.bean.CardInfoShow;
import com.privevia.gtkairrecharge.util.ToastUtil;

/**
 * Dialog button handler for unbinding the given card.
 */
class MyCardsUnbindDialogListener implements DialogInterface.OnClickListener
{
    final MyCardsActivity activity;
    final CardInfoShow cardInfo;

    MyCardsUnbindDialogListener(MyCardsActivity paramMyCardsActivity, CardInfoShow paramCardInfoShow)
    {
        this.activity = paramMyCardsActivity;
        this.cardInfo = paramCardInfoShow;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        // Any dialog button reaches here. A missing card or card number shows a toast instead of
        // unbinding.
        if ((this.cardInfo == null) || (this.cardInfo.getCardNo() == null))
        {
            ToastUtil.show(this.activity, "解绑卡号不能为空");
            return;
        }
        this.activity.unbindCard(this.cardInfo.getCardNo());
    }
}
