/*
 * Turns the order extras into input for CardRechargePresenter and leaves the card work to it.
 * onCreate shows the order, builds the Bundle the presenter loads from, and routes the Bluetooth
 * and NFC connection states to it. readCardFix arms both read and write before a card is
 * presented, and onPageAction takes the presenter's outcome. The presenter only acts between
 * onResume (start) and onStop (stop). codeWay is kept under the preference "x4" and chooses both
 * the reader (1 box, 2 NFC) and the hints shown.
 */
package com.privevia.gtkairrecharge.activity.card;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.privevia.bluetothlibrary.operation.BluetoothOperationViewModel;
import com.privevia.bluetothlibrary.operation.NfcOperationViewModel;
import com.privevia.cards.BaseUtil;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.card.cardrecharge.CardRechargePresenter;
import com.privevia.gtkairrecharge.activity.card.cardrecharge.RechargePresenter;
import com.privevia.gtkairrecharge.activity.card.cardrecharge.RechargeView;
import com.privevia.gtkairrecharge.base.BaseActivity;
import com.privevia.gtkairrecharge.util.PreferenceUtil;

/**
 * Finishes a load order that was paid but not written to the card (the card left the reader, or
 * the load waits for a card recharged without it): the card is read again and the order's amount
 * is loaded onto it. Extras: cardNo, money (fen), billNo.
 */
public class WriteCardFixActivity extends BaseActivity implements RechargeView {
    TextView mTvCardBalance;
    TextView mTvCardNumber;
    TextView mTvCardType;
    TextView mTvExchangeDeviceTip;
    TextView mTvExchangeDevice;
    Button mBtnReadCardFix;
    private RechargePresenter presenter;
    private NfcOperationViewModel nfcViewModel;
    /**
     * 1 for the box, 2 for NFC; the presenter is given the same value each time it changes.
     */
    private int codeWay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_card_fix);
        ButterKnife.bind(this);
        setTitleText(getString(R.string.title_write_card_fix));
        // A missing extras Bundle becomes an empty one, so each lookup below falls back to its
        // default.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        String cardNo = extras.getString("cardNo", "");
        // A 20-character number is cut to its last 16, the form the presenter compares with the
        // card it reads; any other length is kept as it is.
        if (cardNo.length() == 20) {
            cardNo = cardNo.substring(4);
        }
        // money arrives as a string in fen; a missing extra gives 0.
        int money = Integer.parseInt(extras.getString("money", "0"));
        mTvCardNumber.setText("3601" + cardNo);
        mTvCardType.setText(extras.getString("billNo", ""));
        mTvCardBalance.setText(String.format("%s元", BaseUtil.fenToYuanStr(money)));
        codeWay = PreferenceUtil.getBoolean("x4", true) ? 1 : 2;
        showWay();

        // Keys here match what CardRechargePresenter reads: cardNo, rechargeMoney as an int, and
        // billno in lower case, unlike the billNo extra.
        Bundle order = new Bundle();
        order.putString("cardNo", cardNo);
        order.putInt("rechargeMoney", money);
        order.putString("billno", extras.getString("billNo", ""));
        presenter = new CardRechargePresenter(context, this);
        presenter.setRechargeData(order);
        presenter.setCodeWay(codeWay);
        BluetoothOperationViewModel bluetoothViewModel = ViewModelProviders.of(this).get(BluetoothOperationViewModel.class);
        nfcViewModel = ViewModelProviders.of(this).get(NfcOperationViewModel.class);
        // Each Connected state from either reader makes the presenter try a read, which it ignores
        // until readCardFix has set the flags.
        bluetoothViewModel.getConnectionState().observe(this, presenter::onBluetoothStateChanged);
        nfcViewModel.getNfcConnectionState().observe(this, presenter::onNfcStateChanged);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The NFC receiver is only registered by readCardFix when codeWay is 2, so it is released
        // here under the same test.
        if (codeWay == 2) {
            nfcViewModel.unregisterReciver();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.stop();
    }

    private void showWay() {
        mTvExchangeDeviceTip.setText(codeWay == 2 ? R.string.write_card_fix_nfc_tip : R.string.write_card_fix_box_tip);
        mTvExchangeDevice.setText(codeWay == 2 ? R.string.write_card_fix_use_box : R.string.write_card_fix_use_nfc);
    }

    public void exchangeDevice() {
        // Toggles between 1 and 2 and stores true for the box, so the choice holds the next time
        // the screen opens.
        codeWay = codeWay == 1 ? 2 : 1;
        PreferenceUtil.putBoolean("x4", codeWay == 1);
        presenter.setCodeWay(codeWay);
        showWay();
    }

    public void readCardFix() {
        // Both flags true put the presenter in load mode: the next card read is checked against
        // the order and written to, instead of being reported.
        presenter.setRechargeFlags(true, true);
        if (codeWay == 2) {
            nfcViewModel.initNfc(this);
            nfcViewModel.registerReciver(this);
        }
        showWaitDialog();
    }

    @Override
    public void setPresenter(RechargePresenter presenter) {
    }

    @Override
    public void onConnectionChanged(int connectType, String bluetoothName, boolean isConnect, String connectUUID) {
    }

    @Override
    public void onPageAction(int step, Bundle resultData) {
        // Step 1 is a finished load and step 3 a write that did not finish, with the order still
        // open; any other step is ignored here.
        if (step == 1) {
            Intent intent = new Intent(context, WriteCardSuccessActivity.class);
            intent.putExtra("cardNo", resultData.getString("cardNo"));
            // The success screen takes the amount and the balance as strings.
            intent.putExtra("rechargeMoney", String.valueOf(resultData.getInt("rechargeMoney")));
            intent.putExtra("cardBalance", String.valueOf(resultData.getLong("cardBalance")));
            intent.putExtra("successType", "2");
            startActivity(intent);
            finish();
        } else if (step == 3) {
            // The presenter has already cleared its busy flag and the flags stay set, so
            // presenting the card again starts a new attempt.
            TipDialog.show((AppCompatActivity) context, "写卡未完成，请重新贴卡", TipDialog.TYPE.ERROR).setTipTime(3000);
        }
    }

    @Override
    public void showWaitDialog() {
        WaitDialog.show((AppCompatActivity) context, "正在读卡圈存请勿移动卡片");
    }

    @Override
    public void dismissTip() {
        TipDialog.dismiss();
    }

    @Override
    public void showErrorDialog(String type, String msg) {
        TipDialog.show((AppCompatActivity) context, msg, TipDialog.TYPE.ERROR).setTipTime(3000);
    }

    @Override
    public void showRetryDialog() {
    }
}
