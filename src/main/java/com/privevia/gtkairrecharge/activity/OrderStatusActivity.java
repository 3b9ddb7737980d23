/*
 * Lets the user pick an order status filter from a grid. The statuses come from the order_status
 * string array, one OrderStatus per entry in array order. The entry at the index passed in the
 * "type" extra (default 0) is marked selected. initTitleBar returns selectedIndex and its status
 * text as a RESULT_OK result, then closes the screen with the back slide animation.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.base.BaseSubActivity;
import com.privevia.gtkairrecharge.adapter.OrderStatusAdapter;
import com.privevia.gtkairrecharge.bean.OrderStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 订单筛选
 */
public class OrderStatusActivity extends BaseSubActivity {

    @InjectView(R.id.gv_status)
    GridView gvStatus;
    List<OrderStatus> statusList;

    int selectedIndex = 0;
    int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_status);
        ButterKnife.inject(this);
        setBarTitle("筛选订单");

        initDialogs();
    }


    /**
     * overridePendingTransition comes right after finish, so closing with a result uses the same
     * animation as onBackPressed.
     */
    final void initTitleBar() {
        Intent data = new Intent();
        data.putExtra("type", selectedIndex);
        data.putExtra("title", statusList.get(selectedIndex).getStatus());
        setResult(RESULT_OK, data);
        finish();
        overridePendingTransition(R.anim.activity_translate_back_in,
                R.anim.activity_translate_back_out);
    }

    /**
     * <p>
     * 初始化数据方法
     * </p>
     */
    private void initDialogs() {
        statusList = new ArrayList<OrderStatus>();
        String[] orderStatus = getResources().getStringArray(R.array.order_status);
        for (String str : orderStatus) {
            OrderStatus os = new OrderStatus();
            os.setStatus(str);
            statusList.add(os);
        }

        //判断当前类型
        int sIndex = getIntent().getIntExtra("type", 0);
        // selectedIndex takes the extra even when it is out of range; the range check below only
        // decides which row is marked.
        selectedIndex = sIndex;
        int size = statusList.size();
        // For an index of 3 with only 3 statuses, no row is marked selected.
        if (size > sIndex) {
            statusList.get(sIndex).setIsSelected(true);
        }

        OrderStatusAdapter adapter = new OrderStatusAdapter(this, statusList);
        gvStatus.setAdapter(adapter);
        gvStatus.setOnItemClickListener(new OrderStatusItemClickListener(this, adapter));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_translate_back_in,
                R.anim.activity_translate_back_out);
    }
}
