/*
 * Hosts a LocalGoodsOrderFragment in fl_container under a title bar that shows a down-arrow image
 * and hands title clicks to LocalGoodsOrderStatusClickListener. A result with request code 1000
 * and RESULT_OK renames the bar from the returned title and passes the returned type to the
 * fragment through setStatus.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.base.BaseSubActivity;
import com.privevia.gtkairrecharge.fragment.LocalGoodsOrderFragment;

public class LocalGoodsOrderActivity extends BaseSubActivity {

    @InjectView(R.id.fl_container)
    FrameLayout flContainer;

    LocalGoodsOrderFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_goods_order);
        ButterKnife.inject(this);
        setBarTitle(R.string.title_activity_local_goods_order);
        setBarTitleImage(R.drawable.arrow_down_white);
        setBarTitleOnClick(new LocalGoodsOrderStatusClickListener(this));
        // Creates the fragment and places it with replace, so any fragment already in fl_container
        // is swapped out. The field keeps the instance so onActivityResult can reach it.
        if (fragment == null) {
            fragment = new LocalGoodsOrderFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // A missing "type" extra reads as 0. A status of 0 or a null title falls back to the
            // default title, yet setStatus below is still called with that 0.
            int status = data.getIntExtra("type", 0);
            String statusTitle = data.getStringExtra("title");
            if (statusTitle != null && status != 0) {
                setBarTitle(statusTitle + "订单");
            } else {
                setBarTitle(R.string.title_activity_local_goods_order);
            }
            fragment.setStatus(status);
        }
    }
}
