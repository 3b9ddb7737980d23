/*
 * Runs a card payment screen: it reads the order from the launching intent, checks the card's
 * balance and number, then drives a server-guided transaction in which each server reply carries
 * an encrypted instruction set that is run on the card reader, and the encrypted card answers are
 * uploaded as the next request. onSuccess is the hub: it dispatches each reply by request code
 * (20001 to 20003 for the handshake, 30001 to 30007 for the order and card steps) and calls the
 * matching execute or send method, while onHttpError and onFailure route failures to dialogs or to
 * a fresh start. The three-step handshake must complete first, because it fills sessionId and the
 * certificate, random and key fields that the later steps reuse. billNo, responseCode and
 * handleException are shared state: they decide whether checkBalanceAndPay creates a new order or
 * resumes a pending bill, and which branch a check-result reply takes.
 */
package com.privevia.gtkairrecharge.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.base.ObuCardActivity;
import com.privevia.gtkairrecharge.bean.LocalProduct;
import com.privevia.gtkairrecharge.bean.request.LoadPayResp;
import com.privevia.gtkairrecharge.callback.HttpCallback;
import com.privevia.gtkairrecharge.network.ConsumeApi;
import com.privevia.gtkairrecharge.rsa.LoadAuthUtils;
import com.privevia.gtkairrecharge.rsa.RsaCrypto;
import com.privevia.gtkairrecharge.rsa.asn1.TlvCodec;
import com.privevia.gtkairrecharge.rsa.model.LoadReq;
import com.privevia.gtkairrecharge.rsa.model.LoadResp;
import com.privevia.gtkairrecharge.util.AppPrefs;
import com.privevia.gtkairrecharge.util.ConvertUtil;
import com.privevia.gtkairrecharge.util.ScreenUtils;
import com.privevia.logging.SeComValue;
import com.privevia.util.DateFormatUtil;
import com.privevia.util.dialog.ToastUtil;
import com.privevia.util.gson.GsonUtil;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WriteCardPayActivity extends ObuCardActivity implements HttpCallback {

    /**
     * Parsed from the hex certificate in the 20001 reply; its public key encrypts sessionRandom,
     * and its TBS bytes feed both HMAC computations in the 20002 reply.
     */
    X509Certificate serverCertificate;
    /**
     * Loaded through RsaCrypto while the 20001 reply is handled; its encoded form goes out in the
     * 20002 request, and its public key checks the freshly made signature.
     */
    private X509Certificate clientCertificate;
    /**
     * Signs random1 followed by random2 in the 20001 reply handler.
     */
    private PrivateKey clientPrivateKey;
    /**
     * Generated in the 20001 reply and encrypted into masterKey; in the 20002 reply its first 16
     * bytes become the HMAC key, so both replies must reach the same activity instance.
     */
    String sessionRandom;
    /**
     * Hex strings made in the 20001 reply and reused as HMAC inputs in the 20002 reply.
     */
    private String masterKey, signature;
    /**
     * One object accumulates data across all three handshake calls: random1 for 20001, then
     * session, certificate, master key and signature for 20002, then the client HMAC for 20003.
     */
    private LoadReq loadReq; // 用于握手请求
    /**
     * random1 is generated for the 20001 request and random2 arrives in its reply; their hex
     * concatenation is the data that gets signed.
     */
    String random1, random2;

    /**
     * Order item read from the intent; createOrder receives it as a one-item list, and the result
     * screen receives it back.
     */
    private LocalProduct goods;
    /**
     * Starts empty and is set from the 20001 reply; checkBalanceAndPay starts the handshake while
     * this or sessionKey is null or empty, and every later request sends it.
     */
    String sessionId = "";
    /**
     * Key handed to LoadAuthUtils to decrypt each server instruction set and to encrypt each set
     * of card answers.
     */
    String sessionKey;
    /**
     * Pending bill number from the intent, the 30001 reply or a 30003 reply; when set,
     * checkBalanceAndPay skips order creation and requests that bill's card instructions.
     */
    String billNo;

    /**
     * Result code from the intent, the 30001 reply or a 30003 reply; executeLoadInstructions uses
     * it to choose which request carries the card answers.
     */
    private String responseCode = "";
    /**
     * Order card number from the intent; checkBalanceAndPay trims a 20-character value to its last
     * 16 characters before matching it against the card.
     */
    private String cardNo = "";
    /**
     * Amount from the intent: it is shown via centsToYuanText, compared with the card balance, and
     * passed twice to the order request; it stays 0 if the extra is missing.
     */
    int totalPrice = 0;
    /**
     * Read from the intent extra and set true by showRetryDialog; it switches which outcome table
     * the 30003 reply uses.
     */
    boolean handleException = false;
    /** whether this phone holds a user certificate for the consume handshake */
    boolean hasCert = AppPrefs.hasCert();

    @InjectView(R.id.tv_cardNo)
    TextView mTvCardNo;
    @InjectView(R.id.tv_money)
    TextView mTvMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_card_pay);
        // Injection has to follow setContentView so that the ids resolve in the inflated layout.
        ButterKnife.inject(this);
        clearCardInfo();
        // Keeps the user from dismissing the progress dialog while a multi-step card transaction
        // is running.
        loadingDialog.setCancelable(false);
    }

    /**
     * Checks the card device, then loads handleException and responseCode from the intent extras
     * before the bar title is chosen from them.
     */
    private void clearCardInfo() {
        checkCardDevice();

        if (getIntent() != null && getIntent().getExtras() != null) {
            // getBoolean returns false when the extra is absent, so a plain launch leaves
            // handleException false.
            handleException = getIntent().getExtras().getBoolean("handleException");
            responseCode = getIntent().getExtras().getString("code");
        }

        if (handleException && responseCode != null && responseCode.equals("")) {
            setBarTitle("");
        } else {
            setBarTitle("");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume registers a new PayBatteryReceiver for battery-change broadcasts.
        registerBatteryReceiver();
        // Runs on every resume, so the order fields and both labels are reloaded from the intent
        // each time the screen comes back.
        loadGoodsFromIntent();
    }

    private void registerBatteryReceiver() {
        PayBatteryReceiver pbr = new PayBatteryReceiver(this);
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(pbr, batteryFilter);
    }

    /**
     * Prepares the card views and sizes the NFC tip image; the confirm button text uses the same
     * handleException and responseCode test as clearCardInfo.
     */
    final void initDisplay() {
        initCardViews();
        ScreenUtils.setViewSize(this, nfcTipImage, 50f, 0.7, 0.67);
        if (handleException && responseCode != null && responseCode.equals("")) {
            confirmButton.setText("");
        } else {
            confirmButton.setText("");
        }
    }

    @Override
    protected void initTitleBar() {
        // Registers a PayChargeReceiver for battery-change broadcasts.
        PayChargeReceiver receiver = new PayChargeReceiver(this);
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(receiver, batteryFilter);
    }

    /**
     * The card number, amount and bill number are read and shown only when a goods item is
     * present; a missing item or a missing extras bundle instead shows a non-cancellable tip,
     * closed through FinishClickListener or FinishOnlyClickListener respectively.
     */
    private void loadGoodsFromIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            goods = (LocalProduct) bundle.getSerializable("goods");
            if (goods != null) {
                cardNo = bundle.getString("cardNo");
                totalPrice = bundle.getInt("totalPrice");
                // A bill number carried in the intent makes checkBalanceAndPay resume that bill
                // instead of creating an order.
                billNo = bundle.getString("billNo");

                mTvMoney.setText("" + ConvertUtil.centsToYuanText(totalPrice + ""));
                mTvCardNo.setText("" + cardNo);
            } else {
                showUncancleTipDialog("\u6d88\u8d39\u4fe1\u606f\u6709\u8bef", "", new FinishClickListener(this));
            }
        } else {
            showUncancleTipDialog("\u6d88\u8d39\u4fe1\u606f\u6709\u8bef", "", new FinishOnlyClickListener(this));
        }


    }

    final void startPaymentThread() {
        // Starts PayCardCheckRunnable on a new background thread; each call starts a separate
        // thread.
        new Thread(new PayCardCheckRunnable(this)).start();
    }

    /**
     * Entry point for a payment attempt, also re-run from the 30003 reply and from onHttpError. It
     * tests the balance, then the card number, then picks a handshake, a new order or continuation
     * of a pending bill.
     */
    final void checkBalanceAndPay() {
        // Example: "ABCD1234567890123456" becomes "1234567890123456"; a second call sees 16
        // characters and leaves it alone, so the trim happens only once.
        if (cardNo != null && cardNo.length() == 20) {
            cardNo = cardNo.substring(4, cardNo.length());
        }
        // The balance test runs before the card-number test, so a balance below totalPrice brings
        // up the recharge prompt even when a different card is presented.
        if (totalPrice > cardData.getBalance()) {
            showUncancleTipDialog("\u5361\u5185\u4f59\u989d\u4e0d\u8db3\uff0c\u5148\u53bb\u5145\u503c\uff1f",
                    "", "", new OpenRechargeListListener(this),
                    new PayDismissCloseListener(this));
        } else {
            // The card read into cardData must carry the number "3601" followed by the trimmed
            // order card number, for example "36011234567890123456".
            if (cardData != null && cardData.getCardNo().equals("3601" + cardNo)) {
                // A null or empty session id or session key forces the three-step handshake before
                // any order work.
                if (sessionId == null || sessionKey == null || sessionId.equals("") || sessionKey.equals("")) {
                    requestLoadAuth();
                } else {
                    if (billNo == null || billNo.equals("")) {
                        // With no pending bill a new order is created; the arguments, in
                        // sendPayOrder's order, are the price twice, the card type as text, the
                        // full card number, an empty string and the card balance.
                        sendPayOrder(totalPrice, totalPrice, cardData.getType() + "", cardData.getCardNo(), "",
                                cardData.getBalance());
                    } else {
                        // A pending bill skips ordering and goes straight to requesting card
                        // instructions for this session.
                        sendBasicInfoRequest(sessionId);
                    }
                }
            } else {
                // A card mismatch goes through error code 0, whose dialog shows this exception's
                // message.
                handleErrorCode(0, new Exception("\u5f53\u524d\u5361\u53f7\u4e0e\u6d88\u8d39\u5361\u53f7\u4e0d\u4e00\u81f4\uff0c\u8bf7\u6362\u5361"));
            }
        }
    }

    @Override
    protected void onReadError(int error, Exception ex) {
        // The reader's error number is passed straight to handleErrorCode, so it selects the
        // dialog through the same code table.
        super.onReadError(error, ex);
        handleErrorCode(error, ex);
    }

    /**
     * Hides the progress dialog, then maps a step code to a dialog: 0 read or mismatch, 3 write
     * set, 8 check set, 9 load set, 10 confirm set. These match the step numbers given to
     * executeCommandSet; any other code only hides the progress dialog.
     */
    @SuppressLint("DefaultLocale")
    protected void handleErrorCode(int error, Exception ex) {
        dismissLoadingDialog();
        switch (error) {
            // Appending "" turns a null message into text, but ex itself must be non-null for code
            // 0.
            case 0:
                // 读取失败直接弹出失败对话框
                showConfirmTip(ex.getMessage() + "");
                break;
            // A write failure alone goes through showRetryDialog, which also changes the flags
            // that steer the 30003 reply.
            case 3:
                // 写卡失败弹出对话框
                showRetryDialog("");
                break;
            case 8:
                // 校验卡命令集
                showConfirmTip("");
                break;
            case 9:
                showConfirmTip("获取交易基本信息失败，请重新读卡后再执行交易。");
                break;
            case 10:
                // 交易确认
                String errorMessage = "";
                // The text is chosen from substrings of the lower-cased exception message; a null
                // exception or a null message keeps the default text.
                if (ex != null && ex.getMessage() != null) {
                    if (ex.getMessage().toLowerCase().contains("") || ex.getMessage().toLowerCase().contains("")) {
                        errorMessage = "";
                    } else if (ex.getMessage().toLowerCase().contains("6983")) {
                        errorMessage = "";
                    }
                }
                showConfirmTip(errorMessage);
                break;
        }
    }

    private void showConfirmTip(String tip) {
        // Confirm tip whose two buttons use PayRetryListener and PayDismissOnlyListener.
        showUncancleTipDialog(tip, "",
                "", new PayRetryListener(this), new PayDismissOnlyListener(this));
    }

    private void showRetryDialog(String tip) {
        // Resets responseCode and sets handleException, so the next 30003 reply is handled by its
        // exception branch.
        responseCode = "";
        handleException = true;
        showUncancleTipDialog(tip, "", "",
                new PayDismissAndRetryListener(this), new DismissTipListener(this));
    }

    private void showInfoDialog(String tip) {
        // Used by onHttpError for order and instruction-step failures, with DismissAndPayListener
        // and DismissAndFinishListener as the button actions.
        showUncancleTipDialog(tip, "",
                "", new DismissAndPayListener(this),
                new DismissAndFinishListener(this));
    }

    private void showErrorDialog(String tip) {
        // Shown for result codes the flow does not recognise, with PayCallServiceListener and
        // DismissFinishListener.
        showUncancleTipDialog(tip, "", "",
                new PayCallServiceListener(this), new DismissFinishListener(this));
    }

    private void showAuthFailDialog() {
        // Hides the progress dialog first, because every handshake failure path calls this while a
        // request is still shown as in progress.
        dismissLoadingDialog();
        showUncancleTipDialog("", "",
                new DismissOnlyListener(this));
    }

    // ////////////////////////////////服务端接口请求/////////////////////////////////
    private void requestLoadAuth() {
        showLoadingDialogProgress("");
        Log.i("TAG", "");
        // A fresh LoadReq replaces any earlier one, so a restarted handshake carries no fields
        // from a previous attempt.
        loadReq = new LoadReq();
        // Kept in a field because the 20001 reply signs it together with random2, and the 20002
        // reply feeds it to the HMAC.
        random1 = RsaCrypto.generateRandomHex(32);
        loadReq.setRandom1(random1);
        ConsumeApi.create(this).requestHandshake(20001, loadReq);
    }

    private void sendLoadAuthRequest(String sessionId, String clientCert, String masterkey, String signRandom) {
        showLoadingDialogProgress("");
        Log.i("TAG", "");
        // Reuses the loadReq built by requestLoadAuth, so this may only run after that call, as
        // the 20001 reply handler ensures.
        loadReq.setSessionId(sessionId);
        loadReq.setClientCertificate(clientCert);
        loadReq.setMasterkey(masterkey);
        loadReq.setSignRandom(signRandom);
        ConsumeApi.create(this).requestHandshake(20002, loadReq);
    }

    final void sendBasicInfoRequest(String sessionId) {
        showLoadingDialogProgress("\u6b63\u5728\u8bf7\u6c42\u4ea4\u6613\u57fa\u672c\u4fe1\u606f,\u8bf7\u7a0d\u5019(4/10)...");
        Log.i("TAG", "sendFile0015Request\u6b63\u5728\u8bf7\u6c42\u4ea4\u6613\u57fa\u672c\u4fe1\u606f,\u8bf7\u7a0d\u5019(4/10)...");
        ConsumeApi.create(this).requestCardInstructions(sessionId);
    }

    final void sendPayOrder(long payTotalMoney, long totalPrice, String blance, String mac1,
                            String tac, long orderMoney) {
        showLoadingDialogProgress("");
        Log.i("TAG", "");
        // createOrder takes a list, so the single goods item is wrapped in one.
        List<LocalProduct> list = new ArrayList<>();
        list.clear();
        list.add(goods);
        ConsumeApi.create(this).createOrder(payTotalMoney, totalPrice, blance, mac1, tac,
                orderMoney, list);
    }

    // 上传指令执行结果，获取校验指令集
    private void sendInstructionRequest(String instructionsResp) {
        Log.i("TAG", "");
        // Request 30002 carries the encrypted load-set answers; its reply brings the check
        // instruction set for checkCardInstructions.
        ConsumeApi.create(this).sendCheckOrRepair(30002, billNo, sessionId, instructionsResp);
    }

    // 上传校验结果
    private void sendCheckResult(String checkResult) {
        Log.i("TAG", "sendcheckInstructionResult\u6b63\u5728\u4e0a\u9001\u6821\u9a8c\u7ed3\u679c,\u8bf7\u7a0d\u5019(5/10)...");
        // Request 30003 carries the check-set answers; its reply decides between opening the
        // result screen, resuming a bill and starting over.
        ConsumeApi.create(this).sendCheckOrRepair(30003, billNo, sessionId, checkResult);
    }

    private void sendPayInitRequest(String loadInitResp) {
        showLoadingDialogProgress("\u6b63\u5728\u8fdb\u884c\u4ea4\u6613\u521d\u59cb\u5316\u7533\u8bf7,\u8bf7\u7a0d\u5019(6/10)...");
        Log.i("TAG", "sendPayRequest\u6b63\u5728\u8fdb\u884c\u4ea4\u6613\u521d\u59cb\u5316\u7533\u8bf7,\u8bf7\u7a0d\u5019(6/10)...");
        // Request 30005 carries the encrypted answers; a 000 reply brings the set that
        // executePayInstructions runs.
        ConsumeApi.create(this).sendConsumeStep(30005, sessionId, billNo, loadInitResp);
    }

    private void sendPayConfirmRequest(String loadConfirmResp) {
        showLoadingDialogProgress("");
        Log.i("TAG", "");
        // Request 30006 carries the confirm-set answers; a 000 reply brings the write set for
        // writeCardWithInstructions.
        ConsumeApi.create(this).sendConsumeStep(30006, sessionId, billNo, loadConfirmResp);
    }

    private void sendPayResult(String loadResult) {
        showLoadingDialogProgress("\u6b63\u5728\u53d1\u9001\u4ea4\u6613\u786e\u8ba4\u7ed3\u679c,\u8bf7\u7a0d\u5019(10/10)...");
        Log.i("TAG", "sendPayResult\u6b63\u5728\u53d1\u9001\u4ea4\u6613\u786e\u8ba4\u7ed3\u679c,\u8bf7\u7a0d\u5019(10/10)...");
        // Final upload, request 30007; a 000 reply with a barcode description opens the result
        // screen.
        ConsumeApi.create(this).sendConsumeStep(30007, sessionId, billNo, loadResult);
    }

    // ////////////////////////////////CPU卡指令集执行/////////////////////////////////
    private List<SeComValue> executeCommandSet(int step, List<SeComValue> requestCommands)
            throws Exception {
        // The device setting picks the reader: 1 uses obuReader and 2 uses cardReader. Both throw
        // on a missing or disconnected reader, a null input or a null answer; any other setting
        // returns the input list unchanged.
        List<SeComValue> resposeCommands = requestCommands;
        switch (AppPrefs.getCardDevice()) {
            case 1:
                // Each exception thrown here is caught by the calling execute method, which turns
                // it into that method's own error code.
                if (obuReader == null || !obuReader.isConnected() || requestCommands == null) {
                    throw new Exception("\u6267\u884c\u6307\u4ee4\u96c6\u5931\u8d25");
                }
                resposeCommands = obuReader.runCommands(step, requestCommands);
                if (resposeCommands == null) {
                    throw new Exception("\u6267\u884c\u6307\u4ee4\u96c6\u5931\u8d25");
                }
                break;
            case 2:
                if (cardReader == null || !cardReader.isCardConnected() || requestCommands == null) {
                    throw new Exception("\u6267\u884c\u6307\u4ee4\u96c6\u5931\u8d25");
                }
                resposeCommands = cardReader.transceiveCommands(step, requestCommands);
                if (resposeCommands == null) {
                    throw new Exception("\u6267\u884c\u6307\u4ee4\u96c6\u5931\u8d25");
                }
                break;
        }
        return resposeCommands;
    }

    /**
     * Runs the load set as card step 9: decrypt with sessionKey, hex-decode, TLV-decode, run on
     * the reader, then TLV-encode and encrypt the answers. A null set is ignored without any
     * dialog.
     */
    private void executeLoadInstructions(String instructionsSet) {
        if (instructionsSet != null) {
            try {
                showLoadingDialogProgress("");
                Log.i("TAG", "");
                // 解密指令集
                instructionsSet = LoadAuthUtils.decrypt(instructionsSet, sessionKey);
                List<SeComValue> requestCommands = TlvCodec.decodeItems(ConvertUtil
                        .fromHexString(instructionsSet));
                List<SeComValue> resposeCommands = executeCommandSet(
                        9, requestCommands);
                if (resposeCommands != null) {
                    String commandSetResp = TlvCodec.encodeItems(resposeCommands);
                    // 加密指令集
                    commandSetResp = LoadAuthUtils.encrypt(commandSetResp, sessionKey);
                    // responseCode picks the upload: 000 sends the answers to the init step 30005,
                    // the other matched codes go to sendInstructionRequest or sendPayInitRequest,
                    // and anything else shows showErrorDialog.
                    if (responseCode != null && responseCode.equals("000")) {
                        sendPayInitRequest(commandSetResp);
                    } else if (responseCode != null
                            && responseCode.equals("")) {
                        sendInstructionRequest(commandSetResp);
                    } else if (responseCode != null
                            && responseCode.equals("")) {
                        sendPayInitRequest(commandSetResp);
                    } else {
                        showErrorDialog("\u672a\u77e5\u5f02\u5e38\u7c7b\u578b\uff0c\u5f53\u524d\u65e0\u6cd5\u8fdb\u884c\u5904\u7406");
                    }
                } else {
                    handleErrorCode(9, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    // On failure the OBU reader is marked disconnected with card type 0; an error
                    // in that reset is only printed, so the error dialog still appears.
                    if (AppPrefs.getCardDevice() == 1) {
                        obuReader.setCardType(0);
                        obuReader.setConnected(false);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                handleErrorCode(9, null);
            }
        }
    }

    /**
     * Same decrypt, decode, run and encrypt cycle as executeLoadInstructions but as card step 10;
     * the answers always go to sendPayConfirmRequest.
     */
    private void executePayInstructions(String instructionsSet) {
        if (instructionsSet != null) {
            try {
                showLoadingDialogProgress("");
                Log.i("TAG", "");
                // 解密指令集
                instructionsSet = LoadAuthUtils.decrypt(instructionsSet, sessionKey);
                List<SeComValue> requestCommands = TlvCodec.decodeItems(ConvertUtil
                        .fromHexString(instructionsSet));
                List<SeComValue> resposeCommands = executeCommandSet(
                        10, requestCommands);
                if (resposeCommands != null) {
                    String commandSetResp = TlvCodec.encodeItems(resposeCommands);
                    // 加密指令集
                    commandSetResp = LoadAuthUtils.encrypt(commandSetResp, sessionKey);
                    sendPayConfirmRequest(commandSetResp);
                } else {
                    if (AppPrefs.getCardDevice() == 1) {
                        obuReader.setCardType(0);
                        obuReader.setConnected(false);
                        handleErrorCode(10, null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    if (AppPrefs.getCardDevice() == 1) {
                        obuReader.setCardType(0);
                        obuReader.setConnected(false);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                handleErrorCode(10, null);
            }
        }
    }

    /**
     * Runs the write set as card step 3 and uploads the encrypted answers as the final result; any
     * failure, including in decryption, becomes error code 3 and its retry dialog.
     */
    private void writeCardWithInstructions(String instructionsSet) {
        if (instructionsSet != null) {
            try {
                showLoadingDialogProgress("\u6b63\u5728\u5199\u5361,\u8bf7\u7a0d\u5019(9/10)...");
                Log.i("TAG", "doCAWriteCard\u6b63\u5728\u5199\u5361,\u8bf7\u7a0d\u5019(9/10)...");

                // 解密指令集
                instructionsSet = LoadAuthUtils.decrypt(instructionsSet, sessionKey);
                List<SeComValue> requestCommands = TlvCodec.decodeItems(ConvertUtil
                        .fromHexString(instructionsSet));
                List<SeComValue> resposeCommands = executeCommandSet(
                        3, requestCommands);
                if (resposeCommands != null) {
                    String commandSetResp = TlvCodec.encodeItems(resposeCommands);
                    // 加密指令集
                    commandSetResp = LoadAuthUtils.encrypt(commandSetResp, sessionKey);
                    sendPayResult(commandSetResp);
                } else {
                    dismissLoadingDialog();
                    handleErrorCode(3, null);
                }
            } catch (Exception e) {
                dismissLoadingDialog();
                handleErrorCode(3, null);
            }
        }
    }

    /**
     * Runs the check set as card step 8 without changing the progress text, logs the plain and
     * encrypted answers, and uploads them through sendCheckResult; any failure becomes error code
     * 8.
     */
    private void checkCardInstructions(String instructionsSet) {
        if (instructionsSet != null) {
            try {
                Log.i("TAG", "doCACheckCard\u6b63\u5728\u6267\u884c\u6821\u9a8c\u6307\u4ee4\u96c6,\u8bf7\u7a0d\u5019(4/10)...");
                // 解密指令集
                instructionsSet = LoadAuthUtils.decrypt(instructionsSet, sessionKey);
                List<SeComValue> requestCommands = TlvCodec.decodeItems(ConvertUtil
                        .fromHexString(instructionsSet));
                List<SeComValue> resposeCommands = executeCommandSet(
                        8, requestCommands);
                if (resposeCommands != null) {
                    String instructionsResp = TlvCodec.encodeItems(resposeCommands);
                    Log.d("instructionsResp", instructionsResp);
                    String enInstructionsResp = LoadAuthUtils.encrypt(instructionsResp, sessionKey);
                    Log.d("enInstructionsResp", enInstructionsResp);
                    sendCheckResult(enInstructionsResp);
                } else {
                    handleErrorCode(8, null);
                }
            } catch (Exception e) {
                handleErrorCode(8, null);
            }
        }
    }

    /**
     * Sends WriteCardPayResultActivity the balance, amount, bill number, card number and current
     * time, all as text, plus goods and the server reply as serializable extras.
     */
    private void gotoResultActivity(LoadPayResp payResp) {
        Bundle bundle = new Bundle();
        bundle.putString("balance", cardData.getBalance() + "");
        bundle.putString("payMoney", totalPrice + "");
        bundle.putString("billNo", billNo + "");
        bundle.putString("cardNo", cardData.getCardNo() + "");
        bundle.putString("payDate", DateFormatUtil.format3(new Date()) + "");
        bundle.putSerializable("goods", goods);
        bundle.putSerializable("loadPayResp", payResp);
        Intent it = new Intent();
        it.putExtras(bundle);
        // finish() removes this screen after the result screen starts, so Back from the result
        // does not return to this payment.
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        it.setClass(this, WriteCardPayResultActivity.class);
        startActivity(it);
        finish();
    }
    // ////////////////////////////////RESULT/////////////////////////////////

    @Override
    public void onSuccess(int code, int statusCode, String body, Response response) {
        // A null body is dropped with no dialog. Otherwise the request code picks the handler, and
        // a parse failure in any case goes to onHttpError with that same code.
        if (body != null) {
            switch (code) {
                case 20001:
                    try {
                        // 获取初始化握手1的信息
                        LoadResp resp = GsonUtil.fromJson3(body, LoadResp.class);
                        // Both a server certificate and a session id must be present before any
                        // key material is made.
                        if (resp != null && resp.getServerCertificate() != null && resp.getSessionId() != null) {
                            try {
                                sessionId = resp.getSessionId();
                                clientPrivateKey = RsaCrypto.loadPrivateKey("");
                                serverCertificate = RsaCrypto.parseCertificate(ConvertUtil.fromHexString(resp
                                        .getServerCertificate()));
                                clientCertificate = RsaCrypto.loadCertificate(this);
                                // The server certificate must pass RsaCrypto.verifyCertificate
                                // before its public key is used; a failure anywhere in this chain
                                // shows the auth-failure dialog rather than going to onHttpError.
                                if (RsaCrypto.verifyCertificate(this, serverCertificate)) {
                                    if (sessionId != null && !sessionId.equals("")) {
                                        try {
                                            // The new sessionRandom is encrypted under the server
                                            // certificate's public key to form masterKey, sent as
                                            // hex.
                                            sessionRandom = RsaCrypto.generateRandomHex(48);
                                            // 生成Masterkey
                                            masterKey = ConvertUtil.toHexString(RsaCrypto.rsaEncrypt(serverCertificate.getPublicKey(), ConvertUtil.fromHexString(sessionRandom))); // 服务器端证书公钥加密
                                            random2 = resp.getRandom2();
                                            // The signed data is random1 followed by random2,
                                            // decoded from hex to bytes.
                                            String signRandom = random1 + random2;
                                            // 生成随机数签名
                                            signature = ConvertUtil.toHexString(RsaCrypto.sign(clientPrivateKey, ConvertUtil.fromHexString(signRandom))); // 用客户端证书私钥签名
                                            // This local check confirms that the stored private
                                            // key matches the client certificate before the
                                            // certificate and signature are sent.
                                            if (RsaCrypto.verifySignature(clientCertificate.getPublicKey(), ConvertUtil.fromHexString(signature), ConvertUtil.fromHexString(signRandom))) { // 用客户端证书公钥验证签名
                                                // The certificate is sent as the hex of its DER
                                                // encoding.
                                                sendLoadAuthRequest(sessionId, ConvertUtil.toHexString(clientCertificate.getEncoded()), masterKey, signature);
                                            } else {
                                                showAuthFailDialog();
                                            }
                                        } catch (Exception e) {
                                            showAuthFailDialog();
                                        }
                                    } else {
                                        showAuthFailDialog();
                                    }
                                } else {
                                    showAuthFailDialog();
                                }
                            } catch (Exception e) {
                                showAuthFailDialog();
                            }
                        } else {
                            showAuthFailDialog();
                        }
                    } catch (Exception e) {
                        onHttpError(code, statusCode, "", response);
                    }
                    break;
                case 20002:
                    try {
                        // 获取初始化握手2的信息
                        LoadResp resp = GsonUtil.fromJson3(body, LoadResp.class);
                        if (resp != null && resp.getServerHMAC() != null) {
                            try {
                                String serverHmac = resp.getServerHMAC();
                                byte[] kmac = new byte[16];
                                // kmac is the first 16 bytes of sessionRandom from the 20001 step;
                                // a shorter sessionRandom makes arraycopy throw, which shows the
                                // auth dialog.
                                System.arraycopy(ConvertUtil.fromHexString(sessionRandom), 0, kmac, 0,
                                        kmac.length); // Ks=取其128位
                                // 生成服务器端HMAC数据
                                String newServerHmac = ConvertUtil.toHexString(LoadAuthUtils.computeHmac(
                                        ConvertUtil.fromHexString(random1),
                                        ConvertUtil.fromHexString(random2), serverCertificate.getTBSCertificate(),
                                        clientCertificate.getTBSCertificate(), ConvertUtil.fromHexString(signature), ConvertUtil.fromHexString(masterKey), kmac, 0)); // HMAC加密
                                // The hex comparison ignores case. The final computeHmac argument
                                // selects the variant: 0 builds the server value checked here, 1
                                // builds the client value sent next, and all other inputs are
                                // identical.
                                if (newServerHmac.equalsIgnoreCase(serverHmac)) { // 校验成功
                                    byte[] hmac = LoadAuthUtils.computeHmac(ConvertUtil.fromHexString(random1),
                                            ConvertUtil.fromHexString(random2), serverCertificate.getTBSCertificate(),
                                            clientCertificate.getTBSCertificate(), ConvertUtil.fromHexString(signature), ConvertUtil.fromHexString(masterKey), kmac, 1);// HMAC加密
                                    loadReq.setClientHMAC(ConvertUtil.toHexString(hmac));
                                    // The client HMAC is added to the same loadReq and sent as the
                                    // third handshake step.
                                    ConsumeApi.create(this).requestHandshake(20003, loadReq);
                                } else {
                                    showAuthFailDialog();
                                }
                            } catch (Exception e) {
                                showAuthFailDialog();
                            }
                        } else {
                            showAuthFailDialog();
                        }
                    } catch (Exception e) {
                        onHttpError(code, statusCode, "", response);
                    }
                    break;
                case 20003:
                    try {
                        // 获取初始化握手3的信息
                        LoadResp resp = GsonUtil.fromJson3(body, LoadResp.class);
                        // A 000 code ends the handshake and posts PayRunnable to the UI thread; a
                        // null parsed reply throws here and the catch routes it to onHttpError.
                        if (resp.getCode() != null && resp.getCode().equals("000")) {
                            runOnUiThread(new PayRunnable(this));
                        } else {
                            showAuthFailDialog();
                        }
                    } catch (Exception e) {
                        onHttpError(code, statusCode, "", response);
                    }
                    break;
                case 30001:
                    try {
                        // 交易获取订单号
                        LoadResp resp = GsonUtil.fromJson3(body, LoadResp.class);
                        // The bill number must be non-empty; the code and bill number are stored
                        // so that executeLoadInstructions and the later uploads can use them.
                        if ((resp != null) && (resp.getCode() != null) && (resp.getBillno() != null)
                                && !resp.getBillno().equals("")) {
                            responseCode = resp.getCode();
                            billNo = resp.getBillno();
                            // With a bill number in hand, the flow continues the same way as for a
                            // bill passed in the intent.
                            sendBasicInfoRequest(sessionId);
                        } else {
                            onHttpError(code, statusCode, "", response);
                        }
                    } catch (Exception e) {
                        onHttpError(code, statusCode, "", response);
                    }
                    break;
                case 30002:
                    try {
                        // 获取校验指令集
                        LoadResp resp = GsonUtil.fromJson3(body, LoadResp.class);
                        // An instruction reply needs code 000 and a non-null instructions field;
                        // anything else is treated as an HTTP error for code 30002.
                        if (resp != null && resp.getCode() != null && resp.getCode().equals("000")
                                && resp.getInstructions() != null) {
                            checkCardInstructions(resp.getInstructions());
                        } else {
                            onHttpError(code, statusCode, "", response);
                        }
                    } catch (Exception e) {
                        onHttpError(code, statusCode, "", response);
                    }
                    break;
                case 30003:
                    try {
                        // 校验结果上传
                        LoadPayResp payResp = GsonUtil.fromJson3(body, LoadPayResp.class);
                        if (payResp != null && payResp.getCode() != null) {
                            String codeFix = payResp.getCode();
                            // handleException, taken from the intent or set by the write-failure
                            // dialog, selects which outcome table applies.
                            if (handleException) {
                                Log.i("WriteCardPayActivity", "codeFix:" + codeFix);
                                // Exception branch: 000 opens the result screen with this reply. A
                                // matched code that comes with a bill number adopts that bill and
                                // code and reruns checkBalanceAndPay, which then resumes the bill.
                                // Another matched code shows a tip containing billNo, and anything
                                // else shows showErrorDialog.
                                if (codeFix.equals("000")) {
                                    gotoResultActivity(payResp);
                                } else if (codeFix.equals("")
                                        && payResp.getBillno() != null) {
                                    billNo = payResp.getBillno();
                                    responseCode = codeFix;
                                    checkBalanceAndPay();
                                } else if (codeFix.equals("")) {
                                    // 到服务站处理
                                    showUncancleTipDialog("" + billNo + "）已经转为人工处理，请联系客服",
                                            "", new DismissFinishClickListener(
                                                    this));
                                } else {
                                    showErrorDialog("\u672a\u77e5\u5f02\u5e38\u7c7b\u578b\uff0c\u5f53\u524d\u65e0\u6cd5\u8fdb\u884c\u5904\u7406");
                                }
                            } else {
                                // Normal branch: each accepted code clears billNo and responseCode
                                // and reruns checkBalanceAndPay, which with a live session then
                                // creates a fresh order; other codes show showErrorDialog.
                                if (codeFix.equals("000") || codeFix.equals("")
                                        || codeFix.equals("")) {
                                    billNo = null;
                                    responseCode = null;
                                    checkBalanceAndPay();
                                } else {
                                    showErrorDialog("\u672a\u77e5\u5f02\u5e38\u7c7b\u578b\uff0c\u5f53\u524d\u65e0\u6cd5\u8fdb\u884c\u5904\u7406");
                                }
                            }
                        } else {
                            onHttpError(code, statusCode, "", response);
                        }
                    } catch (Exception e) {
                        onHttpError(code, statusCode, "", response);
                    }
                    break;
                case 30004:
                    try {
                        // 获取指令集
                        LoadResp resp = GsonUtil.fromJson3(body, LoadResp.class);
                        if (resp != null && resp.getCode() != null && resp.getCode().equals("000")
                                && resp.getInstructions() != null) {
                            // The load set continues in executeLoadInstructions, whose upload
                            // target depends on responseCode.
                            executeLoadInstructions(resp.getInstructions());
                        } else {
                            onHttpError(code, statusCode, "", response);
                        }
                    } catch (Exception e) {
                        onHttpError(code, statusCode, "", response);
                    }
                    break;
                case 30005:
                    try {
                        // 获取指令集
                        LoadResp resp = GsonUtil.fromJson3(body, LoadResp.class);
                        if (resp != null && resp.getCode() != null && resp.getCode().equals("000")
                                && resp.getInstructions() != null) {
                            executePayInstructions(resp.getInstructions());
                        } else if (resp != null && resp.getCode() != null
                                && resp.getCode().equals("")) {
                            // A second matched code shows a non-cancellable tip containing billNo,
                            // closed through DismissAndCloseListener.
                            showUncancleTipDialog("" + billNo + "）已经转为人工处理，请联系客服",
                                    "", new DismissAndCloseListener(this));
                        } else {
                            onHttpError(code, statusCode, "", response);
                        }
                    } catch (Exception e) {
                        onHttpError(code, statusCode, "", response);
                    }
                    break;
                case 30006:
                    try {
                        // 获取指令集
                        LoadResp resp = GsonUtil.fromJson3(body, LoadResp.class);
                        if (resp != null && resp.getCode() != null && resp.getCode().equals("000")
                                && resp.getInstructions() != null) {
                            // The write set goes to writeCardWithInstructions, the last card step
                            // before the final upload.
                            writeCardWithInstructions(resp.getInstructions());
                        } else if (resp != null && resp.getCode() != null
                                && resp.getCode().equals("")) {
                            // As in the 30005 reply, a second matched code shows a tip containing
                            // billNo, closed here through PayTipCloseListener.
                            showUncancleTipDialog("" + billNo + "）已经转为人工处理，请联系客服",
                                    "", new PayTipCloseListener(this));
                        } else {
                            onHttpError(code, statusCode, "", response);
                        }
                    } catch (Exception e) {
                        onHttpError(code, statusCode, "", response);
                    }
                    break;
                case 30007:
                    try {
                        // The progress dialog is hidden first because this reply ends the flow,
                        // either on the result screen or in an error dialog.
                        dismissLoadingDialog();
                        // 交易结果上传
                        LoadPayResp payResp = GsonUtil.fromJson3(body, LoadPayResp.class);
                        if (payResp != null && payResp.getCode() != null) {
                            // Success needs both code 000 and a non-null barcode description; any
                            // other reply counts as an error for code 30007.
                            if (payResp.getCode().equals("000") && payResp.getBarcodeDesc() != null) {
                                gotoResultActivity(payResp);
                            } else {
                                onHttpError(code, statusCode, "", response);
                            }
                        } else {
                            onHttpError(code, statusCode, "", response);
                        }
                    } catch (Exception e) {
                        onHttpError(code, statusCode, "", response);
                    }
                    break;
            }
        }

    }

    @Override
    public void onHttpError(int code, int statusCode, String error, Response response) {
        // Both the general and the OBU progress dialogs are hidden before any outcome is shown.
        dismissLoadingDialog();
        dismissObuLoadingDialog();
        switch (code) {
            case 30001:
                showInfoDialog("");
                break;
            case 30003:
                Log.i("TAG", "error send check confirm");
                // A failed check upload is handled like an accepted one: the bill and code are
                // cleared and checkBalanceAndPay starts over, creating a new order if the session
                // is still set.
                billNo = null;
                responseCode = null;
                checkBalanceAndPay();
                break;
            case 30004:
            case 30005:
            case 30006:
            case 30007:
                showInfoDialog("");
                break;
            default:
                // The handshake codes 20001 to 20003 and any unlisted code land here and show the
                // error text as a toast.
                ToastUtil.showToast(this, error);
                break;
        }
    }

    @Override
    public void onFailure(int requestId, String responseString, Request request, IOException e) {
        // Transport failures reuse onHttpError with status 401 and the response string as the
        // error text, so the request id alone decides the dialog or toast.
        onHttpError(requestId, 401, responseString, null);
    }

}
