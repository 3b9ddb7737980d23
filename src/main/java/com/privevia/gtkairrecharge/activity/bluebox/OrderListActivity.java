/*
 * Shows the user's box orders page by page, with an empty-state layout and a network-error layout.
 * onCreate sets up the adapter and listeners, then loads page 1. Pull-to-refresh, tapping either
 * placeholder layout, and scrolling to the last row while idle trigger further loads, each under a
 * wait dialog. Every response decides which one of the list, the no-order layout and the error
 * layout is visible. Tapping an order's box area opens BoxInfoActivity with that order's product,
 * picture and order number.
 */
package com.privevia.gtkairrecharge.activity.bluebox;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.adapter.OrderListAdapter;
import com.privevia.gtkairrecharge.base.BaseActivity;
import com.privevia.gtkairrecharge.bean.OrderInfo;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.http.model.DataListModel;
import com.privevia.log.LogUtil;

import network.HttpResponse;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity {


    @BindView(R.id.listview)
    ListView mListview;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipRefresh;
    @BindView(R.id.ll_no_order_layout)
    LinearLayout mNoDataLayout;
    @BindView(R.id.ll_network_error)
    LinearLayout mNetwordErrorLayout;

    /**
     * Shared with the adapter, so it is only cleared and appended in place.
     */
    private List<OrderInfo> orderList;
    private OrderListAdapter adapter;
    private String pageSize = "10";
    /**
     * Starts true so the first scroll to the bottom can request page 2.
     */
    private boolean hasNext = true;

    private void loadOrders(final String page) {
        // Every load, pull-to-refresh included, shows the wait dialog, and each callback dismisses
        // it.
        showWaitDialog("正在加载中");
        ApiClient.getInstance().getBoxOrderList(page, pageSize,new HttpCallback<DataListModel<OrderInfo>>() {
            @Override
            public void doOnSuccess(HttpResponse<DataListModel<OrderInfo>> response) {
                LogUtil.d(">>>>>>>>>>>>", "---------------getBoxOrderList doOnSuccess------------------");
                LogUtil.d(">>>>>>>>>>>>", "message: " + response.body().getMsg());
                mListview.setVisibility(View.VISIBLE);
                dismissTipDialog();
                if (mSwipRefresh.isRefreshing()) {
                    mSwipRefresh.setRefreshing(false);
                }
                if ("1".equals(page) && orderList != null) {
                    orderList.clear();
                }
                // A missing pager counts as no further pages, so later scrolls to the bottom only
                // show the no-more toast.
                if (response.body().getPager() != null) {
                    hasNext = response.body().getPager().isHasNext();
                } else {
                    hasNext = false;
                }
                List<OrderInfo> orderInfo = response.body().getObject();
                if (orderInfo != null && orderInfo.size() > 0) {
                    orderList.addAll(response.body().getObject());
                    adapter.notifyDataSetChanged();
                    mSwipRefresh.setVisibility(View.VISIBLE);
                    mNoDataLayout.setVisibility(View.GONE);
                    mNetwordErrorLayout.setVisibility(View.GONE);
                } else {
                    mSwipRefresh.setVisibility(View.GONE);
                    mNoDataLayout.setVisibility(View.VISIBLE);
                    mNetwordErrorLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void doOnError(HttpResponse<DataListModel<OrderInfo>> response, String errorCode, String errorMsg) {
                dismissTipDialog();
                LogUtil.d(">>>>>>>>>>>>", "---------------getBoxOrderList doOnError------------------");
                LogUtil.d(">>>>>>>>>>>>", "message: " + response.body().getMsg());
                if (mSwipRefresh.isRefreshing()) {
                    mSwipRefresh.setRefreshing(false);
                }
                // Server-side errors reuse the no-order layout; only transport failures show the
                // network-error layout.
                mNoDataLayout.setVisibility(View.VISIBLE);
                mSwipRefresh.setVisibility(View.GONE);
                mNetwordErrorLayout.setVisibility(View.GONE);
            }

            @Override
            public void doOnFailure(int code, String message) {

                dismissTipDialog();
                dismissTipDialog();
                if (mSwipRefresh.isRefreshing()) {
                    mSwipRefresh.setRefreshing(false);
                }
                // A transport failure hides both the list and the no-order layout, so only the
                // retryable error layout is visible.
                mSwipRefresh.setVisibility(View.GONE);
                mNoDataLayout.setVisibility(View.GONE);
                mNetwordErrorLayout.setVisibility(View.VISIBLE);

                LogUtil.d(">>>>>>>>>>>>", "---------------getBoxOrderList doOnFailure------------------");
                LogUtil.d(">>>>>>>>>>>>", "message: " + message);
            }
        });
    }


    private void resetDownloadButton() {
        setTitleText("盒子订单");
        // Must run after ButterKnife.bind and before the first load, which appends to this list.
        orderList = new ArrayList<>();
        adapter = new OrderListAdapter(context, orderList);
        mListview.setAdapter(adapter);
        mSwipRefresh.setColorSchemeResources(R.color.color_main);
        mSwipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrders("1");
            }
        });
        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Triggers when the last row is visible, with no check for a load already
                    // running.
                    if (absListView.getLastVisiblePosition() == (absListView.getCount() - 1)) {
                        // For example, 10 loaded orders request page 2, and 15 also request page
                        // 2, because of integer division.
                        if (hasNext) {
                            // Next page number from the count already loaded, 10 per page
                            loadOrders(orderList.size() / 10 + 1 + "");
                        } else {
                            ToastUtil.showToast(context, "没有更多的数据了");
                        }
                    }

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                orderList.size();
            }
        });
        adapter.setOrderClickListener(new OrderListAdapter.OrderClickListener() {
            @Override
            public void onItemClick(View view, OrderInfo orderInfo) {
                // Dispatches on which child view inside the row was tapped.
                switch (view.getId()) {
                    case R.id.ll_box_info_layout:
                        Bundle bundle = new Bundle();
                        bundle.putString("id", orderInfo.getProdId());
                        bundle.putString("pic", orderInfo.getPicture());
                        // BoxInfoActivity sends this order number with its product query.
                        bundle.putString("order", orderInfo.getOrderNo());
                        navigateTo(BoxInfoActivity.class, bundle);
                        break;
                    case R.id.btn_confirm_received:
                        LogUtil.d(">>>>>>>>>>>>", "orderNo: ");

                        break;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        ButterKnife.bind(this);
        resetDownloadButton();
        // Orders are loaded once at creation; unlike the box list, nothing reloads them on resume.
        loadOrders("1");
    }

    /**
     * Both placeholder layouts act as retry buttons that reload page 1.
     */
    @OnClick({R.id.ll_network_error, R.id.ll_no_order_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_network_error:
                loadOrders("1");
                break;
            case R.id.ll_no_order_layout:
                loadOrders("1");
                break;
        }
    }
}
