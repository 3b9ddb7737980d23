/*
 * Click handler that cancels the fragment's infoDialog. Cancelling, rather than dismissing, also
 * triggers any cancel listener set on that dialog.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;

class RechargeRecordsCancelTimerListener
  implements View.OnClickListener
{

    final RechargeRecordsFragment fragment;

    RechargeRecordsCancelTimerListener(RechargeRecordsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.infoDialog.cancel();
    }
}
