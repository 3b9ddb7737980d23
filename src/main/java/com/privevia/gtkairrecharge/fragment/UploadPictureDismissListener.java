/*
 * Dismiss listener that clears isUploading whenever the dialog goes away. This lets grid taps
 * through again, since UploadPictureItemClickListener ignores them while the flag is set.
 */
package com.privevia.gtkairrecharge.fragment;

import android.content.DialogInterface;
import android.util.Log;

class UploadPictureDismissListener implements DialogInterface.OnDismissListener {
    final UploadPictureFragment fragment;

    UploadPictureDismissListener(UploadPictureFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        fragment.isUploading = false;
        Log.i("UploadPictureFragment", "dialog dismiss");
    }
}
