/*
 * Click handler that opens the gallery picker through the fragment's pickFromGallery; the clicked
 * view is not used.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;

class UploadPictureAltClickListener
  implements View.OnClickListener
{

    final UploadPictureFragment fragment;

    UploadPictureAltClickListener(UploadPictureFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.pickFromGallery();
    }
}
