package com.privevia.gtkairrecharge.activity;

import android.view.View;
import android.widget.AdapterView;

class ObuOrderQueryIdTypeItemListener implements AdapterView.OnItemClickListener
{
  final ObuOrderQueryActivity activity;
  final String[] idTypeNames;
  final int[] idTypeValues;

  /**
   * idTypeNames and idTypeValues are parallel arrays indexed by list position, and both must cover
   * every row.
   */
  ObuOrderQueryIdTypeItemListener(ObuOrderQueryActivity paramObuOrderQueryActivity, String[] paramArrayOfString, int[] paramArrayOfInt)
  {
    this.activity = paramObuOrderQueryActivity;
    this.idTypeNames = paramArrayOfString;
    this.idTypeValues = paramArrayOfInt;
  }

  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.activity.mTvIdType.setText(this.idTypeNames[paramInt]);
    // Stores the mapped value, not the row position.
    this.activity.idTypeIndex = this.idTypeValues[paramInt];
    this.activity.popupWindow.dismiss();
  }
}
