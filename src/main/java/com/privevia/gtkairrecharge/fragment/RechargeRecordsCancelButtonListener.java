/*
 * Click handler that cancels the fragment's infoDialog. Unlike dismiss, cancel also fires the
 * dialog's cancel listener if one is set.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;

class RechargeRecordsCancelButtonListener
  implements View.OnClickListener
{

    final RechargeRecordsFragment fragment;

    RechargeRecordsCancelButtonListener(RechargeRecordsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.infoDialog.cancel();
    }
}
