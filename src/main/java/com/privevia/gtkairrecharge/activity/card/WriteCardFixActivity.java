package com.privevia.gtkairrecharge.activity.card;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.cards.BaseUtil;
import com.privevia.cards.CardInfo_GuoBiao;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.base.BaseCardReaderActivity;
import com.privevia.gtkairrecharge.constant.AttachType;
import com.privevia.gtkairrecharge.http.bean.LoadResp;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.util.PreferenceUtil;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.log.LogUtil;
import com.privevia.rechargesdk.manager.NfcDeviceManager;

import retrofit2.Response;

/**
 * 圈存异常处理: a paid load ("cardNo", "money", "billNo" extras) that did not reach the card. The user
 * reads that card (Bluetooth box or NFC, by the "x4" setting); when it is the order's card the order is
 * confirmed with the server and the success screen shows the result.
 */
public class WriteCardFixActivity extends BaseCardReaderActivity {

    @BindView(R.id.tv_card_balance)
    TextView mTvCardBalance;
    @BindView(R.id.tv_card_number)
    TextView mTvCardNumber;
    @BindView(R.id.tv_card_type)
    TextView mTvCardType;
    @BindView(R.id.tv_exchange_device_tip)
    TextView mTvExchangeDeviceTip;
    @BindView(R.id.tv_exchange_device)
    TextView mTvExchangeDevice;
    @BindView(R.id.btn_read_card_fix)
    Button mBtnReadCardFix;

    private String cardNo;
    private String money;
    private String billNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_card_fix);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        ButterKnife.bind(this);
        setTitleText(getString(R.string.title_write_card_fix));
        cardNo = getIntent().getStringExtra("cardNo");
        money = getIntent().getStringExtra("money");
        billNo = getIntent().getStringExtra("billNo");
        mTvCardNumber.setText(cardNo);
        showDevice(PreferenceUtil.getBoolean("x4", true));
    }

    private void showDevice(boolean isObu) {
        mTvExchangeDevice.setText(getString(isObu ? R.string.tv_device_obu : R.string.tv_device_nfc));
        mTvExchangeDeviceTip.setText(getString(isObu ? R.string.tv_device_obu_tip : R.string.tv_device_nfc_tip));
    }

    @OnClick(R.id.tv_exchange_device)
    public void exchangeDevice() {
        boolean isObu = !PreferenceUtil.getBoolean("x4", true);
        PreferenceUtil.putBoolean("x4", isObu);
        showDevice(isObu);
    }

    @OnClick(R.id.btn_read_card_fix)
    public void readCardFix() {
        startReadCard();
    }

    @Override
    protected void onDeviceReady(BluetoothDevice device) {
        readCard2();
    }

    @Override
    protected void downloadCert() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final CardInfo_GuoBiao cardInfo = NfcDeviceManager.instance().getCardInformation();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onCardInfoRead(cardInfo);
                        }
                    });
                } catch (Exception e) {
                    LogUtil.e("Exception", "异常信息打印：" + e.getMessage());
                }
            }
        }).start();
    }

    @Override
    public void onCardInfoRead(final CardInfo_GuoBiao cardInfo) {
        super.onCardInfoRead(cardInfo);
        mTvCardNumber.setText(cardInfo.getCardNo());
        mTvCardType.setText(getString(R.string.card_type) + getString(cardInfo.getType() == 23
                ? R.string.debit_card : R.string.prepay_card));
        mTvCardBalance.setText(getString(R.string.rmb, BaseUtil.fenToYuanStr(cardInfo.getBalance())));
        // The order's card number may carry the network number in front of the card's own number.
        if (cardNo == null || !cardNo.endsWith(cardInfo.getCardNo())) {
            ToastUtil.showShort(this, "请放置卡号为" + cardNo + "的卡片");
            return;
        }
        mBtnReadCardFix.setEnabled(false);
        ApiClient.getInstance().confirmOrder(AttachType.ConfirmOrder, billNo, new HttpCallback<LoadResp>() {
            @Override
            public void onSuccess(Response<LoadResp> response) {
                Intent intent = new Intent(WriteCardFixActivity.this, WriteCardSuccessActivity.class);
                intent.putExtra("cardNo", cardNo);
                intent.putExtra("rechargeMoney", money);
                intent.putExtra("cardBalance", String.valueOf(cardInfo.getBalance()));
                intent.putExtra("successType", "2");
                startActivity(intent);
                finish();
            }

            @Override
            public void onFail(Response<LoadResp> response, String code, String message) {
                mBtnReadCardFix.setEnabled(true);
                ToastUtil.showShort(WriteCardFixActivity.this, message);
            }

            @Override
            public void onError(int code, String message) {
                mBtnReadCardFix.setEnabled(true);
                ToastUtil.showShort(WriteCardFixActivity.this, message);
            }
        });
    }
}
