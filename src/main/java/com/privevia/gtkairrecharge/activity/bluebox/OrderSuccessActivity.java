/*
 * Shows the payment-success screen. onCreate inflates the layout, tints the status bar white and
 * binds the views with ButterKnife. It then reads the price and order number from the launching
 * Intent's extras and writes them, with the current time, into three text views. Tapping the done
 * icon passes MainActivity.class to AppManager's returnToActivity.
 */
package com.privevia.gtkairrecharge.activity.bluebox;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.MainActivity;
import com.privevia.gtkairrecharge.app.AppManager;
import com.privevia.gtkairrecharge.base.BaseActivity;
import com.privevia.gtkairrecharge.util.DateUtil;

import java.util.Date;

public class OrderSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    private String price = "";
    private String orderNo = "";

    /**
     * Reads the "price" and "order" extras into the fields. The Intent must carry extras, since
     * getExtras returns null otherwise. A missing key stores null over the empty default.
     */
    private void resetDownloadButton() {
        Bundle bundle = getIntent().getExtras();
        price = bundle.getString("price");
        orderNo = bundle.getString("order");
    }

    private void bindTitleViews() {
        setTitleText("支付成功");
        // Prefixes the yuan sign, so a price of "12.50" shows as "¥12.50"; a null price shows as
        // "¥null".
        mTvPrice.setText("¥"+price);
        // The time shown is the moment this screen is built, not a value taken from the order.
        mTvTime.setText(DateUtil.formatDate(new Date()));
        mTvOrderNo.setText(orderNo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_success);
        StatusBarCompat.setStatusBarColor(this, getResources().
                getColor(R.color.white));
        // Binding must come before bindTitleViews, whose text views stay null until then. The
        // extras must also be read before they are displayed.
        ButterKnife.bind(this);
        resetDownloadButton();
        bindTitleViews();
    }


    @OnClick(R.id.iv_done)
    public void onViewClicked() {
        AppManager.getInstance().returnToActivity(MainActivity.class);
    }
}
