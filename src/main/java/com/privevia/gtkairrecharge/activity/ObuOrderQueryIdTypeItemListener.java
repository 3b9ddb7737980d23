/*
 * Item click handler for the ID-type popup list: the chosen position indexes two parallel arrays,
 * one for the label shown and one for the value stored, then the popup closes.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;
import android.widget.AdapterView;

class ObuOrderQueryIdTypeItemListener implements AdapterView.OnItemClickListener
{
  final ObuOrderQueryActivity activity;
  final String[] idTypeNames;
  final int[] idTypeValues;

  ObuOrderQueryIdTypeItemListener(ObuOrderQueryActivity activity, String[] idTypeNames, int[] idTypeValues)
  {
    this.activity = activity;
    this.idTypeNames = idTypeNames;
    this.idTypeValues = idTypeValues;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.mTvIdType.setText(this.idTypeNames[position]);
    // The two arrays must share order and length; position 1 shows idTypeNames[1] and stores
    // idTypeValues[1].
    this.activity.idTypeIndex = this.idTypeValues[position];
    this.activity.popupWindow.dismiss();
  }
}
