/*
 * Copies the real-name field into the vehicle owner field, keeping only characters in the range
 * U+4E00 to U+9FA5. It does this each time the real-name text changes, and onTextChanged is the
 * only callback with a body.
 */
package com.privevia.gtkairrecharge.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class ChineseNameFilterWatcher implements TextWatcher {
    final InputDetailInfoFragment fragment;

    ChineseNameFilterWatcher(InputDetailInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads etRealName itself rather than the s argument, and trims it first, so leading and
        // trailing spaces never reach the filter.
        char[] charAry = fragment.etRealName.getText().toString().trim().toCharArray();
        StringBuilder strBuilder = new StringBuilder();
        for (int i = 0; i < charAry.length; i++) {
            // Each character is tested on its own, so "张a三" becomes "张三"; text with no matching
            // character leaves the owner field empty.
            if (String.valueOf(charAry[i]) != null
                    && String.valueOf(charAry[i])
                    .matches("^[\\u4e00-\\u9fa5]+$")) {
                strBuilder.append(charAry[i]);
            }
        }
        fragment.etVehicleOwnersName.setText(strBuilder.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
