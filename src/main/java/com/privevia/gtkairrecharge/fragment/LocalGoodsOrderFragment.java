/*
 * Shows a paged list of goods orders for the card number passed in the activity's intent, filtered
 * by a status value set from outside. Each onResume clears the list and paging counters and loads
 * again from page one. loadData advances currentPage and requests twelve items per page through a
 * Range header, and onSuccess appends each page to the adapter. updatePullMode reads the page
 * total from the Content-Range response header and enables pull-from-end only while pages remain.
 * The error and failure callbacks end the refresh and hide the list.
 */
package com.privevia.gtkairrecharge.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.example.scroll.ScrollPauseListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.adapter.LocalGoodsOrderAdapter;
import com.privevia.gtkairrecharge.bean.LocalGoodsOrder;
import com.privevia.gtkairrecharge.http.OkHttpManager;
import com.privevia.gtkairrecharge.http.base.okhttp.OkHttpRequest;
import com.privevia.gtkairrecharge.util.AppUtil;
import com.privevia.util.dialog.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalGoodsOrderFragment extends BaseSubFragment {
    @InjectView(R.id.lv_orders)
    PullToRefreshListView lvOrders;
    @InjectView(R.id.tv_null_result)
    TextView tvNullResult;
    @InjectView(R.id.iv_to_top)
    ImageView ivToTop;
    @InjectView(R.id.rl_show_result)
    RelativeLayout rlShowResult;
    @InjectView(R.id.tv_message)
    TextView tvMessage;
    @InjectView(R.id.loading)
    LinearLayout loading;

    private LocalGoodsOrderAdapter adapter;
    List<LocalGoodsOrder> orders;
    /**
     * Sent as the status request parameter; it is 0 until setStatus is called.
     */
    private int status = 0;
    protected int totalPages = 1;
    /**
     * The last page requested, 0 before any load. loadData increments it before sending, so the
     * first request asks for page 1.
     */
    protected int currentPage = 0;

    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new LocalGoodsOrderRefreshListener(this);

    private AbsListView.OnScrollListener scrollListener = new OrderScrollListener(this);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * 设置可显示订单类型
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Before initViews, orders is null and nothing is reset. After that, the list handed to the
     * adapter is emptied and the adapter is notified, so the reload starts from page 1.
     */
    final void refresh() {
        if (orders != null) {
            totalPages = 1;
            currentPage = 0;
            orders.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        loadData();
    }

    public int getStatus() {
        return this.status;
    }

    private void initViews() {
        initPullToRefresh();
        orders = new ArrayList<>();
        adapter = new LocalGoodsOrderAdapter(baseActivity, orders);
        lvOrders.getRefreshableView().setAdapter(adapter);
        lvOrders.getRefreshableView().setOnItemClickListener(new LocalGoodsOrderItemClickListener(this));
        ivToTop.setOnClickListener(new LocalGoodsOrderScrollToTopClickListener(this));
        retryButton.setOnClickListener(new LocalGoodsOrderReloadClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_goods_order;
    }


    @Override
    protected void loadData() {
        if (baseActivity == null) {
            return;
        }

        // Guards the end of the list. With totalPages 3 and currentPage 3, another pull sends
        // nothing, shows the last-page toast and, after 300 ms, posts a runnable built with this
        // fragment so the pull can complete.
        if (currentPage > 0 && totalPages > 0 && currentPage >= totalPages) {
            currentPage = totalPages;
            new Handler().postDelayed(new LocalGoodsOrderRefreshCompleteRunnable(this), 300);
            ToastUtil.showToast(baseActivity, "已经到了最后一页");
            return;
        }

        Intent intent = baseActivity.getIntent();
        if (intent == null) {
            return;
        }
        // Without the cardno extra nothing is requested, and currentPage is left as it was.
        String cardNo = intent.getStringExtra("cardno");
        if (cardNo == null) {
            return;
        }
        currentPage ++;
        loading.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("cardno", cardNo);
        params.put("status", status + "");

        Map<String,String> headers = new HashMap<>();
        // Twelve items per page, so the second request sends items=12/2. Request code 10408 is
        // what onSuccess matches.
        headers.put("Range", "items=12/" + currentPage);
        OkHttpRequest request = new OkHttpRequest("http://203.0.113.1:8020/arsapp-jx/mp/consume/orderList", "GET", params, headers);
        OkHttpManager.postOnActivity(baseActivity, request, 10408, this);
    }


    @Override
    protected void hideErrorLayout() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onSuccess(int requestCode, int statusCode, String rawResult, com.squareup.okhttp.Response headers) {
        super.onSuccess(requestCode, statusCode, rawResult, headers);
        try {
            if (loading != null) {
                loading.setVisibility(View.GONE);
            }
            // The pull indicator is ended and the list shown before the code and status are
            // checked, so replies for other codes or statuses still end the refresh.
            lvOrders.onRefreshComplete();
            lvOrders.setVisibility(View.VISIBLE);
            if (requestCode == 10408 && statusCode == 200) {
                List<LocalGoodsOrder> newData = AppUtil.fromJsonType(rawResult, new LocalGoodsOrderListTypeToken(this));

                if (newData != null) {
                    // An empty page, like an unparsable one, hides the list and shows the no-goods
                    // text.
                    if (newData.size() == 0) {
                        lvOrders.setVisibility(View.GONE);
                        tvNullResult.setVisibility(View.VISIBLE);
                        tvNullResult.setText("暂无商品");
                    } else {
                        tvNullResult.setVisibility(View.GONE);
                        adapter.appendOrders(newData);
                        // Paging only changes on pages that carried orders.
                        updatePullMode(headers);
                    }
                } else {
                    lvOrders.setVisibility(View.GONE);
                    tvNullResult.setVisibility(View.VISIBLE);
                    tvNullResult.setText("暂无商品");
                }
            }
        } catch (Exception e) {
            // Any exception while handling the reply is printed and swallowed, so the callback
            // returns normally.
            e.printStackTrace();

        }
    }

    @Override
    public void onHttpError(int requestCode, int statusCode, String errorResult, com.squareup.okhttp.Response headers) {
        super.onHttpError(requestCode, statusCode, errorResult, headers);
        // currentPage keeps the value that loadData advanced it to.
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        if (lvOrders != null) {
            lvOrders.onRefreshComplete();
            lvOrders.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(int requestCode, String finalUrl, com.squareup.okhttp.Request request, IOException e) {
        super.onFailure(requestCode, finalUrl, request, e);
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        if (lvOrders != null) {
            lvOrders.onRefreshComplete();
            lvOrders.setVisibility(View.GONE);
        }
    }



    /**
     * 更新分页模式
     */
    protected void updatePullMode(com.squareup.okhttp.Response headers){
        int page; //页数
        // Takes the total from the first comma-separated part, after its slash: a value of 0-11/4
        // gives 4. A missing or malformed header raises an exception, which sets the total to 1.
        String str = headers.headers().get("Content-Range");
        try {
            String[] strings = str.split(",");
            page = Integer.valueOf(strings[0].split("/")[1]);
        }catch (Exception e) {
            e.printStackTrace();
            page = 1;
        }
        totalPages = page;
        /**
         * 如果page=1,没有下拉刷新功能
         * 请求返回的结果有totalPages为页数
         */
        if (totalPages > 1 && totalPages > currentPage) {
            lvOrders.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        } else {
            lvOrders.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    private void initPullToRefresh() {
        lvOrders.onRefreshComplete();
        // Pulling stays off until a loaded page reports more pages than have been requested.
        lvOrders.setMode(PullToRefreshBase.Mode.DISABLED);
        lvOrders.setOnRefreshListener(refreshListener);
        lvOrders.getRefreshableView().setOnScrollListener(new ScrollPauseListener(ImageLoader.getInstance(), true, true, scrollListener));
    }
}
