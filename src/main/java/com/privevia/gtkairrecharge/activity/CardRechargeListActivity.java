/*
 * Lists the cards selected for recharge, reusing the list and add-card views from MyCardsActivity.
 * When neither NFC nor OBU support is recorded in AppPrefs, onCreate asks the server whether this
 * brand, model and Android version is supported. responseSuccess then stores the nfc and obu flags
 * from the reply. initDialogs either fills the list from selectedCards or shows a prompt to set up
 * recharge cards. showRechargeProtocol and openRechargeInput both take a list position.
 * openRechargeInput sends the user to identity verification when the certificate is not valid, and
 * otherwise opens the recharge input screen for that card.
 */
package com.privevia.gtkairrecharge.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.adapter.CardRechargeListAdapter;
import com.privevia.gtkairrecharge.bean.PhoneModel;
import com.privevia.gtkairrecharge.cert.CertManager;
import com.privevia.gtkairrecharge.network.RequestManager;
import com.privevia.gtkairrecharge.util.AppPrefs;
import com.privevia.gtkairrecharge.util.AppUtil;
import com.privevia.gtkairrecharge.util.DeviceInfo;
import com.privevia.gtkairrecharge.util.DialogUtils;

/**
 * Title:充值的卡片列表<br>
 */
public class CardRechargeListActivity extends MyCardsActivity {
    private CardRechargeListAdapter cardListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarTitle(getString(R.string.card_recharge));

        // Both flags are also false after an earlier reply reported neither feature, so in that
        // case the query runs again on every create.
        if (!AppPrefs.isSupportNFC() && !AppPrefs.isSupportOBU()) {
            checkMyPhone();//检测手机是否支持充值
        }

    }

    @Override
    protected void initTitleBar() {
        Bundle mBundle = new Bundle();
        if (cards != null && cards.size() > 0) {
            openActivity(MyCardsActivity.class, mBundle);
        } else {
            mBundle.putBoolean("addCardAuto", true);
            openActivity(AddCardActivity.class, mBundle);

        }
    }

    private void checkMyPhone() {

        String manufacturer = DeviceInfo.getBrand();
        String phoneModel = DeviceInfo.getModel();
        String sdkversion = DeviceInfo.getAndroidVersion();

        // 10118 is the request id that responseSuccess switches on to handle this reply.
        RequestManager.newInstance(this).querySupportDevice(10118,
                0,
                manufacturer,
                phoneModel,
                sdkversion,
                false,
                false);
    }


    @Override
    protected void initDialogs() {
        if (selectedCards != null && selectedCards.size() > 0) {
            // The adapter and both item listeners are set up once. Later calls only pass the new
            // selectedCards to the existing adapter.
            if (cardListAdapter == null) {
                cardListAdapter = new CardRechargeListAdapter(this, selectedCards);
                mLvMyCards.setAdapter(cardListAdapter);
                mLvMyCards.setOnItemLongClickListener(new CardRechargeListLongClickListener(this));
                mLvMyCards.setOnItemClickListener(new CardRechargeListItemClickListener(this));
            } else {
                cardListAdapter.replaceCards(selectedCards);
            }
        } else {
            // With no selected cards, the list is hidden and the add-card prompt is shown, with
            // its button wired to a MyCards listener.
            mTvAddCard.setText("您当前还未设置充值赣通卡,\n请先去设置充值赣通卡！");
            mBtnAddCard.setText("设置充值赣通卡");
            mLvMyCards.setVisibility(View.GONE);
            mLlAddCard.setVisibility(View.VISIBLE);
            mIvAddCard.setBackgroundResource(R.drawable.pm3);
            mBtnAddCard.setOnClickListener(new CardRechargeListMyCardsClickListener(this));
            // An adapter left over from an earlier non-empty call is told its data changed, even
            // though the list is now hidden.
            if (cardListAdapter != null) cardListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void responseSuccess(int what, String str) {
        super.responseSuccess(what, str);
        try {
            String response = str;
            // The loading dialog is dismissed for every request id, before the switch, and after
            // the superclass has handled the response.
            dismissLoadingDialog();
            switch (what) {
                case 10118://查询手机型号
                    if (response != null && !response.equals("")) {
                        PhoneModel phoneModel = AppUtil.fromJson2(response, PhoneModel.class);
                        if (phoneModel != null) {
                            // Only the value 1 counts as supported. Any other value, for NFC and
                            // OBU alike, stores false.
                            if (phoneModel.getNfc() == 1) {
                                AppPrefs.setSupportNFC(true);
                            } else
                                AppPrefs.setSupportNFC(false);
                            if (phoneModel.getObu() == 1) {
                                AppPrefs.setSupportOBU(true);
                            } else {
                                AppPrefs.setSupportOBU(false);
                            }
                        } else {
                            // A reply that parses to null and an empty or null body are handled by
                            // two separate tasks, each posted to the UI thread.
                            runOnUiThread(new CardRechargeListPhoneModelTask(this));
                        }
                    } else {
                        this.runOnUiThread(new CardRechargeListPhoneModelTaskB(this));
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            responseError(what, "服务器信息解析失败,请稍候重试!");
        }
    }

    final void showRechargeProtocol(final int position) {
        Context mContext;
        mContext = this;
        View contentView1 = LayoutInflater.from(mContext).inflate(R.layout.popup_window_protocol, null);
        final Dialog dialog = DialogUtils.createViewDialog(this, contentView1);
        WebView webView = (WebView) contentView1.findViewById(R.id.wv_recharge_protocol);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        // With a wide viewport and zoom controls enabled, the page starts at 10 percent scale and
        // the user can zoom in.
        webView.setInitialScale(10);
        // The protocol text is a bundled HTML file from the app's assets, not a network page.
        webView.loadUrl("file:///android_asset/web/gtkczxy.html");  //加载要显示的HTML页面

        View ivCancel = contentView1.findViewById(R.id.iv_close);
        ivCancel.setOnClickListener(new CardRechargeListDialogCancelListener(this, dialog));

        View btnAgree =contentView1.findViewById(R.id.btn_agree);
        CheckBox checkBox = (CheckBox) contentView1.findViewById(R.id.cb_agree);
        checkBox.setOnCheckedChangeListener(new CardRechargeListCheckBoxListener(this,checkBox));
        // The agree listener receives the checkbox, the dialog and the card position, so it can
        // act for the tapped card.
        btnAgree.setOnClickListener(new CardRechargeListAgreementClickListener(this, checkBox, dialog, position));
        dialog.show();
    }

    final void openRechargeInput(int position) {
        // When the certificate is not valid, identity verification starts for the card's number
        // and no input screen opens on this call.
        if (!CertManager.isCertValid()) {
            CertManager.verifyIdentity(this, selectedCards.get(position).getCardNo());
        } else {
            Intent intent = new Intent(this, CardRechargeInputActivity.class);
            // The card object travels as the "cardInfo" extra, which requires its type to be
            // Serializable or Parcelable.
            intent.putExtra("cardInfo", selectedCards.get(position));
            startActivity(intent);
        }
    }


}
