/*
 * Callback for BitmapLoadTask that puts the loaded bitmap into the fragment's mIvIcon. A null
 * bitmap leaves the icon's current image in place.
 */
package com.privevia.gtkairrecharge.fragment;

import android.graphics.Bitmap;

import com.privevia.gtkairrecharge.util.BitmapLoadTask;

class ConfirmBuyOBUImageListener
  implements BitmapLoadTask.BitmapLoadCallback
{

    final ConfirmBuyOBUFragment fragment;

    ConfirmBuyOBUImageListener(ConfirmBuyOBUFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap)
    {
        if (bitmap != null)
        {
            fragment.mIvIcon.setImageBitmap(bitmap);
        }
    }
}
