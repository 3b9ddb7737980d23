/*
 * Dialog button handler that unbinds the card given when it was built; whichever button fires it,
 * the card number is checked and then passed to unbindCard.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;

import com.privevia.gtkairrecharge.bean.CardInfoShow;
import com.privevia.gtkairrecharge.util.ToastUtil;

class MyCardsUnbindDialogListener implements DialogInterface.OnClickListener
{
    final MyCardsActivity activity;
    final CardInfoShow cardInfo;

    MyCardsUnbindDialogListener(MyCardsActivity activity, CardInfoShow cardInfo)
    {
        this.activity = activity;
        this.cardInfo = cardInfo;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // A missing card or card number stops here with a toast saying the card number to unbind
        // must not be empty.
        if ((this.cardInfo == null) || (this.cardInfo.getCardNo() == null))
        {
            ToastUtil.show(this.activity, "解绑卡号不能为空");
            return;
        }
        this.activity.unbindCard(this.cardInfo.getCardNo());
    }
}
