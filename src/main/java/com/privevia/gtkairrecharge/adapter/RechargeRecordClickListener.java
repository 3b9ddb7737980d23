/*
 * Click handler that passes its record to the adapter's startWriteCard. The record is fixed when
 * the listener is built, so a click acts on the row that was bound at that time.
 */
package com.privevia.gtkairrecharge.adapter;

import android.view.View;

import com.privevia.gtkairrecharge.bean.RechargeRecord;

class RechargeRecordClickListener implements View.OnClickListener {
    final RechargeRecordsAdapter adapter;
    final RechargeRecord record;

    RechargeRecordClickListener(RechargeRecordsAdapter adapter, RechargeRecord record) {
        this.adapter = adapter;
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        adapter.startWriteCard(record);
    }
}
