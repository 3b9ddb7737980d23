/*
 * Receives the province, city and district picked in the district dialog, stores all three on the
 * fragment and shows them joined into one label.
 */
package com.privevia.gtkairrecharge.fragment;

import android.app.AlertDialog;

import com.privevia.gtkairrecharge.view.DistrictSelectDialog;

class RegionSelectedCallback implements DistrictSelectDialog.OnRegionSelectedListener {

    final InputDetailInfoFragment fragment;

    RegionSelectedCallback(InputDetailInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRegionSelected(AlertDialog dialog, String province, String city, String district) {
        fragment.province = province;
        fragment.city = city;
        fragment.district = district;

        // 市与省同名时不重复显示市
        if(city.equals(province)){
            // With province "A", city "A" and district "B", the label reads "AB"; a null city
            // would already have thrown at the equals check.
            fragment.tvSelectDistrict.setText(province + district);
        }else {
            fragment.tvSelectDistrict.setText(province + city + district);
        }
    }

}
