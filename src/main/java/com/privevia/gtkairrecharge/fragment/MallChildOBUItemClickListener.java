/*
 * Opens the online purchase screen for a tapped OBU product, passing its id, issuer and orgPrice
 * as extras.
 */
package com.privevia.gtkairrecharge.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.privevia.gtkairrecharge.activity.BuyOBUOnlineActivity;
import com.privevia.gtkairrecharge.bean.OBUProduct;

class MallChildOBUItemClickListener implements AdapterView.OnItemClickListener {
    final MallChildOBUFragment fragment;

    MallChildOBUItemClickListener(MallChildOBUFragment mallChildOBUFragment) {
        this.fragment = mallChildOBUFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // the first list position is the pull-to-refresh header
        int index = i - 1;
        // Position 0 is the header and maps to -1, which is ignored, so a tap at position 4
        // selects items index 3.
        if (index >= 0) {
            if (index < this.fragment.items.size()) {
                Intent intent = new Intent(this.fragment.getActivity(), BuyOBUOnlineActivity.class);
                OBUProduct oBUProduct = this.fragment.items.get(index);
                // The id is turned into text by concatenation, so the receiving screen must read
                // it as a String extra.
                intent.putExtra("id", oBUProduct.getId() + "");
                intent.putExtra("issuer", oBUProduct.getIssuer());
                intent.putExtra("orgPrice", oBUProduct.getOrgPrice());
                this.fragment.startActivity(intent);
            }
        }
    }
}
