/*
 * Keeps a checkbox's background image in step with its state: the selected image when ticked, the
 * unselected one otherwise.
 */
package com.privevia.gtkairrecharge.activity.dialog;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.privevia.gtkairrecharge.R;

final class CheckBoxStateListener implements CheckBox.OnCheckedChangeListener {
    final CheckBox cb;

    CheckBoxStateListener(CheckBox cb) {
        this.cb = cb;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            cb.setBackgroundResource(R.drawable.xuanzhong_yes);
        } else {
            cb.setBackgroundResource(R.drawable.xuanzhong_no);
        }
    }
}
