/*
 * Lists the LoadOrder records passed in through the "orders" intent extra under a fixed title.
 * Tapping an order writes an empty string under the "x16" preference key, opens
 * WriteCardFixActivity with that order's card number, amount and order number, and closes this
 * screen. onCreate must bind views with ButterKnife before resetDownloadButton touches mListview.
 */
package com.privevia.gtkairrecharge.activity.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.adapter.LoadOrderAdapter;
import com.privevia.gtkairrecharge.base.BaseActivity;
import com.privevia.gtkairrecharge.util.PreferenceUtil;
import com.privevia.gtkairrecharge.http.bean.LoadOrder;

import java.util.ArrayList;
import java.util.List;

public class ExceptionOrderActivity extends BaseActivity {
    @BindView(R.id.listview)
    ListView mListview;
    private LoadOrderAdapter adapter;
    private List<LoadOrder> orders;

    private void resetDownloadButton() {
        // The extra must hold an ArrayList of LoadOrder; the list is shared by the adapter and the
        // click handler, so a position maps to the same order in both.
        orders = (ArrayList<LoadOrder>) getIntent().getSerializableExtra("orders");
        adapter = new LoadOrderAdapter(context, orders);
        adapter.setOnItemClickListener(new LoadOrderAdapter.OnItemClickListener() {//实现接口并设置点击事件
            @Override
            public void onItemClick(View view, int position) {
                // The position comes from the adapter built on this same list, so it indexes a
                // valid element.
                LoadOrder order = orders.get(position);
                Intent intent = new Intent(context, WriteCardFixActivity.class);
                Bundle bundle = new Bundle();
                PreferenceUtil.putString("x16","");
                bundle.putString("cardNo",order.getCardNo());
                // The amount becomes a string by concatenation, so the next screen receives the
                // number's default text form.
                bundle.putString("money",order.getOutAmount()+"");
                bundle.putString("billNo",order.getLoadOrderNo());
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing means Back from the fix screen does not return to this list of orders.
                finish();
            }
        });
        mListview.setAdapter(adapter);
    }

    private void bindTitleViews() {
        setTitleText("圈存异常");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exception_order);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Binding must follow setContentView, since the lookup searches the inflated layout.
        ButterKnife.bind(this);

        bindTitleViews();
        resetDownloadButton();
    }
}
