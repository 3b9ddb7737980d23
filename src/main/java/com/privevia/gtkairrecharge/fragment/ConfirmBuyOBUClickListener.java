/*
 * Click handler that starts the fragment's payment through payWithAlipay; the clicked view is not
 * used.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;

class ConfirmBuyOBUClickListener
  implements View.OnClickListener
{

    final ConfirmBuyOBUFragment fragment;

    ConfirmBuyOBUClickListener(ConfirmBuyOBUFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.payWithAlipay();
    }
}
