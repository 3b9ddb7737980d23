/*
 * Shows a paged list of notification messages fetched from the server, with pull-to-refresh and
 * load-more on scroll. initView builds the list and adapter, wires the swipe-refresh listener and
 * flags a reload; onResume then loads the first page. The refresh gesture reloads page 1, and the
 * scroll listener asks for page + 1 while fewer messages are held than the server's totalCount.
 * Every load goes through loadMessages, which checks connectivity, sets isLoading and, in its
 * callback, updates page, totalCount and the adapter. Errors and end-of-list notices go through
 * showHint and showFooter, which either write into the adapter's last row or swap the list for an
 * error panel.
 */
package com.privevia.gtkairrecharge.activity.index;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.adapter.MessageAdapter;
import com.privevia.gtkairrecharge.base.BaseActivity;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.util.PreferenceUtil;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.http.bean.MessageInfo;
import com.privevia.gtkairrecharge.http.bean.MessagePage;
import com.privevia.gtkairrecharge.view.LoadMoreScrollListener;
import com.privevia.log.LogUtil;

import network.HttpResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息类
 */
public class MessageInfoActivity extends BaseActivity {

    @BindView(R.id.rv_mess)
    RecyclerView rvMessList;
    @BindView(R.id.srfl_refresh)
    SwipeRefreshLayout srflRefresh;
    @BindView(R.id.rl_found_hint)
    RelativeLayout rlFoundHint;

    @BindView(R.id.ll_found_data_error_hint)
    LinearLayout mLlDataError;
    @BindView(R.id.ll_found_net_error_hint)
    LinearLayout mLlNetError;

    @BindView(R.id.tv_error_message)
    TextView tv_error_message;
    @BindView(R.id.tv_data_error_tip)
    TextView tv_data_error_tip;

    private MessageAdapter adapter;
    /**
     * Records of the most recent page received; each successful load replaces this reference, and
     * a page-1 load clears it first.
     */
    private List<MessageInfo> messages;
    private ConnectivityManager connectivityManager;
    /**
     * page is the last page loaded, starting at 1. totalCount is the server's record total,
     * used to decide whether another page exists.
     */
    private int page = 1, totalCount = 0;
    /**
     * Set while a request is in flight and cleared on success or through showHint, so refresh and
     * load-more never start a second request at the same time.
     */
    private boolean isLoading = false;
    /**
     * Set by initView and consumed by onResume, so a new or re-delivered activity loads once on
     * becoming visible rather than on every resume.
     */
    private boolean needReLoadData;
    /**
     * Created with the activity on the main thread; showFooter posts its adapter updates here so
     * they run in a later message-loop turn instead of the current one.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_info);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        ButterKnife.bind(this);

        // The data-error panel starts hidden; showHint later shows it or the network panel.
        mLlDataError.setVisibility(View.GONE);

        //初始化
        initView();

    }

    /**
     * Resets to page 1 and rebuilds the title, adapter and refresh setup; it must run after
     * ButterKnife.bind because it touches the bound views, and it sets connectivityManager before
     * onResume can start a load that checks it.
     */
    protected void initView() {
        messages = new ArrayList<>();
        page = 1;

        needReLoadData = true;

        showCertDownloadSuccess();
        bindTitleViews();
        showDefaultErrorTips();
        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
    }

    /**
     * A re-delivered intent reruns initView, which makes a new list and adapter and sets
     * needReLoadData, so the next onResume reloads from page 1.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        ApiClient.getInstance().cancelRequest(60);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Opening the message screen zeroes the stored push_message_count before any load; each
        // successful response zeroes it again.
        PreferenceUtil.putInt("push_message_count", 0);
        if (needReLoadData) {
            needReLoadData = false;
            srflRefresh.setRefreshing(true);
            loadMessages(page);
        }
    }

    private void loadMessages(final int pageNum) {
        // The footer shows the loading text before the request is sent; the callbacks later
        // overwrite it with the end text or an error text.
        showFooter(getString(R.string.found_load_lot_hint));

        // resetDownloadButton reports whether a network is connected or connecting; with none, no
        // request is sent and the network-error hint is shown instead.
        if (resetDownloadButton()) {
            isLoading = true;

            ApiClient.getInstance().getMessageList(pageNum, 2, new HttpCallback<MessagePage>() {
                @Override
                public void onSuccess(HttpResponse<MessagePage> response) {
                    PreferenceUtil.putInt("push_message_count", 0);

                    rlFoundHint.setVisibility(View.GONE);
                    rvMessList.setVisibility(View.VISIBLE);

                    // A first-page load (from onResume or pull-to-refresh) empties the held list
                    // and resets the adapter to it before the new records are handed over.
                    if (pageNum == 1 && messages != null) {
                        messages.clear();
                        adapter.setDatas(messages);
                    }

                    // totalCount and page change only on success, so a failed load-more keeps the
                    // old page and the next scroll asks for the same page number again.
                    totalCount = response.body().getPager().getTotalCount();
                    MessageInfoActivity.this.page = pageNum;
                    messages = response.body().getRecord();

                    adapter.setShowFooter(true);
                    adapter.updateDatas(messages);

                    srflRefresh.setRefreshing(false);
                    isLoading = false;

                    if (totalCount == 0) {
                        showHint("没有找到相关信息", 1);
                    } else {
                        showFooter(getString(R.string.found_load_max));
                    }
                }

                @Override
                public void onFailure(HttpResponse<MessagePage> response, String statusCode, String message) {
                    LogUtil.d("MessageInfoActivity", "出现错误：statuscode:" + statusCode + ",message:" + message);

                    // ERR_NOT_FOUND gets the not-found text; any other server status code gets the
                    // generic failure text. Both are shown as data (type 1) hints.
                    if (statusCode.equals("ERR_NOT_FOUND")) {
                        showHint("没有找到相关信息", 1);
                    } else {
                        showHint("网络连接失败，或服务器错误！", 1);
                    }

                }

                @Override
                public void onError(int httpCode, String message) {
                    LogUtil.d("MessageInfoActivity", "失败：httpCode:" + httpCode + ",message:" + message);
                    // A transport-level error is shown as a network (type 2) hint.
                    showHint("网络连接失败，或服务器错误！", 2);
                }
            });

        } else {
            LogUtil.d("MessageInfoActivity", "无网络链接");
            showHint(getString(R.string.found_no_network), 2);
        }
    }

    /**
     * Attaches a vertical LinearLayoutManager and the adapter over messages, then ties scrolling
     * to paging and to whether pull-to-refresh is enabled.
     */
    private void bindTitleViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvMessList.setLayoutManager(layoutManager);

        adapter = new MessageAdapter(context, messages);
        rvMessList.setAdapter(adapter);

        rvMessList.addOnScrollListener(new LoadMoreScrollListener(){
            @Override
            public void onLoadMore() {
                //加载更多事件
                if (adapter.getItemCount() -1 < totalCount){//判断是否还有未加载的数据

                    // The check above subtracts the footer row from getItemCount(). For example,
                    // with totalCount 25 and 10 messages plus the footer, 10 < 25, so page + 1 is
                    // requested. With all 25 held, 25 < 25 fails and the end or no-network text is
                    // shown. A load is skipped while a refresh or another load is running.
                    if (!srflRefresh.isRefreshing() && !isLoading) {
                        loadMessages(MessageInfoActivity.this.page + 1);
                    }
                }else {

                    // At the end of the data, the footer text depends on whether a network is
                    // currently up.
                    if (resetDownloadButton()){
                        showFooter(getString(R.string.found_load_max));
                    }else {
                        showFooter(getString(R.string.found_no_network));
                    }
                }
            }

            @Override
            public void onTopStateChanged(boolean top) {
                //当层顶部出现或消失的时候监听
                if (srflRefresh.isRefreshing()) {
                    // Pull-to-refresh is enabled only while the list is at its top, but it stays
                    // enabled until a running refresh finishes.
                    srflRefresh.setEnabled(true);
                } else {
                    srflRefresh.setEnabled(top);
                }
            }
        });

    }

    /**
     * Styles the refresh spinner and ties the pull gesture to a reload of page 1; the 24dp end
     * offset is converted to pixels for the current display.
     */
    private void showDefaultErrorTips() {

        srflRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        srflRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        srflRefresh.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        srflRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull while a load is running starts nothing new; that load's callback ends the
                // spinner.
                if (!isLoading) {
                    MessageInfoActivity.this.page = 1;
                    MessageInfoActivity.this.loadMessages(MessageInfoActivity.this.page);
                }
            }
        });
    }


    /**
     * 设置标题
     */
    private void showCertDownloadSuccess() {
        setTitleText("消息通知");
    }

    /**
     * 判断网络是否连接
     */
    public boolean resetDownloadButton() {
        boolean isConnected = false;
        // getActiveNetworkInfo returns null when no network is active; a network that is still
        // connecting already counts as connected here.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            isConnected = true;
        }

        return isConnected;
    }

    /**
     * @param hintText 提示信息
     * @param type     1-数据错误,2-网络错误
     */
    private void showHint(String hintText, int type) {
        // More than one item means at least one message besides the footer row, so the hint goes
        // into the footer and the list stays. Otherwise the list is replaced by the full hint
        // panel of the given type.
        if (adapter.getItemCount() > 1) {
            showFooter(hintText);
        } else {
            rvMessList.setVisibility(View.GONE);
            rlFoundHint.setVisibility(View.VISIBLE);
            if (type == 1) {
                mLlNetError.setVisibility(View.GONE);
                mLlDataError.setVisibility(View.VISIBLE);

                tv_data_error_tip.setText(hintText);
            } else {
                mLlNetError.setVisibility(View.VISIBLE);
                mLlDataError.setVisibility(View.GONE);

                tv_error_message.setText(hintText);
            }
        }

        // Every path ends the spinner, shows a toast and clears isLoading, so the next refresh or
        // load-more can start.
        srflRefresh.setRefreshing(false);
        ToastUtil.show(context,hintText);
        isLoading = false;
    }

    private void showFooter(final String hintText) {
        // Posting defers the footer change to a later main-thread turn; if the RecyclerView is
        // then both scrolling and computing layout, the update is posted again until it can be
        // applied.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (rvMessList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !rvMessList.isComputingLayout()) {
                    adapter.setFooterText(hintText);
                    // The footer is the adapter's last item, so only that position is rebound.
                    adapter.notifyItemChanged(adapter.getItemCount() -1);
                } else {
                    showFooter(hintText);
                }
            }
        });
    }

}
