/*
 * Parses the raw province_data resource through the fragment and sends the resulting list to the
 * fragment's handler as message 9001. ProvinceDataHandler then stores the list on the fragment on
 * the handler's thread.
 */
package com.privevia.gtkairrecharge.fragment;

import android.os.Message;

import com.privevia.gtkairrecharge.R;

import java.util.List;

class LoadProvinceDataRunnable implements Runnable {
    final InputDetailInfoFragment fragment;

    LoadProvinceDataRunnable(InputDetailInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        List provinces = fragment.parseProvinces(R.raw.province_data);
        Message msg = Message.obtain();
        msg.what = 9001;
        msg.obj = provinces;
        fragment.handler.sendMessage(msg);
    }
}
