/*
 * Lists box products page by page and opens BoxInfoActivity for a tapped one. Every onResume and
 * every pull-to-refresh reloads page 1. Scrolling to the last row while idle asks for the next
 * page if the last response said there is one. All loads share boxList, which the adapter reads
 * directly, so it is changed in place and followed by notifyDataSetChanged. The title bar's right
 * text opens OrderListActivity.
 */
package com.privevia.gtkairrecharge.activity.bluebox;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.adapter.BoxInfoAdapter;
import com.privevia.gtkairrecharge.base.BaseActivity;
import com.privevia.gtkairrecharge.bean.BtBoxInfo;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.http.model.DataListModel;
import com.privevia.log.LogUtil;

import network.HttpResponse;

import java.util.ArrayList;
import java.util.List;

public class BoxListActivity extends BaseActivity {

    @BindView(R.id.listview)
    ListView mListview;
    @BindView(R.id.swip_refresh)
    SwipeRefreshLayout mSwipRefresh;
    private List<BtBoxInfo> boxList;
    private BoxInfoAdapter adapter;
    /**
     * Neither pageSize nor pageIndex is ever reassigned; both are sent with every request
     * alongside the page number.
     */
    private String pageSize = "10";
    private String pageIndex = "1";
    /**
     * Set from each successful response's pager. It starts true so the first scroll to the bottom
     * can ask for more.
     */
    private boolean hasNext = true;


    /**
     * Loads one page: page "1" replaces the list and other pages append to it. An empty page that
     * leaves the list empty hides the list and shows the data error.
     */
    private void loadBoxList(final String page) {
        // The spinner doubles as a busy flag: the scroll listener starts no load while it is
        // showing.
        mSwipRefresh.setRefreshing(true);

        ApiClient.getInstance().getBoxList(page, pageSize, pageIndex,new HttpCallback<DataListModel<BtBoxInfo>>() {
            @Override
            public void doOnSuccess(HttpResponse<DataListModel<BtBoxInfo>> response) {
                if (mSwipRefresh.isRefreshing()) {
                    mSwipRefresh.setRefreshing(false);
                }
                // boxList is created in resetDownloadButton before any load, so the null check
                // only matters for calls made before that.
                if ("1".equals(page) && boxList != null) {
                    boxList.clear();
                }
                // hasNext is updated before the rows are looked at, so an empty page can still end
                // further paging.
                hasNext = response.body().getPager().isHasNext();
                List<BtBoxInfo> objectBeans = response.body().getObject();

                if (objectBeans != null && objectBeans.size() > 0) {
                    boxList.addAll(response.body().getObject());
                    LogUtil.i("BoxListActivity", "doOnSuccess: " + boxList.size());
                    adapter.notifyDataSetChanged();
                    mSwipRefresh.setVisibility(View.VISIBLE);
                    showContent();
                } else if (boxList.isEmpty()) {
                    mSwipRefresh.setVisibility(View.GONE);
                    showDataError();
                }

            }

            @Override
            public void doOnError(HttpResponse<DataListModel<BtBoxInfo>> response, String errorCode, String errorMsg) {
                if (mSwipRefresh.isRefreshing()) {
                    mSwipRefresh.setRefreshing(false);
                }
                showDataError();
            }

            @Override
            public void doOnFailure(int code, String message) {
                if (mSwipRefresh.isRefreshing()) {
                    mSwipRefresh.setRefreshing(false);
                }
                showNetworkError();
            }
        });
    }
    /**
     * Uses bound views, so it must run after ButterKnife.bind. It must also run before any load,
     * because every load writes into the boxList created here.
     */
    private void resetDownloadButton() {
        setTitleText("蓝牙盒子");
        setRightText("订单");
        setRightTextDrawable(R.drawable.btbox_icon_order);
        setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(OrderListActivity.class);
            }
        });

        boxList = new ArrayList<>();
        adapter = new BoxInfoAdapter(context, boxList);
        mListview.setAdapter(adapter);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Passes an empty order number, which BoxInfoActivity sends with its product
                // query.
                bundle.putString("id", boxList.get(position).getId());
                bundle.putString("pic", boxList.get(position).getPicture());
                bundle.putString("order", "");
                navigateTo(BoxInfoActivity.class, bundle);
            }
        });
        mSwipRefresh.setColorSchemeResources(R.color.color_main);
        mSwipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("BoxListActivity", "onRefresh: ");
                loadBoxList("1");
            }
        });
        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Fires only when the last row is visible and no load is running.
                    if (absListView.getLastVisiblePosition() == (absListView.getCount() - 1)
                            && !mSwipRefresh.isRefreshing()) {
                        // With 20 rows loaded the next request is page 3. With 25 rows, integer
                        // division also gives page 3, and its rows are appended after the 25.
                        if (hasNext) {
                            // Next page number from the count already loaded, 10 per page
                            loadBoxList(boxList.size() / 10 + 1 + "");
                        } else {
                            ToastUtil.showToast(context, "没有更多的数据了");
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                boxList.size();
            }
        });
        setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadBoxList("1");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_box_list);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        ButterKnife.bind(this);
        resetDownloadButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The spinner is turned on before loading, and loadBoxList sets it again.
        mSwipRefresh.setRefreshing(true);
        loadBoxList("1");
    }
}
