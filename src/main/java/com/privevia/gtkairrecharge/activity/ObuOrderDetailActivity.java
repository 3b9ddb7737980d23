/*
 * Lists OBU order records for one credential type and number taken from the launch intent.
 * onCreate reads the intent, binds an empty list to ObuOrderDetailAdapter and sends request 10113.
 * responseSuccess and responseError hand their work to runnables on the UI thread, and showOrders
 * puts new items into the adapter. Pull-to-refresh is disabled, yet a refresh listener and the
 * retry button are still wired.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.base.BaseSubActivity;
import com.privevia.gtkairrecharge.adapter.ListAdapterBase;
import com.privevia.gtkairrecharge.adapter.ObuOrderDetailAdapter;
import com.privevia.gtkairrecharge.bean.ObuOrderDetail;
import com.privevia.gtkairrecharge.network.RequestManager;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.view.MyPullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ObuOrderDetailActivity extends BaseSubActivity {

  @InjectView(R.id.btn_retry) Button mBtnRetry;
  @InjectView(R.id.pull_to_refresh_list_view) MyPullToRefreshListView mPullToRefreshListView;
  @InjectView(R.id.ll_network_error) LinearLayout mLlNetError;
  @InjectView(R.id.ll_not_result) LinearLayout mLlNotResult;

  int idType;
  String credentialsNo;
  List<ObuOrderDetail> orderList;
  private ListAdapterBase<ObuOrderDetail> orderAdapter;
  private int totalPages = 1;
  private int currentPage = 1;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_obu_order_list);
    ButterKnife.inject(this);
    // initTitleBar must run before initDialogs, because initDialogs sends the first request with
    // the idType and credentialsNo that initTitleBar sets.
    initTitleBar();
    initDialogs();
  }

  @Override protected void onPause() {
    super.onPause();
    if(mPullToRefreshListView != null){
      // Stops any running refresh indicator when the screen leaves the foreground.
      mPullToRefreshListView.onRefreshComplete();
    }
  }

  public void initTitleBar(){
    Intent intent = getIntent();
    // The id type comes from the "idTye" extra and defaults to 0; credentialsNo is null when "id"
    // is absent.
    idType = intent.getIntExtra("idTye", 0);
    credentialsNo = intent.getStringExtra("id");
  }

  public void initDialogs(){
    setBarTitle(getResources().getString(R.string.obu_order_process));
    mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
    //单号列表
    orderList = new ArrayList<ObuOrderDetail>();
    //适配器
    orderAdapter = new ObuOrderDetailAdapter(this,orderList);
    mPullToRefreshListView.setAdapter(orderAdapter);
    loadOrders(idType,credentialsNo);
    //刷新
    mPullToRefreshListView.setOnRefreshListener(new ObuOrderDetailRefreshListener(this));

    mBtnRetry.setOnClickListener(new ObuOrderDetailRetryListener(this));
  }

  final void loadOrders(int idType, String credentialsNo) {
    // Paging starts at page 1 of 1, so the first call always sends. Once currentPage passes
    // totalPages, the call only stops the refresh indicator and shows a no-new-data toast. The
    // request carries the credential pair but no page number.
    if (currentPage <= totalPages) {
      Map<String, Object> params = new HashMap<String, Object>();
      params.put("credentialsType", String.valueOf(idType));
      params.put("credentialsNo", credentialsNo);
      showLoadingDialogProgress(getString(R.string.tv_loading_message));
      RequestManager.newInstance(this).getMapAsync(10113, params, "http://203.0.113.1:8020/arsapp-jx/obu/order/list");
    }else{
      mPullToRefreshListView.onRefreshComplete();
      //没有新数据
      ToastUtil.show(this,getResources().getString(R.string.no_new_data));
    }
  }

  @Override
  public void responseSuccess(int what, String json) {
    // The loading dialog is dismissed before the reply is handled; ObuOrderDetailLoadRunnable then
    // gets the request code and JSON on the UI thread.
    super.responseSuccess(what, json);
    dismissLoadingDialog();
    runOnUiThread(new ObuOrderDetailLoadRunnable(this, what, json));
  }

  final void showOrders(List<ObuOrderDetail> orderList) {
    // Does nothing until initDialogs has created the adapter with its list.
    if (orderAdapter != null && orderAdapter.getItems() != null) {
      orderAdapter.setItems(orderList);
      orderAdapter.notifyDataSetChanged();
    }
  }

  @Override public void responseError(int what, String msg) {
    super.responseError(what, msg);
    runOnUiThread(new ObuOrderDetailErrorRunnable(this));
  }
}
