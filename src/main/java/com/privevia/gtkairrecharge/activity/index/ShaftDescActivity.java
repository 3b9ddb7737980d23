package com.privevia.gtkairrecharge.activity.index;

import android.os.Bundle;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.base.BaseActivity;

/**
 * The rate description opened from the rate query (iv_fee_desc): how buses are classed by seats
 * and trucks by axle group and weight, the choices that screen offers.
 */
public class ShaftDescActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shaft_desc);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        setTitleText(getString(R.string.title_shaft_desc));
    }
}
