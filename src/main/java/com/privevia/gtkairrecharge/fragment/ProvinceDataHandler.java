/*
 * Receives the parsed province list from LoadProvinceDataRunnable as message 9001 and stores it on
 * the fragment; other messages are ignored.
 */
package com.privevia.gtkairrecharge.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class ProvinceDataHandler extends Handler {
    final InputDetailInfoFragment fragment;

    ProvinceDataHandler(InputDetailInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (msg.what == 9001) {
            fragment.provinces = (List) msg.obj;
        }
    }

}
