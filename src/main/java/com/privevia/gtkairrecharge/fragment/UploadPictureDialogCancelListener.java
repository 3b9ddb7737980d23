/*
 * Cancel button of the photo preview dialog. It always closes the dialog. If the current slot's
 * photo file exists but is empty, it deletes that file and resets the slot.
 */
package com.privevia.gtkairrecharge.fragment;

import android.app.Dialog;
import android.view.View;

class UploadPictureDialogCancelListener
  implements View.OnClickListener
{

    final UploadPictureFragment fragment;
    final Dialog previewDialog;

    UploadPictureDialogCancelListener(UploadPictureFragment fragment, Dialog dialog)
    {
        this.fragment = fragment;
        previewDialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        previewDialog.dismiss();
        // drop an empty photo file left behind by a cancelled capture
        if (fragment.cardPhotoFiles[fragment.currentPosition] != null && fragment.cardPhotoFiles[fragment.currentPosition].exists() && fragment.cardPhotoFiles[fragment.currentPosition].length() == 0L)
        {
            fragment.cardPhotoFiles[fragment.currentPosition].delete();
            // The slot is set to null whether or not delete succeeds, so the confirm listener's
            // null check will then reject this slot.
            fragment.cardPhotoFiles[fragment.currentPosition] = null;
        }
    }
}
