/*
 * Long-press handler that always returns false, which reports the event as not consumed, so a long
 * press is not handled here.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表长按不做处理
 */
class CardRechargeListLongClickListener implements AdapterView.OnItemLongClickListener {

    final CardRechargeListActivity activity;

    CardRechargeListLongClickListener(CardRechargeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }
}
