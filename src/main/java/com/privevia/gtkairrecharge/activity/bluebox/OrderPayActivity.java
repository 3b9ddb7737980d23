/*
 * Shows a box order summary taken from the launching intent, loads or collects a delivery address,
 * then creates the order on the server and pays it through the Alipay SDK. onCreate binds the
 * views, reads the intent extras, fills the summary, builds the region picker and fetches the
 * saved address. A successful fetch or save sets hasAddress, and the pay button requires it.
 * Paying creates the order, runs PayTask on a background thread and posts the raw result to
 * payHandler on the main thread. The handler opens OrderSuccessActivity only when the status is
 * "9000" and PayRecordStore.verifyResult accepts the result.
 */
package com.privevia.gtkairrecharge.activity.bluebox;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.githang.statusbar.StatusBarCompat;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.alipay.PayRecordStore;
import com.privevia.gtkairrecharge.alipay.AliPayResult;
import com.privevia.gtkairrecharge.base.BaseActivity;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.http.bean.AddressBean;
import com.privevia.gtkairrecharge.http.bean.BoxOrderBean;
import com.privevia.gtkairrecharge.http.model.BaseModel;
import com.privevia.gtkairrecharge.http.model.DataObjectModel;
import com.privevia.log.LogUtil;
import com.lljjcoder.citypickerview.widget.CityPicker;

import network.HttpResponse;

import java.util.Calendar;

/**
 * 订单生成
 */
public class OrderPayActivity extends BaseActivity {

    /**
     * Injected by ButterKnife.bind in onCreate through OrderPayActivity_ViewBinding, so these
     * fields stay non-private and are null before that call and after unbind.
     */
    @BindView(R.id.btn_confirm_pay)
    Button mBtnConfirmPay;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_address_name)
    TextView mTvAddressName;
    @BindView(R.id.iv_select_address)
    ImageView mIvSelectAddress;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.titleRight)
    ImageView mTitleRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.title_view)
    RelativeLayout mTitleView;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.tv_descirp)
    TextView mTvDescirp;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.ll_add)
    LinearLayout mLlAdd;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_address_detail)
    TextView mTvAddressDetail;
    @BindView(R.id.ll_get_address)
    LinearLayout mLlGetAddress;
    @BindView(R.id.ll_root)
    RelativeLayout mLlRoot;
    @BindView(R.id.ll_select_address)
    LinearLayout mLlSelectAddress;
    @BindView(R.id.dialog_add_address)
    LinearLayout mDialogAddAddress;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    /**
     * picUrl through boxCount are copied from the intent extras by showDefaultErrorTips and are
     * only read afterwards; price is also forwarded to the success screen.
     */
    private String picUrl = "";
    private String issuer;
    private String boxName;
    private String price;
    private String boxId;
    private String rentTime;
    private int boxCount;//个数
    /**
     * Set from the server's reply when the order is created and passed on to OrderSuccessActivity;
     * it stays null until then.
     */
    private String orderNo;
    /**
     * Gate for paying: it becomes true only inside showAddress, after the address texts are shown,
     * and nothing here resets it to false.
     */
    private boolean hasAddress = false;

    /**
     * Created on the main thread along with the activity, so handleMessage runs there even though
     * the pay result comes from a worker thread. It reads msg.obj as the raw result string and
     * does not look at msg.what.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String rawResult = (String) msg.obj;
            AliPayResult payResult = new AliPayResult(rawResult);
            // Only status "9000" goes on to verification. Any other status, or a failed
            // verification, just shows the result memo as a toast and leaves the activity open so
            // the user can press pay again.
            if (payResult.getResultStatus().equals("9000")) {
                if (PayRecordStore.verifyResult(payResult.getResult())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("order", orderNo);
                    bundle.putString("price", price);
                    // The order number and price go to the success screen, and finish removes this
                    // screen from the back stack.
                    navigateTo(OrderSuccessActivity.class, bundle);
                    finish();
                } else {
                    ToastUtil.show(context, payResult.getMemo());
                }
            } else {
                ToastUtil.show(context, payResult.getMemo());
            }
        }
    };

    /**
     * 创建订单并发起支付宝支付
     */
    private void resetDownloadButton() {
        // Without an address the server call is skipped; hasAddress is set by an address that was
        // loaded or saved.
        if (hasAddress) {
            showWaitDialog("正在发起支付...");
            // The full address is sent as one string, with province, city, district and detail
            // joined and no separator, so a region of 江西省, 南昌市, 南昌县 makes the string start
            // 江西省南昌市南昌县. boxCount is sent as its decimal text.
            ApiClient.getInstance().createBoxOrder(boxId, deliveryName, province + city + district + detailAddress, deliveryPhone, rentTime, String.valueOf(boxCount), new HttpCallback<BoxOrderBean>() {

                @Override
                public void onSuccess(HttpResponse<BoxOrderBean> httpResponse) {
                    dismissTipDialog();
                    String aliData = httpResponse.body().getUrl();
                    orderNo = httpResponse.body().getOrderNo();
                    // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread.
                    // Its result string is handed back through payHandler instead of touching
                    // views from that thread.
                    final Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(OrderPayActivity.this);
                            // aliData is the order string from the server's url field; the second
                            // argument asks the SDK to show its loading indicator.
                            String result = alipay.pay(aliData, true);

                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = result;
                            payHandler.sendMessage(msg);
                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }

                @Override
                public void onFailure(HttpResponse<BoxOrderBean> httpResponse, String code, String message) {
                    dismissTipDialog();
                    // A failure code of "02" also closes this screen; every failure, that one
                    // included, still shows the server message as a toast.
                    if ("02".equals(code)) {
                        finish();
                    }
                    ToastUtil.show(context, message);
                }

                @Override
                public void onError(int errorCode, String message) {
                    dismissTipDialog();
                    ToastUtil.show(context, message);
                }
            });

        } else {
            ToastUtil.show(context, "请先添加地址");
        }
    }

    private String deliveryName;//收货人
    private String deliveryPhone;//收货人电话
    private String province;//地址
    private String city;//地址
    private String district;//地址
    private String detailAddress;//详细地址

    private void bindTitleViews() {
        showWaitDialog("正在加载...");
        // Loads the saved address and, on success, overwrites all six address fields and shows
        // them. Failure and error only close the wait dialog, so hasAddress stays false and the
        // add-address entry stays visible.
        ApiClient.getInstance().getDeliveryAddress(new HttpCallback<DataObjectModel<AddressBean>>() {
            @Override
            public void onSuccess(HttpResponse<DataObjectModel<AddressBean>> httpResponse) {
                dismissTipDialog();
                AddressBean addressBean = httpResponse.body().getModule();
                LogUtil.i("wb", "doOnSuccess: " + addressBean.toString());
                deliveryName = addressBean.getDeliveryName();
                deliveryPhone = addressBean.getDeliveryPhone();
                province = addressBean.getProvince();
                city = addressBean.getCity();
                district = addressBean.getDistrict();
                detailAddress = addressBean.getDetailAddr();
                showAddress();
            }

            @Override
            public void onFailure(HttpResponse<DataObjectModel<AddressBean>> httpResponse, String code, String message) {
                dismissTipDialog();
            }

            @Override
            public void onError(int errorCode, String message) {
                dismissTipDialog();

            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, and bind must come before
        // downloadCert, which writes to the bound views.
        setContentView(R.layout.activity_order_pay);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        ButterKnife.bind(this);
        showDefaultErrorTips();
        downloadCert();
    }

    private void showDefaultErrorTips() {
        // getExtras is used without a null check, so this screen must be started with a bundle.
        // The keys read are pic, issure, name, price, id, time and count, and a missing count
        // reads as 0.
        Bundle extras = getIntent().getExtras();
        picUrl = extras.getString("pic");
        issuer = extras.getString("issure");
        boxName = extras.getString("name");
        price = extras.getString("price");
        boxId = extras.getString("id");
        rentTime = extras.getString("time");
        boxCount = extras.getInt("count");
    }


    //省市县
    private CityPicker cityPicker;
    @BindView(R.id.tv_box_count)
    TextView tvBoxCount;

    private void showCertDownloadSuccess() {
        // Builds the picker once. hideCityPicker shows it later, so this must run before any tap
        // on the region row, and the call order in onCreate makes sure of that.
        CityPicker.Builder builder = new CityPicker.Builder(this);
        builder.textSize(14);
        builder.title("地址选择");
        builder.titleBackgroundColor("#FFFFFF");
        builder.titleTextColor("#696969");
        builder.confirTextColor("#696969");
        builder.cancelTextColor("#696969");
        // The wheels open on this province, city and district. Only the province wheel wraps
        // around, and seven rows are visible.
        builder.province("江西省");
        builder.city("南昌市");
        builder.district("南昌县");
        builder.textColor(Color.parseColor("#000000"));
        builder.provinceCyclic(true);
        builder.cityCyclic(false);
        builder.districtCyclic(false);
        builder.visibleItemsCount(7);
        builder.itemPadding(10);
        builder.onlyShowProvinceAndCity(false);
        cityPicker = builder.build();
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {

            @Override
            public void onSelected(String... params) {
                // The first three values are trimmed, become province, city and district, and are
                // shown together in the region row; the fourth value is only logged. They are held
                // in fields and not sent anywhere until saveAddress runs.
                String provinceString = params[0];
                String cityCode = params[1];
                String cityString = params[2];
                String districtCode = params[3];
                LogUtil.i("address", "onSelected: " + provinceString.trim() + "-" + cityCode.trim() + "-" + cityString.trim() + districtCode);
                province = provinceString.trim();
                city = cityCode.trim();
                district = cityString.trim();
                mTvAddressName.setText(province + city + district);
            }

            // Cancelling keeps whatever region was chosen before.
            @Override
            public void onCancel() {

            }

        });
    }


    private void downloadCert() {
        hideTitleBar();
        // Prepares the summary. The add-address panel starts hidden, and the picture loads with
        // placeholder and error drawables. Count and price get 个 and 元 suffixes, so 3 and "99"
        // show as "3个" and "99元".
        mDialogAddAddress.setVisibility(View.GONE);
        Glide.with(context).load(picUrl).placeholder(R.drawable.discovery_pic_loading).error(R.drawable.discovery_pic_picerror).centerCrop().dontAnimate().into(mIvPic);
        mTvDescirp.setText(issuer + " " + boxName);
        tvBoxCount.setText(boxCount + "个");
        mTvPrice.setText(price + "元");
        showCertDownloadSuccess();
        bindTitleViews();
    }

    private void showAddress() {
        // Any exception while filling the views is logged and swallowed. hasAddress is set only
        // after every view update has succeeded, so a failure leaves paying blocked.
        try {
            mTvPhone.setText(deliveryName + "  " + deliveryPhone);
            mTvAddressDetail.setText(province + city + district + detailAddress);
            mLlAdd.setVisibility(View.GONE);
            mLlGetAddress.setVisibility(View.VISIBLE);
            hasAddress = true;
        } catch (Exception e) {
            LogUtil.e("Exception", "异常信息打印：" + e.getMessage());
        }
    }

    private void saveAddress() {
        // The checks run in this order: name, phone, region text, detail, name pattern. The first
        // one that fails shows a toast and returns without sending a request.
        final String name = mEtName.getText().toString().trim();
        final String phone = mEtPhone.getText().toString().trim();
        final String address = mEtAddress.getText().toString().trim();
        String mAddress = mTvAddressName.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(context, getString(R.string.order_toast_name));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(context, getString(R.string.order_toast_phone));
            return;
        }
        // The region text is either the select prompt or province+city+district from the picker.
        // Fewer than six characters is rejected, while 江西省南昌市南昌县 has nine and passes.
        if (mAddress.length() < 6) {
            ToastUtil.show(context, getString(R.string.order_toast_detail));
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtil.show(context, getString(R.string.order_toast_address));
            return;
        }
        if (!isValidName(name)) {
            ToastUtil.show(context, "请输入正确的收货人姓名");
            return;
        }
        showWaitDialog("正在保存收获地址...");
        // Province, city and district come from the fields filled by the picker or by the earlier
        // fetch, not from the text view.
        ApiClient.getInstance().saveDeliveryAddress(name, phone, province, city, district, address, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(HttpResponse<BaseModel> response) {
                dismissTipDialog();
                // Only after the server accepts does the panel close and the local fields change;
                // showAddress then sets hasAddress, so paying is allowed.
                mDialogAddAddress.setVisibility(View.GONE);
                deliveryPhone = phone;
                deliveryName = name;
                detailAddress = address;
                showAddress();
            }

            @Override
            public void onFailure(HttpResponse<BaseModel> response, String code, String msg) {
                dismissTipDialog();
                ToastUtil.show(context, msg);
            }

            @Override
            public void onError(int errCode, String throwable) {
                dismissTipDialog();
                ToastUtil.show(context, throwable);
            }
        });
    }


    /**
     * 城市选择控件未显示时将其显示
     */
    private void hideCityPicker() {
        if (!cityPicker.isShow()) {
            cityPicker.show();
        }
    }

    private void showAddressDialog() {
        mDialogAddAddress.setVisibility(View.VISIBLE);
        // With a known address the form is prefilled for editing; otherwise the inputs are cleared
        // and the region row shows the select prompt.
        if (hasAddress) {
            mEtName.setText(deliveryName);
            mEtPhone.setText(deliveryPhone);
            mTvAddressName.setText(province + city + district);
            mEtAddress.setText(detailAddress);
        } else {
            mEtName.getText().clear();
            mEtPhone.getText().clear();
            mEtAddress.getText().clear();
            mTvAddressName.setText(R.string.order_dialog_select);
        }
    }

    public static boolean isValidName(String name) {
        return name.matches("^[a-zA-Z\u4e00-\u9fa5]+$");
    }

    @OnClick({R.id.ll_add, R.id.iv_add})
    public void addAddress(View v) {
        switch (v.getId()) {
            case R.id.ll_add:
            case R.id.iv_add:
                showAddressDialog();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_close, R.id.ll_select_address, R.id.tv_save})
    public void address(View v) {
        switch (v.getId()) {
            // Closing the panel sends nothing; the typed text stays until showAddressDialog
            // refills or clears it.
            case R.id.iv_close:
                mDialogAddAddress.setVisibility(View.GONE);
                break;
            case R.id.ll_select_address:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden when it is up; the picker opens either way.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                hideCityPicker();
                break;
            case R.id.tv_save:
                saveAddress();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.iv_back)
    public void close() {
        finish();
    }


    /**
     * Time of the last pay tap that went through, in milliseconds; 0 lets the first tap pass.
     */
    private long lastClickTime = 0L;

    @OnClick({R.id.ll_select_address, R.id.btn_confirm_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm_pay:
                long now = Calendar.getInstance().getTimeInMillis();
                // A tap counts only if more than 1000 ms have passed since the last accepted tap.
                // For taps at 5000, 5800 and 6001 ms, payment starts at 5000 and 6001, and the tap
                // at 5800 is only logged.
                if (now - lastClickTime > 1000L) {
                    lastClickTime = now;
                    resetDownloadButton();
                } else {
                    LogUtil.i("OrderPayActivity", "onViewClicked: ");
                }

                break;
        }
    }

}
