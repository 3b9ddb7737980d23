/*
 * Confirms the plate-number dialog: it copies the chosen province prefix into the fragment, copies
 * the typed plate number when it isn't blank, then closes the dialog.
 */
package com.privevia.gtkairrecharge.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class ProvinceConfirmClickListener implements View.OnClickListener {
    final InputDetailInfoFragment fragment;
    final TextView provinceView;
    final EditText plateEdit;
    final Dialog dialog;

    ProvinceConfirmClickListener(InputDetailInfoFragment fragment, TextView provinceView, EditText plateEdit, Dialog dialog) {
        this.fragment = fragment;
        this.provinceView = provinceView;
        this.plateEdit = plateEdit;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.tvProvince.setText(provinceView.getText().toString());
        // A blank or whitespace-only entry keeps the fragment's current plate number instead of
        // clearing it; any other entry replaces it with the trimmed text.
        if (!plateEdit.getText().toString().trim().equals("")) {
            fragment.etVehiclePlateNumber.setText(plateEdit.getText().toString().trim());
        }
        dialog.dismiss();
    }
}
