/*
 * Shows a paged list of box items in a pull-to-refresh list and opens a detail screen when an item
 * is tapped. onCreateView inflates and binds the views, then initViews wires the adapter and the
 * refresh, scroll and error-retry listeners. onResume and pull-to-refresh reload page 1, and
 * scrolling to the bottom while idle loads the next page. loadBoxList is the single fetch path: it
 * sets mLoading, and its callbacks clear it, replace or append to boxList, and switch between the
 * list, a data-error panel and a network-error panel.
 */
package com.privevia.gtkairrecharge.fragment.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.bluebox.BoxInfoActivity;
import com.privevia.gtkairrecharge.adapter.BoxInfoAdapter;
import com.privevia.gtkairrecharge.base.BaseFragment2;
import com.privevia.gtkairrecharge.bean.BtBoxInfo;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.http.model.DataListModel;
import com.privevia.log.LogUtil;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends BaseFragment2 {
    private View rootView;
    private Unbinder unbinder;
    /**
     * The same list instance is handed to the adapter, so every change to it is shown after
     * notifyDataSetChanged; it must not be replaced with a new list.
     */
    private List<BtBoxInfo> boxList;
    private BoxInfoAdapter adapter;
    @BindView(R.id.listview)
    ListView mListview;
    @BindView(R.id.swip_refresh)
    SwipeRefreshLayout mSwipRefresh;
    @BindView(R.id.ll_network_error)
    LinearLayout mLlNetworkError;
    @BindView(R.id.ll_data_error)
    LinearLayout mLlDataError;

    /**
     * Both strings are passed unchanged to every getBoxList call; the page to fetch is the
     * separate pageNum argument.
     */
    private String pageSize = "10", page = "1";
    /**
     * Set from the pager of the last successful response and checked only before loading the next
     * page.
     */
    private boolean hasNext = true; // 加载更多时使用
    /**
     * True while a request is outstanding. Only the scroll listener checks it, so refresh and
     * retry can start a request while another is running.
     */
    private boolean mLoading;

    /**
     * Must run after ButterKnife.bind, since every statement uses a bound view.
     */
    private void initViews() {
        boxList = new ArrayList<>();
        adapter = new BoxInfoAdapter(getActivity(), boxList);
        mListview.setAdapter(adapter);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The clicked position is used directly as an index into boxList.
                bundle.putString("id", boxList.get(position).getId());
                bundle.putString("pic", boxList.get(position).getPicture());
                bundle.putString("order", "");
                Intent intent = new Intent(getActivity(), BoxInfoActivity.class);
                intent.putExtras(bundle);
                requireActivity().startActivity(intent);
            }
        });
        // 设置颜色，增强视觉效果
        mSwipRefresh.setColorSchemeResources(R.color.color_main);
        // 设置监听器
        mSwipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("BoxListActivity", "onRefresh: ");
                loadBoxList("1");
            }
        });
        // 上拉加载更多回调
        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && !mLoading) {
                    // 滚动到最后一项时加载下一页
                    if (view.getLastVisiblePosition() == view
                            .getCount() - 1) {
                        if (hasNext) {
                            // The next page number comes from the item count; for example, 20
                            // loaded items give 20 / 10 + 1 = 3, so page "3" is requested.
                            loadBoxList("" + (boxList.size() / 10 + 1));
                        } else {
                            ToastUtil.show(getActivity(),"没有更多的数据了");
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int itemCount = boxList.size();
            }
        });
        // 无网络、服务器无数据监听
        setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either error panel retries: it restores the list panel, shows the spinner and
                // reloads from page 1.
                showContent();
                mSwipRefresh.setRefreshing(true);
                loadBoxList("1");
            }
        });
    }

    /** 显示服务端数据出错 */
    public void showDataError() {
        // Each of the three show methods makes exactly one of the list, data-error and
        // network-error panels visible.
        mLlDataError.setVisibility(View.VISIBLE);
        mLlNetworkError.setVisibility(View.GONE);
        mSwipRefresh.setVisibility(View.GONE);
    }

    /** 显示网络连接失败错误 */
    public void showNetworkError() {
        mLlNetworkError.setVisibility(View.VISIBLE);
        mSwipRefresh.setVisibility(View.GONE);
        mLlDataError.setVisibility(View.GONE);
    }

    /** 显示正常内容 */
    public void showContent() {
        mLlDataError.setVisibility(View.GONE);
        mLlNetworkError.setVisibility(View.GONE);
        mSwipRefresh.setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind fills the @BindView fields from this root, and initViews depends on
        // them.
        rootView = inflater.inflate(R.layout.activity_box_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound fields, which is why the request callbacks return early when
        // mSwipRefresh is null.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, so returning from the detail screen refreshes the whole
        // list.
        showContent();
        mSwipRefresh.setRefreshing(true);
        loadBoxList("1");
    }

    private void loadBoxList(final String pageNum) {
        mSwipRefresh.setRefreshing(true);
        mLoading = true;
        ApiClient.getInstance().getBoxList(pageNum, pageSize, page, new HttpCallback<DataListModel<BtBoxInfo>>() {
            @Override
            public void onSuccess(Response<DataListModel<BtBoxInfo>> response) {
                mLoading = false;
                // A response arriving after onDestroyView finds the views unbound and stops here,
                // after mLoading has already been reset.
                if (mSwipRefresh == null) {
                    return;
                }
                if (mSwipRefresh.isRefreshing()) {
                    mSwipRefresh.setRefreshing(false);
                }
                // Page 1 replaces the data: the old items are cleared before the new ones are
                // appended.
                if ("1".equals(pageNum)) {
                    // 加载第一页时，先清空之前的所有数据
                    if (boxList != null)
                        boxList.clear();
                }
                hasNext = response.body().getPager().isHasNext();
                List<BtBoxInfo> list = response.body().getObject();
                // An empty page leaves any loaded items on screen unchanged; only an empty result
                // with no items at all shows the data-error panel.
                if (list != null && list.size() > 0) {
                    boxList.addAll(response.body().getObject());
                    LogUtil.i("BoxListActivity", "doOnSuccess: " + boxList.size());
                    adapter.notifyDataSetChanged();
                    showContent();
                } else if (boxList.isEmpty()) {
                    showDataError();
                }
            }

            @Override
            public void onFailure(Response<DataListModel<BtBoxInfo>> response, String code, String message) {
                // When items are already shown, a failure only shows a toast; otherwise the
                // data-error panel replaces the list.
                mLoading = false;
                if (mSwipRefresh == null) {
                    return;
                }
                if (mSwipRefresh.isRefreshing()) {
                    mSwipRefresh.setRefreshing(false);
                }
                if (boxList != null && boxList.size() > 0) {
                    ToastUtil.show(getActivity(), "获取数据错误，请稍后再试！");
                } else {
                    showDataError();
                }
            }

            @Override
            public void onError(int status, String errorMsg) {
                // Behaves like onFailure, except that with no items it shows the network-error
                // panel instead.
                mLoading = false;
                if (mSwipRefresh == null) {
                    return;
                }
                if (mSwipRefresh.isRefreshing()) {
                    mSwipRefresh.setRefreshing(false);
                }
                if (boxList != null && boxList.size() > 0) {
                    ToastUtil.show(getActivity(), "获取数据错误，请稍后再试！");
                } else {
                    showNetworkError();
                }
            }
        });
    }

    /** 设置 数据错误布局 点击监听器 */
    public void setErrorClickListener(View.OnClickListener listener) {
        // The same listener is set on both panels, so tapping either one triggers the same retry.
        mLlDataError.setOnClickListener(listener);
        mLlNetworkError.setOnClickListener(listener);
    }
}
