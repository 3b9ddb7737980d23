/*
 * Shows a card's recharge orders as a paged list and opens a detail dialog for a tapped order.
 * loadData asks the payment orders endpoint for one page of 20 using a Range header. onSuccess
 * appends the parsed RechargeInfo list to the inherited dataList and updates paging from the
 * response headers. onItemClick opens the dialog only when the certificate check passes. A
 * broadcast receiver is registered in onResume and unregistered in onPause, so it only listens
 * while the fragment is resumed.
 */
package com.privevia.gtkairrecharge.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.adapter.ListAdapterBase;
import com.privevia.gtkairrecharge.adapter.RechargeInfoAdapter;
import com.privevia.gtkairrecharge.bean.RechargeInfo;
import com.privevia.gtkairrecharge.cert.CertManager;
import com.privevia.gtkairrecharge.http.base.okhttp.OkHttpRequest;
import com.privevia.gtkairrecharge.http.OkHttpManager;
import com.privevia.gtkairrecharge.util.DialogUtils;
import com.privevia.gtkairrecharge.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值明细
 */
public class RechargeRecordsFragment extends CardInfoBaseFragment<RechargeInfo> {
    /**
     * The intent action the receiver filters on in onResume; a broadcast must use this exact
     * string to reach it.
     */
    public static String rechargeAction = "com.privevia.gtkairrecharge.fragment.echargeRecordsFragment";
    private RechargeInfoAdapter adapter;
    /**
     * Created once per fragment and reused for every register and unregister pair in onResume and
     * onPause.
     */
    private BroadcastReceiver rechargeReceiver = new RechargeRecordsActionReceiver(RechargeRecordsFragment.this);
    /**
     * Created on the first detail view and then reused, with its content replaced each time it is
     * shown.
     */
    Dialog infoDialog;
    /**
     * Inflated anew for every detail dialog, so no old values are carried into the next order.
     */
    private View dialogView;

    /**
     * cardNo and cardPwd go into the arguments bundle, so they are still there when the system
     * recreates the fragment.
     */
    public static RechargeRecordsFragment newInstance(String cardNo, String cardPwd) {
        RechargeRecordsFragment fragment = new RechargeRecordsFragment();
        Bundle args = new Bundle();
        args.putString("cardNo", cardNo);
        args.putString("cardPwd", cardPwd);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework needs this public no-arg constructor to recreate the fragment; callers should
     * use newInstance so the arguments get set.
     */
    public RechargeRecordsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfer_records, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nullResultView.setText("暂无充值信息");
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter rechargeFilter = new IntentFilter(rechargeAction);
        // Each registration here is matched by the unregister in onPause; unregistering a receiver
        // that isn't registered throws, so the two calls must stay paired.
        getActivity().registerReceiver(rechargeReceiver, rechargeFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(rechargeReceiver);
    }

    @Override
    public ListAdapterBase getAdapter() {
        // Built lazily around the shared dataList. onSuccess uses the adapter field directly, so
        // getAdapter must have run before the first response arrives.
        if (adapter == null) {
            adapter = new RechargeInfoAdapter(getActivity(), dataList);
        }
        return adapter;

    }

    @Override
    protected void loadData() {
        // Cancels any request still pending under this fragment's tag, so a slow earlier page
        // can't be appended after this one.
        OkHttpManager.cancelByTag(requestTag);
        // currentPage equal to totalPages still loads. Past that point a toast says this is the
        // last page, and a delayed task runs instead of a request.
        if (currentPage <= totalPages) {
            Map<String, String> header = new HashMap<>();
            // Asks for 20 items of the current page; page 3 gives "items=20/3".
            header.put("Range", "items=20/" + currentPage);
            OkHttpRequest request = new OkHttpRequest("http://203.0.113.10:8020/arsapp-jx/payment/orders",
                    "GET", buildQueryParams("1"), header);
            // setBody receives requestTag, the same value that cancelByTag above is given.
            request.setBody(requestTag);
            showMessage(getString(R.string.tv_loading_message));
            // Passing this makes the response come back through onSuccess.
            OkHttpManager.postOnActivity(getActivity(), request, this);  //加this作为回调监听
        } else {
            ToastUtil.show(getActivity(), "已经到了最后一页了");
            // RechargeRecordsRefreshTask runs 500 ms later on the looper of the thread calling
            // loadData.
            new Handler().postDelayed(new RechargeRecordsRefreshTask(RechargeRecordsFragment.this), 500);
        }

    }

    @Override
    public void onSuccess(int requestType, int statusCode, String content, com.squareup.okhttp.Response header) {
        // The refresh indicator and the loading dialog are closed before parsing, so they close
        // even when parsing fails.
        pullToRefreshListView.onRefreshComplete();
        dismissLoading();
        List<RechargeInfo> list;
        Gson gson = new Gson();
        try {
            // The type token gives Gson the generic List<RechargeInfo> type, which a plain class
            // literal can't carry.
            list = gson.fromJson(content, new RechargeInfoListTypeToken(this).getType());
        } catch (JsonParseException e) {
            e.printStackTrace();
            // A malformed body shows a format error and returns before updateEmptyView, leaving
            // the list as it was.
            ToastUtil.show(getActivity(), getString(R.string.error_format));
            return;
        }
        // A null or empty page adds nothing and reads no paging info from the headers, but
        // updateEmptyView still runs below.
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
            adapter.setItems(dataList);
            adapter.notifyDataSetChanged();
            updatePagingFromHeader(header);
        }
        updateEmptyView();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // position is used directly as the index into dataList.
        RechargeInfo info = dataList.get(position);
        // Without a valid certificate no dialog is shown. Identity verification starts instead,
        // but only when queryActivity is set, so otherwise the tap does nothing.
        if (!CertManager.isCertValid()) {
            if (queryActivity != null) {
                CertManager.verifyIdentity(getActivity(), queryActivity.getQueryText());
            }
        } else {
            showRechargeInfoDialog(info);
        }

    }

    /**
     * 弹出交易明细的Dialog
     */
    private void showRechargeInfoDialog(final RechargeInfo info) {
        // Each call inflates a fresh view and sets it as content below, so text and visibility
        // from the previous order never carry over, even though the dialog is reused.
        dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_recharge_info, null);
        if (infoDialog == null) {
            // createViewDialog gets the first inflated view only; setContentView below swaps in
            // the current one on every call.
            infoDialog = DialogUtils.createViewDialog(getActivity(), dialogView);
        }
        // The holder's fields are bound through ButterKnife to the children of this dialogView.
        final ViewHolder holder = new ViewHolder(dialogView);
        int payWay = info.getPaymentChannel();
        // Channel 2 shows only the out section. The order-details section and the divider are
        // hidden.
        if (payWay == 2) {
            holder.mLlOrderDetails.setVisibility(View.GONE); // 订单信息gone
            holder.mIvDivider.setVisibility(View.GONE); // 隐藏分割符
            holder.mTvOrderNo.setText(info.getOrderNumber());
            // Amounts are in cents, so an out amount of 12345 shows as ￥123.45.
            String money = String.format("%.2f", info.getOutAmount() / 100.0);
            holder.mTvOutAmount.setText("￥" + money); // 圈存金额
            holder.mTvOutCreateTime.setText(info.getCreateTime());
            String outTime = info.getOutTime();
            holder.mTvOutTime.setText(outTime); // 圈存时间
            Integer state = info.getOutState();
            String stateStr = "";
            // A null or 0 out state counts as pending, 1 as success, and any other value as an
            // error.
            if (state == null || state == 0) {
                stateStr = "待圈存";
            } else if (state == 1) {
                stateStr = "圈存成功";
            } else {
                stateStr = "圈存异常";
            }
            holder.mTvOutState.setText(stateStr);
        } else {
            // Channel 3 hides the email and trade-number rows and channel 1 shows them; any other
            // channel leaves those rows as the layout defines them.
            if (payWay == 3) {
                // 不显示邮箱和银行交易流水
                holder.mLlBuyerEmail.setVisibility(View.GONE);
                holder.mLlTradeNo.setVisibility(View.GONE);
            } else if (payWay == 1) {
                holder.mLlBuyerEmail.setVisibility(View.VISIBLE);
                holder.mLlTradeNo.setVisibility(View.VISIBLE);
            }
            // 订单信息
            holder.mTvOrderNo.setText(info.getOrderNumber());
            // In amount in cents formatted with two decimals, so 500 shows as ￥5.00.
            String amount = String.format("%.2f", info.getInAmount() / 100.0);
            holder.mTvInAmount.setText("￥" + amount);
            holder.mTvCreateTime.setText(info.getCreateTime());
            // 支付时间
            String payTime = info.getPayTime();
            // A missing pay time, trade number or email each falls back to the same dash
            // placeholder.
            if (TextUtils.isEmpty(payTime)) {
                payTime = "-- -- --";
            }
            holder.mTvPayTime.setText(payTime);
            // 银行交易流水
            String tradeNo = info.getTradeNo();
            if (TextUtils.isEmpty(tradeNo)) {
                tradeNo = "-- -- --";
            }
            holder.mTvTradeNo.setText(tradeNo);
            // 支付邮箱
            String buyerEmail = info.getBuyerEmail();
            if (TextUtils.isEmpty(buyerEmail)) {
                buyerEmail = "-- -- --";
            }
            holder.mTvBuyerEmail.setText(buyerEmail);

            int orderState = info.getState();
            // A state outside 0 to 3 leaves the status text as the layout sets it.
            if (orderState == 0) {
                holder.mTvState.setText("待支付");

            } else if (orderState == 1) {
                holder.mTvState.setText("已支付");

            } else if (orderState == 2) {
                holder.mTvState.setText("已退款");

            } else if (orderState == 3) {
                holder.mTvState.setText("已关闭");
            }

            // 圈存信息
            String outTime1 = info.getOutTime();
            Integer state1 = info.getOutState();
            // The out section is shown only when the order has an out time and an out state that
            // is neither null nor 0; otherwise the section and the divider are hidden.
            if (TextUtils.isEmpty(outTime1) || state1 == null || state1 == 0) {
                // 无圈存信息则GONE
                holder.mLlWriteDetails.setVisibility(View.GONE);
                holder.mIvDivider.setVisibility(View.GONE);

            } else {
                // Hides the out create-time row, which only the channel 2 branch fills.
                holder.mLlOutCreateTime.setVisibility(View.GONE);
                holder.mTvOutTime.setText(outTime1); // 圈存时间
                String money1 = String.format("%.2f", info.getOutAmount() / 100.0);
                holder.mTvOutAmount.setText("￥" + money1); // 圈存金额
                // 圈存状态
                String outState = "";
                if (state1 == 0) {
                    outState = "待圈存";
                } else if (state1 == 1) {
                    outState = "圈存成功";
                } else {
                    outState = "圈存异常";
                }
                holder.mTvOutState.setText(outState);
            }
        }

        // The close icon and the confirm button each get their own listener object holding this
        // fragment.
        holder.mIvDialogClose.setOnClickListener(new RechargeRecordsCancelTimerListener(this));

        holder.mBtnConfirm.setOnClickListener(new RechargeRecordsCancelButtonListener(this));
        // setContentView runs on every call, even for a reused dialog, so the dialog always shows
        // the view just filled in.
        infoDialog.setContentView(dialogView);
        infoDialog.show();
    }

    /**
     * Holds the detail dialog's views; the fields are package-private so the generated injector
     * can assign them.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_dialog_close)
        ImageView mIvDialogClose; // dialog的关闭按钮
        @InjectView(R.id.tv_order_no)
        TextView mTvOrderNo; // 订单号码
        @InjectView(R.id.tv_in_amount)
        TextView mTvInAmount; // 入账金额
        @InjectView(R.id.tv_create_time)
        TextView mTvCreateTime; // 创建时间
        @InjectView(R.id.tv_pay_time)
        TextView mTvPayTime; // 支付时间
        @InjectView(R.id.tv_trade_no)
        TextView mTvTradeNo; // 银行交易流水
        @InjectView(R.id.tv_buyer_email)
        TextView mTvBuyerEmail; // 支付邮箱
        @InjectView(R.id.tv_state)
        TextView mTvState; // 订单状态
        @InjectView(R.id.ll_order_details)
        LinearLayout mLlOrderDetails; // 订单信息
        @InjectView(R.id.iv_divider)
        ImageView mIvDivider; // 分割符
        @InjectView(R.id.tv_out_amount)
        TextView mTvOutAmount; // 圈存金额
        @InjectView(R.id.tv_out_time)
        TextView mTvOutTime; // 圈存时间
        @InjectView(R.id.tv_out_channels)
        TextView mTvOutChannels; // 出账渠道
        @InjectView(R.id.tv_out_state)
        TextView mTvOutState; // 出账状态
        @InjectView(R.id.ll_write_details)
        LinearLayout mLlWriteDetails; // 圈存信息
        @InjectView(R.id.btn_confirm)
        Button mBtnConfirm; // 确认按钮
        @InjectView(R.id.ll_out_create_time)
        LinearLayout mLlOutCreateTime;
        @InjectView(R.id.tv_out_create_time)
        TextView mTvOutCreateTime;
        @InjectView(R.id.ll_buyer_email)
        LinearLayout mLlBuyerEmail;
        @InjectView(R.id.ll_trade_no)
        LinearLayout mLlTradeNo;

        ViewHolder(View view) {
            // Fills every @InjectView field from view, and throws if the view lacks one of the
            // ids.
            ButterKnife.inject(this, view);
        }

    }
}
