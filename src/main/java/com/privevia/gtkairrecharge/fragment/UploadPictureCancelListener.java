/*
 * Cancel listener for a dialog: when the dialog is cancelled, the request tracked by the
 * fragment's requestManager is cancelled too. If there is no request manager, nothing happens.
 */
package com.privevia.gtkairrecharge.fragment;

import android.content.DialogInterface;

class UploadPictureCancelListener
  implements DialogInterface.OnCancelListener
{

    final UploadPictureFragment fragment;

    UploadPictureCancelListener(UploadPictureFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        if (fragment.requestManager != null)
        {
            fragment.requestManager.cancelRequest();
        }
    }
}
