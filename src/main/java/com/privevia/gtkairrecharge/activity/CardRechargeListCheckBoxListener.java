/*
 * Swaps the checkbox background between the xuanzhong_yes and xuanzhong_no drawables whenever its
 * checked state changes.
 */
package com.privevia.gtkairrecharge.activity;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.privevia.gtkairrecharge.R;

/**
 * 根据复选框选中状态切换背景
 */
class CardRechargeListCheckBoxListener implements CompoundButton.OnCheckedChangeListener {

    final CardRechargeListActivity activity;
    final CheckBox checkBox;

    CardRechargeListCheckBoxListener(CardRechargeListActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The checkBox field is styled, not buttonView. The two are the same only when this
        // listener is registered on that checkbox.
        if (isChecked) {
            checkBox.setBackgroundResource(R.drawable.xuanzhong_yes);
        } else {
            checkBox.setBackgroundResource(R.drawable.xuanzhong_no);
        }
    }
}
