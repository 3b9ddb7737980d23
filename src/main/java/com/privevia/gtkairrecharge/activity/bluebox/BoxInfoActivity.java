/*
 * Shows one box product's details and passes the chosen quantity on to checkout. onCreate reads
 * the product id, picture and order number from the intent extras, then wires the quantity picker
 * and the retry listener. Every onResume queries the product through ApiClient. On success,
 * showBoxInfo fills in the banner, name, issuer, prices and a description image that cannot be
 * zoomed. The buy button packs the fields set along the way into the bundle for OrderPayActivity,
 * so a tap before a successful load sends their defaults.
 */
package com.privevia.gtkairrecharge.activity.bluebox;

import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.githang.statusbar.StatusBarCompat;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.base.BaseActivity;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.util.CardNoFormatter;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.http.bean.BoxInfo;
import com.privevia.gtkairrecharge.view.AmountView;
import com.privevia.gtkairrecharge.view.FlyBanner;
import com.privevia.log.LogUtil;
import com.privevia.rechargesdk.utils.ThreadUtil;

import network.HttpResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class BoxInfoActivity extends BaseActivity {


    @BindView(R.id.fb_top)
    FlyBanner mFbTop;
    @BindView(R.id.iv_desc)
    SubsamplingScaleImageView mIvDesc;
    @BindView(R.id.tv_discount_money)
    TextView mTvDiscountMoney;
    @BindView(R.id.tv_stand_money)
    TextView mTvStandMoney;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;
    @BindView(R.id.ll_no_boxinfo)
    LinearLayout mLlNoBoxinfo;
    @BindView(R.id.tv_issuer)
    TextView mTvIssuer;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.amount_view)
    AmountView amountView;
    @BindView(R.id.rl_normal)
    LinearLayout mRlNormal;

    /**
     * Filled from the intent extras. When an extra is absent the field keeps its empty string, so
     * it is never null when put into the checkout bundle.
     */
    private String productId = "";
    private String picture = "";
    private String orderNo = "";
    private String productName;
    private String issuer;
    private String discountPrice;
    private String lastUpdateTime= "";
    /**
     * Unit price, parsed as a whole number from the response string. It stays 0 until showBoxInfo
     * gets past its parse.
     */
    private int price = 0;
    /**
     * Kept in step with the AmountView by its change listener; starts at 1.
     */
    private int quantity = 1;


    private void showBoxInfo(BoxInfo.ObjectBean objectBean) {

        try {
            // A deleted product shows the no-info layout and returns before the normal layout is
            // shown and before price, issuer or name are set.
            if ("1".equals(objectBean.getDeleted())){
                showCertDownloadSuccess();
                return;
            }
            mLlNoBoxinfo.setVisibility(View.GONE);
            mRlNormal.setVisibility(View.VISIBLE);
            // Pictures arrive as one string separated by semicolons. Java's split drops trailing
            // empty pieces, so "" gives one empty entry but ";;" gives none, and that is the case
            // the next check covers.
            List<String> bannerList = new ArrayList<>(Arrays.asList(objectBean.getPicture().split(";")));
            if (bannerList.size() < 1){
                // Adds one fixed entry, so the banner always receives a non-empty list.
                bannerList.add("qqwqew");
            }
            showBanner(bannerList);
            issuer = "[" + objectBean.getIssuer() + "]";
            mTvIssuer.setText(issuer);
            productName = objectBean.getName();
            mTvName.setText(productName);

            mIvDesc.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
            mIvDesc.setZoomEnabled(false);
            mIvDesc.setMinScale(1.0f);
            mIvDesc.setMaxScale(10.0f);
            // Download the description image off the UI thread, then show it from the cached file
            ThreadUtil.execute(() -> {
                try {
                    // get() blocks this worker thread until Glide has the file. The view may only
                    // be touched on the UI thread, which is why the result is posted back with
                    // runOnUiThread.
                    File file = Glide.with(context)
                            .download((Object) objectBean.getDescription())
                            .submit()
                            .get();
                    if (file != null) {
                        runOnUiThread(() -> {
                            mIvDesc.setImage(ImageSource.uri(Uri.fromFile(file)));
                        });
                    }
                } catch (ExecutionException e) {
                    // Download failures are only logged; the rest of the page stays as already
                    // filled.
                    LogUtil.e("Exception", "异常信息打印：" + e.getMessage());
                } catch (InterruptedException e) {
                    LogUtil.e("Exception", "异常信息打印：" + e.getMessage());
                }
            });
            mTvStandMoney.setText(CardNoFormatter.formatMoney(objectBean.getOrgPrice()) + "元");
            mTvStandMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // A non-numeric price throws NumberFormatException into the catch below. By then the
            // banner, issuer and name are already shown, and the data error is shown over them.
            price = Integer.parseInt(objectBean.getPrice());
            discountPrice = CardNoFormatter.formatMoney(objectBean.getPrice());
            mTvDiscountMoney.setText(discountPrice);
            // An updated flag of "1" adds a toast but still shows the data as loaded.
            if ("1".equals(objectBean.getUpdated())){
                ToastUtil.showToast(context,getString(R.string.info_update));
            }
        } catch (Exception e) {
            // Any failure in the steps above, such as a null picture string, is logged and turned
            // into the data error view.
            LogUtil.e("Exception", "异常信息打印：" + e.getMessage());
            showDataError();
        }
    }

    private void showBanner(List<String> bannerList) {
        mFbTop.setImagesUrl(bannerList);
        mFbTop.setPointsIsVisible(true);
        mFbTop.setAutoPlayTime(3000);
    }


    private void resetDownloadButton() {
        // Requires the intent to carry extras: with none, getExtras() returns null and this
        // throws. Keys missing from the bundle leave the field defaults untouched.
        Bundle extras = getIntent().getExtras();

        if (extras.getString("id") != null) {
            productId = extras.getString("id");
        }
        if (extras.getString("pic") != null) {
            picture = extras.getString("pic");
        }
        if (extras.getString("order") != null) {
            orderNo = extras.getString("order");
        }
    }

    /**
     * 查询
     */
    private void bindTitleViews() {
        // Each callback dismisses the wait dialog first.
        showWaitDialog("正在获取商品详情...");
        ApiClient.getInstance().getBoxInfo(productId, orderNo,new HttpCallback<BoxInfo>() {
            @Override
            public void doOnSuccess(HttpResponse<BoxInfo> response) {
                dismissTipDialog();
                showContent();
                BoxInfo boxInfo = response.body();
                BoxInfo.ObjectBean objectBean = boxInfo.getObject();
                // lastUpdateTime is stored before rendering, so the buy button sends it even if
                // showBoxInfo then fails.
                lastUpdateTime = objectBean.getLastUpDateTime();
                LogUtil.i("BoxInfoActivity", "doOnSuccess: " + boxInfo.getObject().toString());
                showBoxInfo(objectBean);
            }

            @Override
            public void doOnError(HttpResponse<BoxInfo> response, String errorCode, String errorMsg) {
                dismissTipDialog();
                showDataError();
            }

            @Override
            public void doOnFailure(int code, String message) {
                dismissTipDialog();
                showNetworkError();
            }
        });


    }


    private void showDefaultErrorTips() {
        // Sets the picker's goods_storage to 50.
        amountView.setGoods_storage(50);
        // The listener keeps quantity current for the buy button.
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {

            @Override
            public void onAmountChanged(View view, int amount) {
                BoxInfoActivity.this.quantity = amount;
            }
        });
        setTitleText("商品详情");
        // The error view's retry runs the same query again.
        setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindTitleViews();
            }
        });
    }

    /**
     * Only shows the no-info layout; mRlNormal keeps whatever visibility it already had.
     */
    private void showCertDownloadSuccess() {
        mLlNoBoxinfo.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_box_info);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        ButterKnife.bind(this);

        resetDownloadButton();
        showDefaultErrorTips();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The product is queried again on every resume, so returning from another screen reloads
        // price and update time.
        bindTitleViews();
    }

    @OnClick(R.id.tv_buy)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("pic", picture);
        // Under the key "issure" goes the bracketed issuer, for example "[" + issuer + "]".
        bundle.putString("issure", issuer);
        bundle.putString("name", productName);
        // The total is unit price times quantity, turned into a string and passed through the same
        // formatter as the shown prices. For example, price 1500 and quantity 2 pass "3000" to it.
        bundle.putString("price", CardNoFormatter.formatMoney(price * quantity + ""));
        bundle.putInt("count", quantity);
        bundle.putString("id", productId);
        bundle.putString("time", lastUpdateTime);
        navigateTo(OrderPayActivity.class, bundle);

    }

}
