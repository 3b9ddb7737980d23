/*
 * Grid tap handler guarded by isUploading. A tap while the flag is set is ignored. Otherwise it
 * sets the flag, records the tapped slot in currentPosition and opens the preview dialog.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;
import android.widget.AdapterView;

class UploadPictureItemClickListener implements AdapterView.OnItemClickListener {
    final UploadPictureFragment fragment;

    UploadPictureItemClickListener(UploadPictureFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        if (fragment.isUploading)
        {
            return;
        } else
        {
            // The flag is set before the dialog opens so a second tap cannot open another preview;
            // the dialog's dismiss listener clears it.
            fragment.isUploading = true;
            fragment.currentPosition = position;
            fragment.showPreviewDialog();
            return;
        }
    }
}
