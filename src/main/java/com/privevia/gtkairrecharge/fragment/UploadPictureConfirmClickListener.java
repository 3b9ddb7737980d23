/*
 * Confirm button of the photo preview dialog. It accepts the current slot only when that slot's
 * photo file exists in the array and holds data. In that case the dialog closes, the slot's
 * thumbnail URI is replaced and the grid adapter refreshes; otherwise a toast is shown and the
 * dialog stays open.
 */
package com.privevia.gtkairrecharge.fragment;

import android.app.Dialog;
import android.view.View;

import com.privevia.gtkairrecharge.util.ToastUtil;

class UploadPictureConfirmClickListener
  implements View.OnClickListener
{

    final UploadPictureFragment fragment;
    final Dialog previewDialog;

    UploadPictureConfirmClickListener(UploadPictureFragment fragment, Dialog dialog)
    {
        this.fragment = fragment;
        previewDialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        // A zero-length file counts as no photo, the same test the cancel listener uses before
        // deleting an empty file.
        if (fragment.cardPhotoFiles[fragment.currentPosition] != null && fragment.cardPhotoFiles[fragment.currentPosition].length() > 0L)
        {
            previewDialog.dismiss();
            fragment.thumbnailUris.remove(fragment.currentPosition);
            fragment.thumbnailUris.add(fragment.currentPosition, (new StringBuilder()).append("file:///").append(UploadPictureFragment.appDataDir).append("card").append(fragment.currentPosition).append(".jpg").toString());
            fragment.pictureAdapter.notifyDataSetChanged();
        } else
        {
            ToastUtil.show(fragment.getActivity(), "\u8BF7\u5148\u4E0A\u4F20\u56FE\u7247");
        }
    }
}
