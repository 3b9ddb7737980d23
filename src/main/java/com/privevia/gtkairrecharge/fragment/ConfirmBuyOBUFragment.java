/*
 * Shows a confirmation of an OBU order and product taken from the host InputInfoActivity and runs
 * the Alipay payment for it. onViewCreated injects the views, loads the order and product, then
 * fills the labels and hooks the host's next-step button. payWithAlipay posts the order number
 * under request code 10109. responseSuccess turns a reply with response code 00 into an Alipay
 * PayTask call, and handlePayResult checks the result status and signature before opening
 * TransferSuccessActivity under request code 2002. When that activity returns RESULT_OK, the host
 * activity is finished with RESULT_OK.
 */
package com.privevia.gtkairrecharge.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.InputInfoActivity;
import com.privevia.gtkairrecharge.activity.TransferSuccessActivity;
import com.privevia.gtkairrecharge.bean.OBUProduct;
import com.privevia.gtkairrecharge.bean.OBURechargeOrder;
import com.privevia.gtkairrecharge.bean.PayUrl;
import com.privevia.gtkairrecharge.network.RequestManager;
import com.privevia.gtkairrecharge.security.AliPayResult;
import com.privevia.gtkairrecharge.security.SignatureChecker;
import com.privevia.gtkairrecharge.util.BitmapLoadTask;
import com.privevia.gtkairrecharge.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ConfirmBuyOBUFragment extends BaseFragment {
    @InjectView(R.id.iv_icon)
    ImageView mIvIcon;
    @InjectView(R.id.ll_item)
    LinearLayout mLlItem;
    @InjectView(R.id.tv_dot_line)
    TextView mTvDotLine;
    @InjectView(R.id.tv_name)
    TextView mTvName;
    @InjectView(R.id.tv_brand)
    TextView mTvBrand;
    @InjectView(R.id.tv_confirm_price)
    TextView mTvConfirmPrice;
    @InjectView(R.id.tv_address)
    TextView mTvAddress;
    @InjectView(R.id.tv_contact)
    TextView mTvContact;
    @InjectView(R.id.tv_phone)
    TextView mTvPhone;
    @InjectView(R.id.ll_paymethod)
    LinearLayout mLlPaymethod;
    @InjectView(R.id.iv_zfb_select)
    ImageView mIvZfbSelect;

    /**
     * Both come from the host activity in loadOrderAndProduct; bindData does nothing while either
     * is null, and payWithAlipay needs order.
     */
    private OBURechargeOrder order;
    private OBUProduct product;

    public static ConfirmBuyOBUFragment newInstance() {
        return new ConfirmBuyOBUFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        // Gives this view a software layer, turning off hardware acceleration for it alone.
        mTvDotLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Must run before bindData, which reads order and product.
        loadOrderAndProduct();
        bindData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_confirm_buy_obu, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    public void payWithAlipay() {
        showMessage("正在请求支付...");
        List<NameValuePair> params = new ArrayList<>();
        // Reads order.orderNo, so the order must already be loaded.
        params.add(new BasicNameValuePair("orderNo", order.orderNo));
        String url = "http://203.0.113.10:8020/arsapp-jx/obu/alipay/api";
        RequestManager requestManager = RequestManager.newInstance(this);
        // The reply arrives in responseSuccess or responseError with the same 10109 code, which
        // both check before acting on it.
        requestManager.postPairsAsync(10109, params, url);
    }

    public void loadOrderAndProduct() {
        // Throws unless the host is an InputInfoActivity; the log line dereferences order, so a
        // null order fails here.
        order = ((InputInfoActivity)getActivity()).getRechargeOrder();
        Log.i("ComfirmBuyOBUFragment", "orderNo is " + order.orderNo);

        product = ((InputInfoActivity)getActivity()).getProduct();
    }

    /**
     * 显示订单内容
     */
    public void bindData() {
        if (order != null && product != null) {
            if (product.getName() != null) {
                mTvName.setText(product.getName());
            }

            if (product.getBrand() != null) {
                // Appends to the text the view already holds instead of replacing it; the address,
                // contact and phone labels work the same way.
                mTvBrand.setText(mTvBrand.getText() + product.getBrand());
            }

            // The price is divided by 100 and shown with two decimals: 12345 becomes ￥123.45.
            mTvConfirmPrice.setText("￥" + String.format("%.2f", product.getPrice() / 100.0));

            if (order.receiveAddress != null) {
                String addressPrefix = "";
                if (order.province != null && order.city != null && order.district != null) {
                    // When province and city are equal only one is kept, so P, P, D gives PD;
                    // otherwise the prefix is province, city and district, as in PCD.
                    if (order.province.equals(order.city)) {
                        addressPrefix = order.province + order.district;
                    } else {
                        addressPrefix = order.province + order.city + order.district;
                    }
                }
                String addressSuffix = order.receiveAddress;
                int dividerIndex;
                // Each check strips a leading region from receiveAddress only when the text up to
                // and including the first 省, 市, 区 or 县 equals the order's province, city or
                // district. The checks act on the already stripped text, and a match at index 0 is
                // not stripped. Example: province A省, city B市, district C区 and address A省B市C区D
                // leave D, so the region is not shown twice after the prefix.
                if ((dividerIndex = addressSuffix.indexOf("省")) > 0 && addressSuffix.substring(0, dividerIndex + 1).equals(order.province))
                    addressSuffix = addressSuffix.substring(dividerIndex + 1);
                if ((dividerIndex = addressSuffix.indexOf("市")) > 0 && addressSuffix.substring(0, dividerIndex + 1).equals(order.city))
                    addressSuffix = addressSuffix.substring(dividerIndex + 1);
                if ((dividerIndex = addressSuffix.indexOf("区")) > 0 && addressSuffix.substring(0, dividerIndex + 1).equals(order.district))
                    addressSuffix = addressSuffix.substring(dividerIndex + 1);
                if ((dividerIndex = addressSuffix.indexOf("县")) > 0 && addressSuffix.substring(0, dividerIndex + 1).equals(order.district))
                    addressSuffix = addressSuffix.substring(dividerIndex + 1);
                mTvAddress.setText(mTvAddress.getText() + addressPrefix + addressSuffix);
            }

            if (order.realname != null) {
                mTvContact.setText(mTvContact.getText() + order.realname);
            }

            if (order.phone != null) {
                mTvPhone.setText(mTvPhone.getText() + order.phone);
            }

            if (product.getPicture() != null) {
                // Picture holds entries separated by semicolons and only the first is loaded; the
                // length guard covers a string made only of separators, which splits to an empty
                // array.
                String[] pictures = product.getPicture().split(";");
                if (pictures.length > 0) {
                    BitmapLoadTask task = new BitmapLoadTask(new ConfirmBuyOBUImageListener(this));
                    task.execute(pictures[0], "1");
                }
            }

            // Looked up in the activity's layout, not the fragment's, so the button belongs to the
            // host; if the ID is missing, this gives null and the next line throws.
            Button nextStepBtn = (Button) getActivity().findViewById(R.id.btn_next_step);
            nextStepBtn.setOnClickListener(new ConfirmBuyOBUClickListener(this));
        }
    }

    @Override
    public void responseSuccess(int requestCode, String result) {
        super.responseSuccess(requestCode, result);
        this.dismissLoading();
        // A null body ends here for any request code.
        if (result == null) {
            ToastUtil.show(getActivity(), "支付异常！");
            return;
        }

        if (requestCode == 10109) {
            Gson gson = new Gson();
            PayUrl p = gson.fromJson(result, PayUrl.class);
            // A missing level in the reply, or a code other than 00, falls through to the error
            // toast.
            if (p != null && p.getRespData() != null && p.getRespData().getResponseCode() != null) {
                if (p.getRespData().getResponseCode().equals("00")) {
                    com.alipay.sdk.app.PayTask payTask = new com.alipay.sdk.app.PayTask(getActivity());
                    // pay returns the Alipay result string, which handlePayResult parses.
                    String aliPayResultStr = payTask.pay(p.getUrl());

                    handlePayResult(aliPayResultStr);
                    return;
                }
            }
            ToastUtil.show(getActivity(), "支付异常！");
        }
    }

    @Override
    public void responseError(int requestCode, String message) {
        super.responseError(requestCode, message);
        this.dismissLoading();
        if (requestCode == 10109) {
            if (message == null) {
                // Fallback text used when the request layer supplies no message.
                message = "网络异常,请检查手机网络设置或尝试重启手机";
            }

            ToastUtil.show(getActivity(), message);
        }
    }

    private void handlePayResult(String aliPayResultStr) {
        AliPayResult alipayResult = new AliPayResult(aliPayResultStr);
        String resultStatus = alipayResult.getResultStatus();
        // Only status 9000 with a valid signature opens the success screen; any other status
        // toasts the memo, and status 9000 with a failed signature shows nothing.
        if (resultStatus.equals("9000")) {
            if (SignatureChecker.verifySign(alipayResult.getResult())) {
                ToastUtil.show(getActivity(), "支付成功");

                Intent intent = new Intent(getActivity(), TransferSuccessActivity.class);
                Map<String, String> aliPayResult = SignatureChecker.parseParams(alipayResult.getResult());
                intent.putExtra("orderNo", aliPayResult.get("out_trade_no"));
                // total_fee is multiplied by 100 before being passed on: 12.34 becomes about
                // 1234.0 as a double.
                intent.putExtra("price", Double.valueOf(aliPayResult.get("total_fee")) * 100);
                intent.putExtra("orderType", "OBU");
                // The 2002 request code is matched in onActivityResult.
                startActivityForResult(intent, 2002);
            }
        } else {
            ToastUtil.show(getActivity(), alipayResult.getMemo());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from the 2002 request closes the host; any other result leaves this
        // screen open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2002:
                    // 支付成功页返回后，关闭当前页面
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                    break;
                default:
                    break;
            }
        }
    }
}
