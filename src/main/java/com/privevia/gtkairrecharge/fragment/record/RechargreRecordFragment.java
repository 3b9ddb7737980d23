/*
 * Shows a paged list of recharge records of the set recordType, for the query type and date range
 * read from the host RechargeRecordActivity. loadRecords is the one fetch path. Page "1" is
 * requested on swipe-to-refresh, when the fragment is shown, on resume while shouldReload is set,
 * and from refresh(). Later pages are requested when scrolling stops on the last row while
 * hasNextPage holds. Successful pages replace or extend rechargeRecords, which backs the adapter,
 * then updateTotal pushes a summed total to the activity. Empty results and failures show a
 * no-data panel, and errors show a network panel.
 */
package com.privevia.gtkairrecharge.fragment.record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.index.RechargeRecordActivity;
import com.privevia.gtkairrecharge.adapter.RechargeRecordAdapter;
import com.privevia.gtkairrecharge.base.BaseFragment2;
import com.privevia.gtkairrecharge.bean.RechargeBean;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.util.CardNoFormatter;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.http.model.DataListModel;
import com.privevia.log.LogUtil;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/*
    充值记录
    充值记录加载数据
 */

public class RechargreRecordFragment extends BaseFragment2 {


    @BindView(R.id.swip_refresh)
    SwipeRefreshLayout mSwipRefresh;//下拉刷新


    private Unbinder unbinder;
    private View rootView;

    /*充值记录*/
    private RechargeRecordAdapter adapter;//充值记录适配器
    /**
     * The adapter shares this list, and loads change it in place before notifyDataSetChanged, so
     * it must not be replaced after setupViews.
     */
    private List<RechargeBean> rechargeRecords;//记录数组
    /**
     * Sent as the page size, while the scroll handler divides by a literal 10, so the two values
     * must stay equal.
     */
    private String pageSize = "10";
    /**
     * Overwritten from each successful response's pager, and starts true so the first scroll to
     * the end may request page 2.
     */
    private boolean hasNextPage = true;
    /**
     * Cleared while the fragment is hidden so that onResume does not reload it, and set again on
     * becoming visible.
     */
    private boolean shouldReload = true;
    /**
     * Recomputed over all loaded records on each updateTotal call.
     */
    private long totalAmount = 0;//充值总金额
    /**
     * The next three fields are refreshed from the activity on every load, and showDataError
     * prints the two dates.
     */
    private String queryType;//查询类型
    private String endDate;//查询结束时间
    private String startDate;//查询开始时间
    /**
     * Sent with every recharge query. Changing it through setRecordType takes effect only on the
     * next load.
     */
    private int recordType = 1;//充值类型
    @BindView(R.id.ll_network_error)
    LinearLayout mLlNetworkError;
    @BindView(R.id.ll_data_error)
    LinearLayout mLlDataError;
    @BindView(R.id.listview)
    ListView mListview;
    @BindView(R.id.tv_data_error_tip)
    TextView mTvDataError;
    @BindView(R.id.tv_error_bottom)
    TextView mTvBottomError;

    /**
     * Needs the bound views, so it runs after ButterKnife.bind. It leaves both error panels hidden
     * and an empty list on the adapter.
     */
    private void setupViews() {
        mLlNetworkError.setVisibility(View.GONE);
        mLlDataError.setVisibility(View.GONE);
        rechargeRecords = new ArrayList<>();
        adapter = new RechargeRecordAdapter(getActivity(), rechargeRecords);
        mListview.setAdapter(adapter);

        mSwipRefresh.setColorSchemeResources(R.color.color_main);
        mSwipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("RechargreRecordFragment","onRefresh: ");
                loadRecords("1");
            }
        });
        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                rechargeRecords.size();
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Requests more only when scrolling stops on the last row. The next page is
                    // size/10+1: with 10 records loaded it asks for page 2.
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        if (hasNextPage) {
                            //可以请求下一页
                            loadRecords(rechargeRecords.size() / 10 + 1 + "");
                        } else {
                            //没有下一页数据了~
                            ToastUtil.show(getActivity(), "没有更多的数据了");
                        }
                    }
                }
            }
        });
    }


    /*
        显示无数据错误
     */
    private void showDataError() {
        // Ends the spinner, blanks the activity's total, and shows the no-data panel with the
        // queried start and end dates.
        if (mSwipRefresh.isRefreshing()) mSwipRefresh.setRefreshing(false);
        ((RechargeRecordActivity) getActivity()).showTotalAmount("");
        mListview.setVisibility(View.GONE);
        mLlDataError.setVisibility(View.VISIBLE);
        mLlNetworkError.setVisibility(View.GONE);

        mTvBottomError.setVisibility(View.GONE);
        mTvDataError.setText(String.format("%s至%s时间段无充值记录\n需查看更多充值记录请重新选择时间段", startDate, endDate));
        mTvDataError.setTextColor(getResources().getColor(R.color.tv_gray));
    }

    /*
        显示网络错误
     */
    private void showNetworkError() {
        ((RechargeRecordActivity) getActivity()).showTotalAmount("");
        // Leaves the bottom error text and the data message as they were, and only switches the
        // list for the network panel.
        if (mSwipRefresh.isRefreshing()) mSwipRefresh.setRefreshing(false);
        mListview.setVisibility(View.GONE);
        mLlDataError.setVisibility(View.GONE);
        mLlNetworkError.setVisibility(View.VISIBLE);
    }
    /*
        更新金额
     */

    private void updateTotal() {
        // Zeroed first so each call sums from scratch. Example: in-amounts 300 and 700 give 1000
        // before formatMoney.
        totalAmount = 0;
        if (mSwipRefresh.isRefreshing()) mSwipRefresh.setRefreshing(false);
        if (rechargeRecords != null && rechargeRecords.size() > 0) {
            for (RechargeBean rechargeRecord : rechargeRecords) {
                totalAmount += rechargeRecord.getInAmount();
            }
        }
        ((RechargeRecordActivity) getActivity()).showTotalAmount(String.format("充值总金额 %s元", CardNoFormatter.formatMoney(String.valueOf(totalAmount))));//显示金额信息
        mListview.setVisibility(View.VISIBLE);
        mLlNetworkError.setVisibility(View.GONE);
        mLlDataError.setVisibility(View.GONE);
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_recharge_record, container, false);
        // The Unbinder returned here is what onDestroyView uses to clear the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        //初始化view
        setupViews();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here the bound views are null, and the load callbacks check mListview to notice
        // this.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment reloads page 1 at once, and hiding it turns off the reload in
        // onResume.
        if (!hidden) {
            shouldReload = true;//等待加载重新记录
            loadRecords("1");//加载第一页数据
        } else {
            shouldReload = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // True from the start, so the first resume loads page 1 unless the fragment was hidden.
        if (shouldReload) {//数据需要刷新
            loadRecords("1");//第一页
        }
    }

    /**
     * 加载充值记录
     * @param page 第几页
     */
    private void loadRecords(final String page) {
        // Unchecked cast, so the fragment must be attached to a RechargeRecordActivity when a load
        // begins.
        final RechargeRecordActivity activity = (RechargeRecordActivity) getActivity();
        showLoading("正在加载中");
        queryType = activity.getQueryType();//查询类型
        endDate = activity.getEndDate();//结束时间
        startDate = activity.getStartDate();//开始时间

        LogUtil.i("zhangsan", "查询记录: " + queryType + "时间" + startDate + "到" + endDate);
        // recordType is read when the call is made, and the callbacks may run after the view or
        // activity is gone.
        ApiClient.getInstance().queryRechargeRecords(queryType, startDate, endDate,page+"", pageSize, recordType, new HttpCallback<DataListModel<RechargeBean>>() {
            @Override
            public void onSuccess(Response<DataListModel<RechargeBean>> response) {
                // Dismissed before the guard so the loading indicator never stays up when the
                // result is dropped.
                hideLoading();//隐藏加载框
                if (mListview == null || getActivity() == null) return;
                hasNextPage = response.body().getPager().isHasNext();
                List<RechargeBean> records = response.body().getObject();//集合
                // Page 1 replaces the list and later pages append. The clear comes before the
                // empty check, so an empty first page shows no old rows.
                if ("1".equals(page) && rechargeRecords != null) {
                    rechargeRecords.clear();//清空原有的数据
                }
                // The page counts as data only if it is non-empty and its first element is
                // non-null; otherwise the no-data panel is shown.
                if (records != null && records.size() > 0&&records.get(0)!=null) {
                    rechargeRecords.addAll(records);//记录数据
                    LogUtil.i("zhangsan", "doOnSuccess: 记录条数" + rechargeRecords.size());
                    adapter.notifyDataSetChanged();//更新记录
                    updateTotal();
                } else {
                    showDataError();
                }
            }

            @Override
            public void onFailure(Response<DataListModel<RechargeBean>> data, String errorCode, String msg) {
                hideLoading();
                if (mListview == null || getActivity() == null) return;
                // Failures reported through onFailure show the no-data panel, not the network one.
                showDataError();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                if (mListview == null || getActivity() == null) return;
                // This path alone shows the network-error panel.
                showNetworkError();

            }
        });

    }

    /*
        外部调用刷新
     */
    public void refresh() {
        // Reloads page 1 with the activity's current query type and dates and the current
        // recordType.
        loadRecords("1");
    }

    /**
     * 设置充值的类型
     * @param type 记录类型
     */
    public void setRecordType(int type){
        // Only stores the type, so a reload such as refresh() is needed for the list to reflect
        // it.
        recordType = type;
    }
}
