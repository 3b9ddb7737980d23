/*
 * Base for a paged card-query list screen: it keeps an editable start/end date pair and a separate
 * query copy, validates the range, and leaves the request itself to subclasses through loadData
 * and getAdapter. onViewCreated binds the views, seeds the dates and wires the pull-to-refresh
 * list. onResume and the query button both go through reload, which resets paging and clears
 * dataList before loadData. Subclasses pass responses to updatePagingFromHeader and
 * updateEmptyView, and HTTP errors or failures end the refresh and show a toast. The host activity
 * must be a CardQueryActivityV1_3, which supplies the card number and receives needReload.
 */
package com.privevia.gtkairrecharge.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.CardQueryActivityV1_3;
import com.privevia.gtkairrecharge.adapter.ListAdapterBase;
import com.privevia.gtkairrecharge.callback.HttpCallback;
import com.privevia.gtkairrecharge.util.DateUtil;
import com.privevia.gtkairrecharge.util.DialogUtils;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.view.MyPullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class CardInfoBaseFragment<T> extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, HttpCallback {

    /**
     * Static, so one tag value is shared by every subclass instance.
     */
    protected static String requestTag = "req_tag_card_info";
    /**
     * startCalendar and endCalendar are what the date labels show and the pickers edit;
     * previousMonthStart and todayCalendar bound what validateQuery accepts.
     */
    protected Calendar startCalendar, endCalendar, previousMonthStart, todayCalendar;
    /**
     * The range actually sent to the server; it is copied from the editable pair only when the
     * query button is pressed, so picking dates alone does not change it.
     */
    protected Calendar queryStartCalendar, queryEndCalendar;
    protected MyPullToRefreshListView pullToRefreshListView;
    protected View toTopView;
    protected int totalPages = 1;
    /**
     * Reset to 1 by each reload and advanced by updatePagingFromHeader after each response.
     */
    protected int currentPage = 1;
    protected TextView startTimeView, endTimeView;
    protected List<T> dataList = new ArrayList<>();
    /**
     * Passed to the host activity in onResume and set to true whenever a load ends with no rows;
     * this class never sets it to false.
     */
    protected boolean needReload = true;
    protected TextView nullResultView;
    protected CardQueryActivityV1_3 queryActivity;
    /**
     * Both listener objects are built with a reference to this fragment.
     */
    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new CardInfoBaseRefreshListener(this);
    private AbsListView.OnScrollListener scrollListener = new CardInfoBaseScrollListener(this);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: bindViews must run first because createLoadingDialog writes into
        // startTimeView and endTimeView.
        bindViews(view);
        createLoadingDialog();
        initListView(view);
    }

    public abstract ListAdapterBase getAdapter();

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onViewCreated, so the query calendars set there already exist when
        // reload validates them.
        reload();
        queryActivity.setLayoutReadyDown(needReload);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException unless the host is a CardQueryActivityV1_3; every later use of
        // queryActivity relies on this cast.
        queryActivity = (CardQueryActivityV1_3) activity;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null before the view exists; stops any refresh indicator still running when the fragment
        // is paused.
        if (pullToRefreshListView != null) {
            pullToRefreshListView.onRefreshComplete();
        }
    }

    protected void bindViews(View view) {
        view.findViewById(R.id.tv_query).setOnClickListener(this);
        toTopView = view.findViewById(R.id.iv_to_top);
        toTopView.setVisibility(View.GONE);
        toTopView.setOnClickListener(this);
        nullResultView = (TextView) view.findViewById(R.id.tv_null_result);

        startTimeView = (TextView) view.findViewById(R.id.tv_start_time);
        endTimeView = (TextView) view.findViewById(R.id.tv_end_time);
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
    }

    /**
     * Sets the default range (first of this month to today) and the earliest allowed start (first of last month).
     */
    protected void createLoadingDialog() {
        startCalendar = Calendar.getInstance();
        todayCalendar = (Calendar) startCalendar.clone();
        endCalendar = (Calendar) startCalendar.clone();

        int year = startCalendar.get(Calendar.YEAR);
        int month = startCalendar.get(Calendar.MONTH);
        // Keeps the current time of day; only year, month and day change.
        startCalendar.set(year, month, 1);
        previousMonthStart = (Calendar) startCalendar.clone();
        // Calendar is lenient by default, so in January month - 1 is -1 and resolves to 1 December
        // of the previous year.
        previousMonthStart.set(year, month - 1, 1);
        // The query copies start equal to the default range, so onResume can load without the user
        // pressing query.
        queryStartCalendar = (Calendar) startCalendar.clone();
        queryEndCalendar = (Calendar) endCalendar.clone();

        startTimeView.setText(DateUtil.formatChineseDate(startCalendar.getTime()));
        endTimeView.setText(DateUtil.formatChineseDate(endCalendar.getTime()));
    }

    private void initListView(View view) {
        pullToRefreshListView = (MyPullToRefreshListView) view.findViewById(R.id.lv_pull_to_refresh);

        ((ListView)pullToRefreshListView.getRefreshableView()).setAdapter(getAdapter());
        pullToRefreshListView.onRefreshComplete();
        // Pull-to-load stays off until updatePagingFromHeader sees more than one page.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        pullToRefreshListView.setOnRefreshListener(refreshListener);
        ((ListView)pullToRefreshListView.getRefreshableView()).setOnScrollListener(scrollListener);
        ((ListView)pullToRefreshListView.getRefreshableView()).setOnItemClickListener(this);
    }

    abstract protected void loadData();

    protected Map<String, String> buildQueryParams(String type){
        // The arguments must hold a cardPwd entry; a fragment created without arguments throws
        // here.
        String cardPwd = getArguments().getString("cardPwd");

        Map<String, String> params = new HashMap<>();
        String cardNo = queryActivity.getQueryText();
        // A 20-character number starting with 3601 is sent with those four characters dropped,
        // leaving 16; any other value, including null, is sent unchanged.
        if (cardNo != null && cardNo.length() == 20 && cardNo.startsWith("3601")){
            params.put("cardNo", cardNo.substring(4, cardNo.length()));
        } else {
            params.put("cardNo", cardNo);
        }
        params.put("cardPwd", cardPwd);
        params.put("beginTime", DateUtil.formatDateOnly(queryStartCalendar.getTime()));
        Calendar serverEndCalendar = (Calendar) queryEndCalendar.clone();
        // The end date is moved one day forward before formatting, so choosing the 15th sends the
        // 16th as endTime; the clone leaves queryEndCalendar untouched.
        serverEndCalendar.add(Calendar.DAY_OF_MONTH, 1);
        params.put("endTime", DateUtil.formatDateOnly(serverEndCalendar.getTime()));
        params.put("type", type);

        return params;
    }

    protected void updatePagingFromHeader(Response response) {
        String pageInformationStr = response.headers().get("Content-Range");
        try {
            // Takes the part before the first comma, then the text after its first slash: a header
            // of 0-19/5 gives 5 pages. A missing or malformed header throws and falls back to 1.
            totalPages = Integer.valueOf(pageInformationStr.split(",")[0].split("/")[1]);
        } catch (Exception e) {
            e.printStackTrace();
            totalPages = 1;
        }

        if (totalPages > 1) {
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        } else {
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }

        // Advances after every parsed response, so after the first response currentPage is 2.
        currentPage++;
    }

    protected void showDatePicker(final Calendar calendar, final TextView timeTextView) {
        // Edits startCalendar or endCalendar, whichever onClick passes, and never the query
        // copies.
        DialogUtils.createDatePicker(getActivity(), calendar, new CardInfoBaseDateSetListener(this, calendar, timeTextView)).show();
    }

    protected boolean validateQuery() {
        boolean canQuery = false;
        // Checks run in order and only the first failing one shows a toast; an empty card number
        // makes the query fail with no message.
        if (queryStartCalendar == null || queryEndCalendar == null) {
            ToastUtil.show(getActivity(), getString(R.string.select_time));
        } else if (queryEndCalendar.before(queryStartCalendar)) {
            ToastUtil.show(getActivity(), getString(R.string.start_time_after_end_time));
        } else if (queryStartCalendar.before(previousMonthStart)) {
            ToastUtil.show(getActivity(), "开始时间不能超过上个月1号之前");
        } else if (queryEndCalendar.after(todayCalendar)) {
            ToastUtil.show(getActivity(), "结束时间不能超过当天日期");
        } else {
            if (queryActivity != null){
                if (!TextUtils.isEmpty(queryActivity.getQueryText())) {
                    canQuery = true;
                }
            } else {
                ToastUtil.show(getActivity(), "程序异常，请关闭应用后再重试");
            }
        }

        return canQuery;
    }

    public void reload() {
        if (validateQuery()) {
            // Paging and rows are reset only when validation passes, so an invalid range keeps the
            // current list on screen.
            totalPages = 1;
            currentPage = 1;
            dataList.clear();
            loadData();
        }
    }

    public void resetDates() {
        // Rebuilds every calendar and both date labels, then empties the list.
        createLoadingDialog();
        dataList.clear();
        getAdapter().notifyDataSetChanged();
    }

    protected void updateEmptyView() {
        // The adapter is notified only when rows exist; when empty, the list view is hidden
        // instead.
        if (dataList.size() > 0) {
            pullToRefreshListView.setVisibility(View.VISIBLE);
            nullResultView.setVisibility(View.GONE);
            getAdapter().notifyDataSetChanged();
        } else {
            pullToRefreshListView.setVisibility(View.GONE);
            nullResultView.setVisibility(View.VISIBLE);
            needReload = true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_to_top:
                ((ListView)pullToRefreshListView.getRefreshableView()).smoothScrollToPositionFromTop(0, 0);
                break;
            case R.id.tv_start_time:
                showDatePicker(startCalendar, startTimeView);
                break;
            case R.id.tv_end_time:
                showDatePicker(endCalendar, endTimeView);
                break;
            case R.id.tv_query:
                    // Cloning fixes the range for this query, so later picker edits do not touch
                    // it until the next press.
                    queryStartCalendar = (Calendar) startCalendar.clone();
                    queryEndCalendar = (Calendar) endCalendar.clone();
                    reload();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onHttpError(int requestCode, int httpCode, String responseCode, Response response) {
        // Stops the refresh indicator, shows or hides the empty view for whatever rows remain,
        // closes the loading dialog and toasts the server's response code.
        pullToRefreshListView.onRefreshComplete();
        updateEmptyView();
        dismissLoading();
        ToastUtil.show(getActivity(), responseCode);
    }

    @Override
    public void onFailure(int requestCode, String msg, Request request, IOException e) {
        // Same sequence as onHttpError, but toasts the failure message passed to the callback.
        pullToRefreshListView.onRefreshComplete();
        updateEmptyView();
        dismissLoading();
        ToastUtil.show(getActivity(), msg);
    }
}
