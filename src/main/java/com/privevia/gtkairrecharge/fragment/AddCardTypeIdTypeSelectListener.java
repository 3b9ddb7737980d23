/*
 * Handles a tap in the ID-type popup list. The tapped position indexes
 * AppConstants.certificateTypes, and the chosen entry is both shown in the fragment's mTvIdType
 * and stored in its idType field. Then the popup closes.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.privevia.gtkairrecharge.c.AppConstants;

class AddCardTypeIdTypeSelectListener implements AdapterView.OnItemClickListener {
    final AddCardTypeTwoFragment fragment;
    final PopupWindow idTypeWindow;

    AddCardTypeIdTypeSelectListener(AddCardTypeTwoFragment fragment, PopupWindow popupWindow)
    {
        this.fragment = fragment;
        idTypeWindow = popupWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        // The position must be a valid index into certificateTypes, so the popup's rows must come
        // from that list in the same order.
        fragment.mTvIdType.setText(AppConstants.certificateTypes.get(position));
        fragment.idType = AppConstants.certificateTypes.get(position);
        idTypeWindow.dismiss();
    }
}
