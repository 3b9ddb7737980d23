/*
 * Shows one local-goods order. initDialogs requests it by the orderId intent extra under request
 * code 10409, onSuccess parses the JSON reply with Gson into orderDetail, and showOrderDetail
 * fills the views according to the order status. The scroll view stays hidden until a parsed reply
 * arrives and is hidden again on HTTP errors or network failures. Statuses 3 and 4 offer a pay
 * button, 1 and 2 show a code image with pickup state, and 5 and 6 show only the status text.
 * rechargeClick turns a status 3 or 4 order into a WriteCardPayActivity launch.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.bean.LocalGoods;
import com.privevia.gtkairrecharge.bean.LocalGoodsOrder;
import com.privevia.gtkairrecharge.bean.LocalGoodsOrderDetail;
import com.privevia.gtkairrecharge.bean.LocalProduct;
import com.privevia.gtkairrecharge.http.base.okhttp.OkHttpRequest;
import com.privevia.gtkairrecharge.http.OkHttpManager;
import com.privevia.gtkairrecharge.util.ConvertUtil;
import com.privevia.gtkairrecharge.view.RotateTextView;
import com.privevia.util.dialog.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalGoodsOrderDetailActivity extends BaseContainErrorTipsActivity {
    @InjectView(R.id.ll_scan_code)
    LinearLayout llScanCode;
    @InjectView(R.id.iv_picture)
    ImageView ivPicture;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_des)
    TextView tvDes;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_num)
    TextView tvNum;
    @InjectView(R.id.tv_card_no)
    TextView tvCardNo;
    @InjectView(R.id.tv_order_no)
    TextView tvOrderNo;
    @InjectView(R.id.tv_create_time)
    TextView tvCreateTime;
    @InjectView(R.id.tv_consume_time)
    TextView tvConsumeTime;
    @InjectView(R.id.iv_scan_code)
    ImageView ivScanCode;
    @InjectView(R.id.tv_pickup_status)
    RotateTextView tvPickupStatus;
    @InjectView(R.id.tv_pickup_time)
    TextView tvPickupTime;
    @InjectView(R.id.tv_pickup_point)
    TextView tvPickupPoint;
    @InjectView(R.id.ll_pickup_info)
    LinearLayout llPickupInfo;
    @InjectView(R.id.ll_unpaid)
    RelativeLayout llUnpaid;
    @InjectView(R.id.ll_paid)
    LinearLayout llPaid;
    @InjectView(R.id.tv_status)
    RotateTextView tvStatus;
    @InjectView(R.id.btn_pay)
    Button btn_pay;
    @InjectView(R.id.sv_detail)
    ScrollView svDetail;

    /**
     * Read from the "orderId" extra. While it is null, initDialogs sends no request and the detail
     * never appears.
     */
    private String orderId;
    private DisplayImageOptions displayOptions;
    /**
     * The first goods item of the loaded order, set by showOrderDetail. It is null until then, so
     * showPickupPoint depends on a successful load first.
     */
    private LocalGoods goods;
    /**
     * Holds the a_2 instance built in showBarcode, so it stays referenced after that method
     * returns.
     */
    com.google.zxing.j.a_2 qrCodeEncoder;
    /**
     * Null until onSuccess parses a reply. rechargeClick ignores clicks while it is null.
     */
    private LocalGoodsOrderDetail orderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_goods_order_detail);
        ButterKnife.inject(this);
        setBarTitle(R.string.order_detail);
        orderId = getIntent().getStringExtra("orderId");
        initErrorViews();
        // Kept hidden until onSuccess has a parsed order, so empty views are never shown.
        svDetail.setVisibility(View.GONE);
    }

    /**
     * Opens PickupPointActivity for the goodsNo of the loaded goods item.
     */
    public void showPickupPoint(View view) {
        Intent intent = new Intent(this, PickupPointActivity.class);
        intent.putExtra("goodsNo", goods.getGoodsNo());
        startActivity(intent);
    }

    public void rechargeClick(View view) {
        if (orderDetail != null) {
            // Status 3 is paid with code "c52" and status 4 with "c51". Every other status only
            // shows a toast.
            switch (orderDetail.getStatus()) {
                case 3:
                    //支付
                    payOrder(orderDetail, "c52");
                    break;
                case 4:
                    //重新上传异常订单
                    payOrder(orderDetail, "c51");
                    break;
                default:
                    ToastUtil.showToast(this, "当前订单状态无法处理，请联系客服");
                    break;
            }
        }
    }

    /**
     * Builds a LocalProduct from only the first goods item and uses the order's toll both as its
     * goods price and as the total. If the goods list is null or empty, nothing happens and no
     * message is shown.
     */
    private void payOrder(LocalGoodsOrderDetail orderDetail, String code) {
        if (orderDetail != null) {
            String cardNo = orderDetail.getCardNo();
            String listNo = orderDetail.getListNo();
            int totalPrice = orderDetail.getToll();
            List<LocalGoods> goodsList = orderDetail.getGoodsList();
            if (goodsList != null && goodsList.size() > 0) {
                LocalGoods localGoods = goodsList.get(0);
                LocalProduct localProduct = new LocalProduct();
                localProduct.setLocalGoods(localGoods);
                localProduct.setGoodsPrice(totalPrice);
                startWriteCardPay(localProduct, cardNo, listNo, totalPrice, code);
            }
        } else {
            ToastUtil.showToast(this, "订单信息有误，请先检查");
        }
    }

    /**
     * Passes everything through one Bundle. The order's list number travels under the key
     * "billNo", and handleException is always true from this screen.
     */
    private void startWriteCardPay(LocalProduct goods, String cardNo, String listNo, int totalPrice, String code) {
        Intent intent = new Intent(this, WriteCardPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("handleException", true);
        bundle.putSerializable("goods", goods);
        bundle.putString("cardNo", cardNo);
        bundle.putString("billNo", listNo);
        bundle.putString("code", code);
        bundle.putInt("totalPrice", totalPrice);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Despite its name, this method only builds the image options. The error_square drawable
     * covers empty, failed and loading states, images are cached on disk but not in memory, and
     * corners are rounded with radius 20.
     */
    private void initErrorViews() {
        displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.error_square)
                .showImageOnFail(R.drawable.error_square)
                .showImageOnLoading(R.drawable.error_square)
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(20))
                .build();
    }

    @Override
    public void onSuccess(int requestCode, int httpStatuCode, String result, com.squareup.okhttp.Response response) {
        super.onSuccess(requestCode, httpStatuCode, result, response);
        // Reacts only to the order request sent by initDialogs with code 10409 and HTTP status
        // 200. If Gson yields null, the detail stays hidden.
        if (requestCode == 10409 && httpStatuCode == 200) {
            orderDetail = new Gson().fromJson(result, LocalGoodsOrderDetail.class);
            if (orderDetail != null) {
                svDetail.setVisibility(View.VISIBLE);
                showOrderDetail(orderDetail);
            }
        }
    }

    /**
     * Hides the detail again, so a failed reload does not leave an older order on screen.
     */
    @Override
    public void onHttpError(int requestCode, int httpStatuCode, String result, com.squareup.okhttp.Response response) {
        super.onHttpError(requestCode, httpStatuCode, result, response);
        svDetail.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(int requestCode, String errorMessage, com.squareup.okhttp.Request request, IOException e) {
        super.onFailure(requestCode, errorMessage, request, e);
        svDetail.setVisibility(View.GONE);
    }

    /**
     * Does nothing unless the goods list has at least one non-null item. Only that first item's
     * picture, name and count are shown.
     */
    private void showOrderDetail(LocalGoodsOrderDetail detail) {
        List<LocalGoods> goodsList = detail.getGoodsList();
        if (goodsList != null && goodsList.size() > 0) {
            goods = goodsList.get(0);
            if (goods != null) {
                // The pic field holds semicolon-separated URLs, and only the first is displayed.
                // For example, "a.jpg;b.jpg" shows "a.jpg", while ";;" splits into no elements, so
                // the image is skipped.
                String[] pics = goods.getPic().split(";");
                if (pics.length > 0) {
                    ImageLoader.getInstance().displayImage(pics[0], ivPicture, displayOptions, new LocalGoodsOrderDetailImageListener(this));
                }
                if (goods.getGoodsName() != null) {
                    tvName.setText(goods.getGoodsName());
                }
                int totalPrice = detail.getToll();
                // The toll is treated as cents and converted by ConvertUtil.centsToYuan before the
                // ¥ sign is added.
                tvPrice.setText("¥" + ConvertUtil.centsToYuan(totalPrice));
                String numText = getResources().getString(R.string.choose_goods_number);
                tvNum.setText(String.format(numText, goods.getGoodsNum()));
                String cardNo = detail.getCardNo();
                if (cardNo != null) {
                    // Inserts a space after every group of four characters except at the end.
                    // "1234567890123456" becomes "1234 5678 9012 3456", and "123456" becomes "1234
                    // 56".
                    String formatedCardNo = cardNo.replaceAll(".{4}(?!$)", "$0 ");
                    tvCardNo.setText(formatedCardNo);
                }
                if (detail.getOrderNo() != null) {
                    tvOrderNo.setText(detail.getOrderNo());
                }
                if (detail.getCreateTime() != null) {
                    tvCreateTime.setText(detail.getCreateTime());
                }
                // Statuses 3 and 4 show the unpaid panel with a pay button whose label depends on
                // the status. 1 and 2 show the paid panel, 5 and 6 show the unpaid panel without a
                // button, and any other status leaves the views unchanged.
                if (detail.getStatus() == 3 || detail.getStatus() == 4) {
                    tvConsumeTime.setText("--/--/--");
                    btn_pay.setVisibility(View.VISIBLE);
                    if (detail.getStatus() == 3) {
                        //待支付
                        btn_pay.setText(getResources().getString(R.string.btn_order_local_goods_unpaid));
                    } else if (detail.getStatus() == 4) {
                        //异常订单
                        btn_pay.setText(getResources().getString(R.string.btn_order_local_goods_exception));
                    }
                    // The empty-string concatenation turns the returned status text into a String,
                    // including "null" if the text is null.
                    tvStatus.setText("" + LocalGoodsOrder.getStatusString(detail.getStatus()));
                    llPaid.setVisibility(View.GONE);
                    llUnpaid.setVisibility(View.VISIBLE);
                } else if ((detail.getStatus() == 1 || detail.getStatus() == 2)) {
                    if (detail.getPurchaseTime() != null) {
                        tvConsumeTime.setText(detail.getPurchaseTime());
                    }
                    // Without a barcode, a status 1 or 2 order shows only the consume time, and
                    // neither panel's visibility is changed.
                    if (detail.getBarcode() != null) {
                        llUnpaid.setVisibility(View.GONE);
                        llPaid.setVisibility(View.VISIBLE);
                        showBarcode(detail.getBarcode());

                        if (detail.getStatus() == 1) {
                            //待提货
                            ivScanCode.setImageAlpha(255);
                            llPickupInfo.setVisibility(View.GONE);
                            tvPickupStatus.setText(getResources().getString(R.string.local_goods_order_status_wait_pickup));
                            tvPickupStatus.setBackgroundResource(R.drawable.circle_green_bg);
                        } else if (detail.getStatus() == 2) {
                            //已提货
                            ivScanCode.setImageAlpha(30);
                            llPickupInfo.setVisibility(View.VISIBLE);
                            tvPickupStatus.setText(getResources().getString(R.string.local_goods_order_status_picked_up));
                            tvPickupStatus.setBackgroundResource(R.drawable.circle_grey_bg);
                            if (detail.getTakeTime() != null) {
                                tvPickupTime.setText(detail.getTakeTime());
                            }
                            if (detail.getShopName() != null) {
                                tvPickupPoint.setText(detail.getShopName());
                            }
                        }
                    }
                } else if (detail.getStatus() == 5 || detail.getStatus() == 6) {
                    tvConsumeTime.setText("--/--/--");
                    btn_pay.setVisibility(View.GONE);
                    btn_pay.setText(getResources().getString(R.string.btn_order_local_goods_exception));
                    tvStatus.setText("" + LocalGoodsOrder.getStatusString(detail.getStatus()));
                    llPaid.setVisibility(View.GONE);
                    llUnpaid.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void showBarcode(String barcode) {
        // Divides by 5 before multiplying by 3 in integer arithmetic, so 1080 gives 648 and 1081
        // also gives 648. The same value is used for width and height.
        int size = com.google.zxing.j.d.a(this) / 5 * 3;
        // Gives a_2 a callback built on this activity, the barcode text and the size, then calls
        // a() on it.
        qrCodeEncoder = new com.google.zxing.j.a_2(new LocalGoodsOrderDetailQrCodeCallback(this), barcode, size, size);
        qrCodeEncoder.a();
    }

    /**
     * Sends a GET with the orderId parameter under request code 10409, with this activity as the
     * listener, so the reply reaches onSuccess, onHttpError or onFailure. No request is made when
     * orderId is null.
     */
    @Override
    protected void initDialogs() {
        if (orderId != null) {
            showLoadingDialogProgress("正在加载,请稍候...");
            Map<String, String> params = new HashMap<>();
            params.put("orderId", orderId);
            OkHttpManager.postOnActivity(this,
                    new OkHttpRequest("http://203.0.113.10:8020/arsapp-jx/mp/consume/orderinfo", "GET", params),
                    10409, this);
        }
    }
}
