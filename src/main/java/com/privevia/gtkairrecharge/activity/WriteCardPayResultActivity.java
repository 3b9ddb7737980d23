/*
 * Shows the result of a card-write payment. onCreate sets the layout, injects the views and wires
 * the close and detail buttons. Each onResume reads the intent extras, builds a code image when
 * the response carries a barcode description, and runs SubmitOrderRunnable with the extracted
 * values. showPayInfo fills the balance, payment and remaining-amount labels and then starts
 * PayCheckRunnable on a new background thread.
 */
package com.privevia.gtkairrecharge.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.privevia.card.ConvertUtils;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.base.BaseSubActivity;
import com.privevia.gtkairrecharge.bean.LocalProduct;
import com.privevia.gtkairrecharge.bean.request.LoadPayResp;

public class WriteCardPayResultActivity extends BaseSubActivity {

    @InjectView(R.id.tv_nowMoney)
    TextView tv_nowMoney;
    @InjectView(R.id.btn_showDetails)
    Button btn_showDetails;
    @InjectView(R.id.iv_qr_code)
    ImageView iv_qr_code;

    @InjectView(R.id.tv_blance)
    TextView tv_blance;
    @InjectView(R.id.tv_payMoney)
    TextView tv_payMoney;

    /**
     * Reassigned on each resume when payResp has a barcode description; the QrCodeCallback passed
     * to it holds this activity.
     */
    com.google.zxing.j.a_2 qrCodeGenerator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_card_pay_result);
        // inject must follow setContentView so the ids resolve; otherwise the injector throws for
        // a missing required view.
        ButterKnife.inject(this);

        setBarTitle(R.string.write_card_pay_result);
        setBarLeftOnClick(new ResultCloseListener(this));

        // btn_showDetails is non-null only after the inject call above.
        btn_showDetails.setOnClickListener(new OrderDetailClickListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen rebuilds the image and posts the
        // runnable again.
        initTitleBar();
    }

    /**
     * Set from the "loadPayResp" extra and null when that extra is absent; showPayInfo's parameter
     * of the same name hides this field.
     */
    LoadPayResp payResp;


    /**
     * 显示支付信息
     */
    private void initTitleBar() {
        Bundle bundle = this.getIntent().getExtras();
        // Without extras, nothing is shown and no runnable is posted.
        if (bundle != null) {
            LocalProduct goods = (LocalProduct) bundle.getSerializable("goods");
            payResp = (LoadPayResp) bundle.getSerializable("loadPayResp");
            String balance = bundle.getString("balance");
            String payMoney = bundle.getString("payMoney");
            String billNo = bundle.getString("billNo");
            String cardNo = bundle.getString("cardNo");
            String payDate = bundle.getString("payDate");

            // The image is built only when both the response and its barcode description are
            // present; the + "" turns the description into a String.
            if (payResp!=null && payResp.getBarcodeDesc()!=null){
                int screenWidth = com.google.zxing.j.d.a(this);
                // Integer division comes first, so 1080 gives 216 * 3 = 648 and 1079 gives 215 * 3
                // = 645.
                int qrCodeWidth = screenWidth / 5 * 3;
                qrCodeGenerator = new com.google.zxing.j.a_2(new QrCodeCallback(this), payResp.getBarcodeDesc() + "", qrCodeWidth, qrCodeWidth);
                qrCodeGenerator.a(); // 生成二维码
            }
            // onResume already runs on the main thread, so runOnUiThread runs the runnable at once
            // rather than queuing it.
            runOnUiThread(new SubmitOrderRunnable(this,goods,balance,payMoney,billNo,cardNo,payDate));

        }
    }

    /**
     * 显示加载的支付信息
     */
    final void showPayInfo(LocalProduct goods,LoadPayResp payResp,String balance,String payMoney,String billNo,String cardNo,String payDate) {
        // 余额
        tv_blance.setText("￥" + ConvertUtils.formatAmount(balance+""));
        // 消费金额
        tv_payMoney.setText("￥-" + ConvertUtils.formatAmount(payMoney+""));
        // Values such as "1.2.3" pass the pattern, but the BigDecimal constructor rejects them;
        // the catch then leaves the current-amount label as it was.
        try {
            // 当前余额 = 余额 - 消费金额
            if (balance!=null && balance.matches("[0-9.]+") && payMoney!=null && payMoney.matches("[0-9.]+")){
                // BigDecimal subtracts exactly: "100.00" minus "30.5" gives 69.50, and
                // toPlainString keeps it out of exponent form. The pattern rejects signs, but the
                // result is negative when payMoney exceeds balance.
                java.math.BigDecimal currentMoney = new java.math.BigDecimal(balance).subtract(new java.math.BigDecimal(payMoney));
                tv_nowMoney.setText("￥" + ConvertUtils.formatAmount(currentMoney.toPlainString()));
            }
        } catch (Exception e) { // 金额无法解析时忽略
        }
        // Runs after the labels are set, whether or not the remaining amount could be computed.
        initDialogs();
    }

    /**
     * 在后台线程中执行
     */
    private void initDialogs() {
        // Each call starts a separate thread, so every showPayInfo call starts one more
        // PayCheckRunnable.
        new Thread(new PayCheckRunnable(this)).start();
    }

    /**
     * Public, with a single View parameter, which is the form a layout onClick attribute needs; it
     * returns through the inherited returnIndex.
     */
    public void reIndex(View v) {
        returnIndex(this);
    }


}
