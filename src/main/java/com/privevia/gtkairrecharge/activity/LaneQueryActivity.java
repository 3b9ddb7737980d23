/*
 * Shows the lane-information screen: onCreate inflates the shared fragment_shop layout, paints the
 * status bar white through StatusBarCompat, and then sets the header title from
 * R.string.title_lane_query.
 */
package com.privevia.gtkairrecharge.activity;

import android.os.Bundle;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.base.BaseActivity;

/**
 * 车道信息页面
 */

public class LaneQueryActivity extends BaseActivity {

    /**
     * Sets only the header title text, from a string resource.
     */
    private void resetDownloadButton() {
        setTitleText(getString(R.string.title_lane_query));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_shop);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        resetDownloadButton();
    }

}
