/*
 * Shows a paged list of news items with pull-to-refresh, paging when the list is scrolled to its
 * end, and error screens. loadNews is the single way data comes in: page "1" is requested by
 * refresh, retry, resume and becoming visible, and higher pages by the scroll listener. A
 * successful page 1 first clears newsList; other pages are appended to it. needReload decides
 * whether onResume reloads, and onHiddenChanged sets it so that a hidden fragment skips the
 * reload. showContent, showNetworkError and showDataError each make one of the three areas visible
 * and hide the other two.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.WebViewActivity;
import com.privevia.gtkairrecharge.adapter.NewsListAdapter;
import com.privevia.gtkairrecharge.base.BaseFragment2;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.http.bean.News;
import com.privevia.gtkairrecharge.http.model.DataListModel;
import com.privevia.log.LogUtil;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class FoundFragment extends BaseFragment2 {


    @BindView(R.id.listview)
    ListView mListview;

    @BindView(R.id.ll_network_error)
    LinearLayout mLlNetworkError;
    @BindView(R.id.swip_refresh)
    SwipeRefreshLayout mSwipRefresh;
    @BindView(R.id.ll_data_error)
    LinearLayout mLlDataError;
    @BindView(R.id.tv_error_message)
    TextView mTvErrorMessage;

    private View rootView;
    private Unbinder binder;
    private List<News> newsList;
    private NewsListAdapter newsAdapter;
    /**
     * Page size is sent as a string, and the scroll listener's page index also divides by 10, so
     * the two values must change together.
     */
    private String pageSize = "10";
    /**
     * Taken from the pager of each successful response; when it is false, reaching the end shows a
     * toast instead of loading.
     */
    private boolean hasNextPage = true;
    /**
     * Starts true so that the first onResume loads page 1.
     */
    private boolean needReload = true;//标志，是否需要重新加载

    public FoundFragment() {

    }

    private void initViews() {
        newsList = new ArrayList<>();
        // newsList is only ever cleared or appended to, never replaced, and each change is
        // followed by notifyDataSetChanged.
        newsAdapter = new NewsListAdapter(getActivity(), newsList);
        mListview.setAdapter(newsAdapter);

        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                Bundle bundle = new Bundle();
                // The tapped item's url is passed to WebViewActivity under "url", together with a
                // fixed title.
                bundle.putString("url", newsList.get(position).getUrl());
                bundle.putString("title", "详情");
                intent.putExtras(bundle);
                requireActivity().startActivity(intent);
            }
        });

        mSwipRefresh.setColorSchemeResources(R.color.color_main);
        mSwipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                LogUtil.i("FoundFragment", "onRefresh: ");
                loadNews("1");
            }
        });

        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // More items load only when scrolling stops with the last row visible.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && absListView.getLastVisiblePosition() == (absListView.getCount() - 1)) {
                    if (hasNextPage) {
                        // The next page number comes from the item count: 20 items give 20 / 10 +
                        // 1 = 3.
                        int index = newsList.size() / 10 + 1;
                        loadNews(index + "");
                    } else {
                        ToastUtil.show(getActivity(), "没有更多的数据了");
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                int visibleNum = newsList.size();
            }
        });
        // This runs after ButterKnife.bind in onCreateView, so it replaces the listeners the
        // binding put on both error layouts; a tap shows the list, starts the refresh indicator
        // and loads page 1.
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContent();
                mSwipRefresh.setRefreshing(true);
                loadNews("1");
            }
        });
    }

    public void showDataError() {
        mLlDataError.setVisibility(View.VISIBLE);
        mLlNetworkError.setVisibility(View.GONE);
        mSwipRefresh.setVisibility(View.GONE);
    }

    public void showNetworkError() {
        mLlNetworkError.setVisibility(View.VISIBLE);
        mSwipRefresh.setVisibility(View.GONE);
        mLlDataError.setVisibility(View.GONE);
    }

    public void showContent() {
        mLlDataError.setVisibility(View.GONE);
        mLlNetworkError.setVisibility(View.GONE);
        mSwipRefresh.setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_found, container, false);//关联布局
        binder = ButterKnife.bind(this, rootView);
        initViews();
        LogUtil.i("FoundFragment", "onCreateView: ");
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, the fragment is marked for reload, the list is emptied and page 1 is
        // fetched; when hidden, needReload is cleared so a resume while hidden doesn't fetch.
        if (!hidden) {
            needReload = true;
            newsList.clear();
            newsAdapter.notifyDataSetChanged();
            loadNews("1");
        } else {
            needReload = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("FoundFragment", "onResume: " + needReload);
        // A resume with needReload set throws away the current items and starts again from page 1.
        if (needReload) {
            showContent();
            if (newsList != null) {
                newsList.clear();
                newsAdapter.notifyDataSetChanged();
            }
            loadNews("1");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick({R.id.ll_data_error, R.id.ll_network_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_data_error:
            case R.id.ll_network_error:
                loadNews("1");
                break;
        }
    }//加载资讯

    /**
     * Shows progress, requests one page and fills the list from the callback; page must be a
     * decimal string such as "1".
     */
    private void loadNews(final String page) {
        showProgress("正在加载...");
        ApiClient.getInstance().getNews(page, pageSize, new HttpCallback<DataListModel<News>>() {

            @Override
            public void onSuccess(Response<DataListModel<News>> response) {
                // The view may be destroyed while the request is in flight, and unbind then sets
                // the fields to null, so in that case the callback only hides the progress and
                // returns.
                if (mListview == null) {
                    hideProgress();
                    return;
                }
                mListview.setVisibility(View.VISIBLE);
                hideProgress();
                if (mSwipRefresh.isRefreshing()) {
                    mSwipRefresh.setRefreshing(false);
                }
                // Page 1 replaces the list; any other page is appended to it.
                if ("1".equals(page) && newsList != null) {
                    newsList.clear();
                }
                hasNextPage = response.body().getPager().isHasNext();
                List<News> result = response.body().getObject();
                // An empty or missing result switches to the data error screen, even when earlier
                // pages are already in the list.
                if (result != null && result.size() > 0) {
                    newsList.addAll(response.body().getObject());
                    LogUtil.i("FoundFragment", "doOnSuccess: " + newsList.size());
                    newsAdapter.notifyDataSetChanged();
                    showContent();
                } else {
                    showDataError();
                }
            }

            @Override
            public void onFail(Response<DataListModel<News>> response, String errorCode, String msg) {
                hideProgress();
                if (mSwipRefresh == null) {
                    return;
                }
                if (mSwipRefresh.isRefreshing()) {
                    mSwipRefresh.setRefreshing(false);
                }
                // With items already shown, a failure only shows a toast and keeps the list; with
                // nothing to show it switches to the data error screen.
                if (newsList != null && newsList.size() > 0) {
                    ToastUtil.show(getActivity(), "获取数据错误，请稍后再试！");
                } else {
                    showDataError();
                }
            }

            @Override
            public void onError(int type, String error) {
                hideProgress();
                if (mSwipRefresh == null) {
                    return;
                }
                if (mSwipRefresh.isRefreshing()) {
                    mSwipRefresh.setRefreshing(false);
                }
                // Unlike onFail, an empty list here leads to the network error screen.
                if (newsList != null && newsList.size() > 0) {
                    ToastUtil.show(getActivity(), "获取数据错误，请稍后再试！");
                } else {
                    showNetworkError();
                }
            }
        });

    }

    /**
     * Replaces any click listener the two error layouts already had.
     */
    public void setRetryListener(View.OnClickListener listener) {
        this.mLlDataError.setOnClickListener(listener);
        this.mLlNetworkError.setOnClickListener(listener);
    }

    /**
     * Also bound to ll_network_error; the generated binding calls it before onClick(View).
     */
    @OnClick(R.id.ll_network_error)
    public void onClick() {}
}
