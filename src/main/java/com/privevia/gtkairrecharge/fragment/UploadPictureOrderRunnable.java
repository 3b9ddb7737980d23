package com.privevia.gtkairrecharge.fragment;

import com.privevia.gtkairrecharge.bean.OBURespRechargeOrder;
import com.privevia.gtkairrecharge.util.AppUtil;

/**
 * Stores the server's order number and amount on rechargeOrder; onPendingOrderResumed runs now if
 * the app is in the foreground, else the fragment's onResume runs it.
 */
class UploadPictureOrderRunnable
  implements Runnable
{

    final UploadPictureFragment fragment;
    final OBURespRechargeOrder order;

    UploadPictureOrderRunnable(UploadPictureFragment fragment, OBURespRechargeOrder order)
    {
        this.fragment = fragment;
        this.order = order;
    }

    @Override
    public void run()
    {
        fragment.rechargeOrder.orderNo = order.orderNo;
        fragment.rechargeOrder.money = order.money;
        if (AppUtil.isAppInForeground(fragment.getActivity()))
        {
            fragment.onPendingOrderResumed();
        }
    }
}
