/*
 * Click handler that submits the order through the fragment's submitOrder; the clicked view is not
 * used.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;

class UploadPictureOptionClickListener
  implements View.OnClickListener
{

    final UploadPictureFragment fragment;

    UploadPictureOptionClickListener(UploadPictureFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.submitOrder();
    }
}
