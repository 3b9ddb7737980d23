/*
 * Layout listener that records, once, a view's left edge, its y position in the window and its
 * height on the order query activity.
 */
package com.privevia.gtkairrecharge.activity;

import android.util.Log;
import android.view.View;

class ObuOrderQueryLayoutListener implements View.OnLayoutChangeListener
{
  final ObuOrderQueryActivity activity;

  ObuOrderQueryLayoutListener(ObuOrderQueryActivity activity)
  {
    this.activity = activity;
  }

  public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
  {
    // 只记录首次布局时的位置和高度
    if ((this.activity.xOffset == 0) && (this.activity.yOffset == 0) && (this.activity.yOffsetBase == 0))
    {
      this.activity.xOffset = left;
      int[] arrayOfInt = new int[2];
      v.getLocationInWindow(arrayOfInt);
      this.activity.yOffset = arrayOfInt[1];
      // Height comes from the new bounds; top 100 and bottom 148 give 48.
      this.activity.yOffsetBase = (bottom - top);
      Log.i("", "y is " + arrayOfInt[1]);
    }
  }
}
