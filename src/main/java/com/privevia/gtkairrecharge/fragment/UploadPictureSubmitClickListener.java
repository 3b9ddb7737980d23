/*
 * Click handler that starts the camera capture through the fragment's takePicture; the clicked
 * view is not used.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;

class UploadPictureSubmitClickListener
  implements View.OnClickListener
{

    final UploadPictureFragment fragment;

    UploadPictureSubmitClickListener(UploadPictureFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.takePicture();
    }
}
