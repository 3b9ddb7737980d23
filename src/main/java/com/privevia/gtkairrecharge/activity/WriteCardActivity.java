/*
 * Drives the load of a paid order onto a card as a chain of server requests. Each answer arrives
 * in responseSuccess under its request code and triggers the next request. The handshake
 * (10201-10203) builds a session from random1, random2, a premaster secret and both certificates,
 * all kept in fields between steps. 10204 checks limits and may report an unfinished order, and
 * 10205 returns the first instruction set. 10207-10209 pass instruction sets through runOnCard,
 * with cardKey decrypting and encrypting both directions. billNo switches the instruction steps to
 * the unfinished order until 10211 succeeds.
 */
package com.privevia.gtkairrecharge.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.privevia.card.CardInfo;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.base.ObuCardActivity;
import com.privevia.gtkairrecharge.bean.RechargeOrder;
import com.privevia.gtkairrecharge.network.RequestManager;
import com.privevia.gtkairrecharge.rsa.LoadAuthUtils;
import com.privevia.gtkairrecharge.rsa.RsaCrypto;
import com.privevia.gtkairrecharge.rsa.asn1.TlvCodec;
import com.privevia.gtkairrecharge.rsa.model.LoadReq;
import com.privevia.gtkairrecharge.rsa.model.LoadResp;
import com.privevia.gtkairrecharge.util.AppPrefs;
import com.privevia.gtkairrecharge.util.ConvertUtil;
import com.privevia.gtkairrecharge.util.DialogUtils;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.logging.SeComValue;
import com.privevia.util.gson.GsonUtil;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.List;

/**
 * 圈存写卡: writes a paid recharge order (handed over as "model") onto the card read over NFC or
 * the Bluetooth OBU. Steps: card token, three handshakes with the server (1-3/11), recharge
 * limits (4/11), payment check, the card's basic file (5/11), load initialise, transaction and
 * confirmation instructions run on the card (6-11/11). The helper runnables and listeners of this
 * package drive the dialogs of each step.
 */
public class WriteCardActivity extends ObuCardActivity {

    RechargeOrder rechargeOrder;
    /**
     * Order number of an unfinished order reported at 10204. While set, instruction steps and
     * checks use it instead of the current order; success at 10211 clears it.
     */
    String billNo;
    /**
     * Set from the 10201 answer and sent with step 5/11 and with every instruction request.
     */
    String sessionId = "";
    /**
     * random1 is made for 10201 and random2 comes back in its answer. Their hex concatenation is
     * signed at 10201, and both feed the two HMACs at 10202.
     */
    String random1, random2;
    /** 会话随机数, the premaster secret sent to the server under its certificate */
    String premasterSecret;
    /** key of this load session, derived once the handshake succeeds */
    String cardKey;
    /**
     * Sent with each server request of the write.
     */
    String cardToken;
    /**
     * Created with random1 for 10201 and reused, with the client HMAC added, for 10203.
     */
    LoadReq loadReq;
    /**
     * Shared by the success and error paths of 10212. Each failure increments it, and a resend
     * happens only while it stays below 3: failures 1 and 2 resend, failure 3 stops.
     */
    int retryCount = 0;
    /** true once the server confirmed that the payment arrived */
    boolean isWritten = false;
    /** true while the user asked to write; a card read then goes on with the write */
    private boolean readEnabled = false;

    /**
     * These five are set at 10201 and reused to compute both HMACs at 10202, so 10202 depends on
     * 10201 having been handled.
     */
    private X509Certificate serverCertificate;
    private X509Certificate clientCertificate;
    private PrivateKey clientPrivateKey;
    private String masterKey;
    private String signature;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_card);
        setBarTitle("圈存写卡");
        if (getIntent().getExtras() != null) {
            // The order arrives serialized under the key "model".
            rechargeOrder = (RechargeOrder) getIntent().getExtras().getSerializable("model");
        }
        // Without an order there is nothing to write, so the screen closes.
        if (rechargeOrder == null) {
            ToastUtil.show(this, "订单信息有误");
            finish();
            return;
        }
        TextView cardNoView = (TextView) findViewById(R.id.tv_cardNo);
        TextView moneyView = (TextView) findViewById(R.id.tv_money);
        cardNoView.setText(rechargeOrder.getFaceCardNumber() + "");
        // getTotalFee is in cents and is shown as yuan text.
        moneyView.setText("￥" + ConvertUtil.centsToYuanText(rechargeOrder.getTotalFee() + ""));
        // Back cannot dismiss the loading dialog while a step runs.
        loadingDialog.setCancelable(false);
        initCardViews();
        checkCardDevice();
        // 获取卡授权
        showLoadingDialogProgress("正在获取卡授权,请稍候...");
        // The card token is fetched on its own thread.
        new Thread(new CardAuthRunnable(this, rechargeOrder.getFaceCardNumber())).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current battery state as soon
        // as it is registered. A new receiver is registered at each resume.
        registerReceiver(new BatteryReceiver(this), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /** The confirm button (and "continue this order"): check the battery, then write. */
    @Override
    protected void initTitleBar() {
        // Set before the battery check, so the card read that follows goes on with the write in
        // onCardRead.
        setReadEnabled(true);
        registerReceiver(new BatteryCheckReceiver(this), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    final void startCheckThread() {
        new Thread(new CardContactCheckRunnable(this)).start();
    }

    /** Reads the card; a read while writing is asked for goes on with the write. */
    final void checkCardAndStart() {
        readCard(null);
    }

    @Override
    public void onCardRead(CardInfo cardInfo) {
        super.onCardRead(cardInfo);
        // Without readEnabled, a read does not start the write.
        if (readEnabled) {
            resumeWriting();
        }
    }

    final void setReadEnabled(boolean enabled) {
        readEnabled = enabled;
        // Switching off also closes the loading dialog.
        if (!enabled) {
            dismissLoadingDialog();
        }
    }

    /** Goes on with the write once the battery allows it: the card must be the order's card. */
    final void resumeWriting() {
        // With no card number yet, the card is read again; onCardRead calls back here while
        // readEnabled stays true.
        if (cardData == null || cardData.getCardNo() == null) {
            checkCardAndStart();
            return;
        }
        String face = rechargeOrder.getFaceCardNumber() + "";
        // Either number may be the longer one. Example: card 1401230000123456 and face number
        // 230000123456 match because the first ends with the second.
        if (!cardData.getCardNo().endsWith(face) && !face.endsWith(cardData.getCardNo())) {
            runOnUiThread(new CardInconformityRunnable(this));
            return;
        }
        // Without a session key, the write starts with the handshake at 1/11; with one, it goes
        // straight to the limit check at 4/11.
        if (cardKey == null) {
            requestLoadAuth();
        } else {
            sendCheckRechargeLimit();
        }
    }

    final Dialog createConfirmDialog(String message, String confirm, String cancel,
                                     DialogInterface.OnClickListener confirmListener,
                                     DialogInterface.OnClickListener cancelListener) {
        // The loading dialog is closed first so it does not remain behind the confirm dialog.
        dismissLoadingDialog();
        Dialog dialog = DialogUtils.createTwoButtonDialog(this, "温馨提示", message, confirm, cancel,
                confirmListener, cancelListener);
        // Neither back nor a touch outside closes it, so one of the buttons must be chosen.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    final void showWriteError(String message) {
        // Posted to the UI thread, so worker threads may call this.
        runOnUiThread(new HotlineDialogRunnable(this, message));
    }

    @Override
    protected void onReadError(int error, Exception ex) {
        super.onReadError(error, ex);
        // Read errors use the same mapping as server and write errors.
        dispatchError(error, ex);
    }

    /**
     * Maps an error code to feedback: 0 shows a toast with the exception message, 8 and 9 show
     * read-card dialogs, 3 and 10 the write error dialog, and any other code the service hotline.
     * responseSuccess raises 9 for handshake failures and 10 for failures during 10207-10209.
     */
    final void dispatchError(int error, Exception ex) {
        dismissLoadingDialog();
        switch (error) {
            case 0:
                // 读卡失败
                ToastUtil.show(this, ex == null ? "读卡失败" : ex.getMessage());
                runOnUiThread(new DismissLoadingRunnable(this));
                break;
            case 8:
                runOnUiThread(new ReadCardErrorRunnable(this));
                break;
            case 9:
                runOnUiThread(new ReadCardFailRunnable(this));
                break;
            case 3:
            case 10:
                runOnUiThread(new WriteCardErrorRunnable(this, ex));
                break;
            default:
                runOnUiThread(new ShowServiceHotlineRunnable(this));
                break;
        }
    }

    // ////////////////////////////////服务端接口请求/////////////////////////////////
    private void requestLoadAuth() {
        showLoadingDialogProgress("正在验证设备,请稍候(1/11)...");
        loadReq = new LoadReq();
        // Kept in a field for the signature and both HMACs later.
        random1 = RsaCrypto.generateRandomHex(32);
        loadReq.setRandom1(random1);
        // The answer is handled in responseSuccess under 10201.
        RequestManager.newInstance(this).sendHandshake(10201, cardToken, loadReq);
    }

    final void sendCheckRechargeLimit() {
        showLoadingDialogProgress("正在检查充值限额,请稍候(4/11)...");
        // Sends the card number that was read, the order's face number, the card balance and
        // cardKey.
        RequestManager.newInstance(this).sendRestrictionAttach(cardToken, cardData.getCardNo(),
                rechargeOrder.getFaceCardNumber(), cardData.getBalance(), cardKey);
    }

    final void sendRechargeMF0015Request(String sessionId) {
        showLoadingDialogProgress("正在请求写卡基本信息,请稍候(5/11)...");
        RequestManager.newInstance(this).sendMf0015Attach(sessionId, cardToken);
    }

    private void sendInstructions(int step, String results) {
        // Instructions for an unfinished order go under its bill number.
        String orderNo = billNo != null ? billNo : rechargeOrder.getOrderNo();
        // 10207 shows 6/11, 10208 shows 8/11, and the only other step passed in, 10209, shows
        // 10/11.
        switch (step) {
            case 10207:
                showLoadingDialogProgress("正在进行圈存初始化,请稍候(6/11)...");
                break;
            case 10208:
                showLoadingDialogProgress("正在写卡,请勿移动卡片(8/11)...");
                break;
            default:
                showLoadingDialogProgress("正在确认写卡结果,请稍候(10/11)...");
                break;
        }
        RequestManager.newInstance(this).sendInstructionSet(step, cardToken, orderNo, sessionId,
                rechargeOrder.getType(), results);
    }

    /** Runs the server's (encrypted) instructions on the card and gives back the encrypted answers. */
    private String runOnCard(int step, String instructions) throws Exception {
        // The server's instructions are decrypted with cardKey into hex and then decoded as TLV
        // items.
        String plain = LoadAuthUtils.decrypt(instructions, cardKey);
        List<SeComValue> commands = TlvCodec.decodeItems(ConvertUtil.fromHexString(plain));
        List<SeComValue> answers = null;
        // Device 1 runs them through obuReader and device 2 through cardReader. Any other value,
        // or a reader that is not connected, leaves answers null.
        switch (AppPrefs.getCardDevice()) {
            case 1:
                if (obuReader != null && obuReader.isConnected()) {
                    answers = obuReader.runCommands(step, commands);
                }
                break;
            case 2:
                if (cardReader != null && cardReader.isCardConnected()) {
                    answers = cardReader.transceiveCommands(step, commands);
                }
                break;
        }
        if (answers == null) {
            // Caught in responseSuccess, which reports 10 for steps 10207-10209 and 9 for the
            // others.
            throw new Exception("执行指令集失败");
        }
        // The answers go back TLV-encoded and encrypted with the same cardKey.
        return LoadAuthUtils.encrypt(TlvCodec.encodeItems(answers), cardKey);
    }

    // ////////////////////////////////RESULT/////////////////////////////////
    @Override
    public void responseSuccess(int what, String response) {
        LoadResp resp;
        try {
            // An unparsable or null answer is handled as a request error, so the retry and hotline
            // rules of responseError apply.
            resp = GsonUtil.fromJson3(response, LoadResp.class);
        } catch (Exception e) {
            responseError(what, null);
            return;
        }
        if (resp == null) {
            responseError(what, null);
            return;
        }
        try {
            switch (what) {
                case 10201:
                    // 握手1: 验证服务器证书, 生成会话随机数并签名
                    sessionId = resp.getSessionId();
                    random2 = resp.getRandom2();
                    serverCertificate = RsaCrypto.parseCertificate(ConvertUtil.fromHexString(resp.getServerCertificate()));
                    clientCertificate = RsaCrypto.loadCertificate(this);
                    clientPrivateKey = RsaCrypto.loadPrivateKey("");
                    // If verifyCertificate rejects the server certificate, the write stops with
                    // error 9.
                    if (!RsaCrypto.verifyCertificate(this, serverCertificate)) {
                        dispatchError(9, null);
                        return;
                    }
                    // Kept because its first 16 bytes become the HMAC key at 10202.
                    premasterSecret = RsaCrypto.generateRandomHex(48);
                    // masterKey is the hex of the premaster secret RSA-encrypted with the server's
                    // public key.
                    masterKey = ConvertUtil.toHexString(RsaCrypto.rsaEncrypt(serverCertificate.getPublicKey(),
                            ConvertUtil.fromHexString(premasterSecret)));
                    // Signs the bytes of random1 followed by random2 with the client private key.
                    signature = ConvertUtil.toHexString(RsaCrypto.sign(clientPrivateKey,
                            ConvertUtil.fromHexString(random1 + random2)));
                    // HandShakeRunnable gets the session id, the client certificate in hex,
                    // masterKey and signature, and runs on the UI thread.
                    runOnUiThread(new HandShakeRunnable(this, sessionId,
                            ConvertUtil.toHexString(clientCertificate.getEncoded()), masterKey, signature));
                    break;
                case 10202:
                    // 握手2: 校验服务器HMAC, 回送客户端HMAC
                    byte[] kmac = new byte[16];
                    // kmac is the first 16 bytes of the premaster secret. A shorter secret makes
                    // arraycopy throw, which ends as error 9.
                    System.arraycopy(ConvertUtil.fromHexString(premasterSecret), 0, kmac, 0, kmac.length);
                    // The server and client HMACs take the same inputs and differ only in the last
                    // argument: 0 for the server, 1 for the client.
                    byte[] serverHmac = LoadAuthUtils.computeHmac(ConvertUtil.fromHexString(random1),
                            ConvertUtil.fromHexString(random2), serverCertificate.getTBSCertificate(),
                            clientCertificate.getTBSCertificate(), ConvertUtil.fromHexString(signature),
                            ConvertUtil.fromHexString(masterKey), kmac, 0);
                    // Compared case-insensitively with the hex the server sent; a mismatch stops
                    // the write with error 9.
                    if (!ConvertUtil.toHexString(serverHmac).equalsIgnoreCase(resp.getServerHMAC())) {
                        dispatchError(9, null);
                        return;
                    }
                    // The client HMAC travels in loadReq with handshake 3.
                    loadReq.setClientHMAC(ConvertUtil.toHexString(LoadAuthUtils.computeHmac(
                            ConvertUtil.fromHexString(random1), ConvertUtil.fromHexString(random2),
                            serverCertificate.getTBSCertificate(), clientCertificate.getTBSCertificate(),
                            ConvertUtil.fromHexString(signature), ConvertUtil.fromHexString(masterKey), kmac, 1)));
                    showLoadingDialogProgress("正在验证设备,请稍候(3/11)...");
                    RequestManager.newInstance(this).sendHandshake(10203, cardToken, loadReq);
                    break;
                case 10203:
                    // Code "000" marks success in every answer checked here.
                    if ("000".equals(resp.getCode())) {
                        new Thread(new AuthLoadRunnable(this)).start();
                    } else {
                        dispatchError(9, null);
                    }
                    break;
                case 10204:
                    // 充值限额; 一笔未完成的订单先处理
                    if (!"000".equals(resp.getCode())) {
                        // Any non-000 answer shows the limit dialog built from the response.
                        runOnUiThread(new RechargeLimitRunnable(this, resp));
                    } else if (resp.getBillno() != null && !resp.getBillno().equals(rechargeOrder.getOrderNo())) {
                        // A bill number that differs from the current order means another order is
                        // unfinished; it is kept and handled first.
                        billNo = resp.getBillno();
                        runOnUiThread(new UnfinishedOrderRunnable(this));
                    } else {
                        // A missing bill number, or one equal to the current order, goes on to
                        // 5/11.
                        sendRechargeMF0015Request(sessionId);
                    }
                    break;
                case 10205:
                    // A non-000 answer means the money has not arrived, so the payment is
                    // confirmed on a thread through DelayedSendRunnable.
                    if (!"000".equals(resp.getCode())) {
                        // 钱款尚未到账: 向服务器确认支付
                        new Thread(new DelayedSendRunnable(this, rechargeOrder.getOrderNo())).start();
                    } else if (billNo != null) {
                        // 未完成的订单: 先校验卡内信息
                        RequestManager.newInstance(this).sendInstructionCheck(10210, cardToken, billNo, sessionId,
                                runOnCard(8, resp.getInstructions()));
                    } else {
                        // For the current order, the first instruction set is run and its answers
                        // are sent as step 10207. With billNo set, they are checked under 10210
                        // instead.
                        sendInstructions(10207, runOnCard(9, resp.getInstructions()));
                    }
                    break;
                case 10207:
                    // Each write step runs the instructions in its answer and sends the card's
                    // answers as the next step: 10207 leads to 10208, and 10208 to 10209.
                    sendInstructions(10208, runOnCard(10, resp.getInstructions()));
                    break;
                case 10208:
                    sendInstructions(10209, runOnCard(10, resp.getInstructions()));
                    break;
                case 10209:
                    dismissLoadingDialog();
                    if ("000".equals(resp.getCode())) {
                        // Clearing cardKey makes resumeWriting start a new handshake for the next
                        // write.
                        isWritten = false;
                        cardKey = null;
                        runOnUiThread(new RechargeSuccessRunnable(this));
                    } else {
                        runOnUiThread(new ShowServiceHotlineRunnable(this));
                    }
                    break;
                case 10210:
                    // The unfinished order's second check is sent as 10211.
                    RequestManager.newInstance(this).sendInstructionCheck(10211, cardToken, billNo, sessionId,
                            runOnCard(8, resp.getInstructions()));
                    break;
                case 10211:
                    if ("000".equals(resp.getCode())) {
                        // 未完成的订单已处理完, 继续当前订单
                        billNo = null;
                        // billNo was just cleared, so sendInstructions falls back to the current
                        // order.
                        runOnUiThread(new OrderCompleteRunnable(this));
                    } else {
                        runOnUiThread(new ReadCardErrorRunnable(this));
                    }
                    break;
                case 10212:
                    if ("000".equals(resp.getCode())) {
                        runOnUiThread(new PaymentArrivedRunnable(this));
                    } else if (++retryCount < 3) {
                        new Thread(new DelayedSendRunnable(this, rechargeOrder.getOrderNo())).start();
                    } else {
                        runOnUiThread(new PendingConfirmRunnable(this));
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Log.e("WriteCardActivity", "step " + what, e);
            // Example: runOnCard failing at 10208 gives error 10 and the write error dialog, while
            // a failure at 10202 gives 9.
            dispatchError(what >= 10207 && what <= 10209 ? 10 : 9, e);
        }
    }

    @Override
    public void responseError(int what, String error) {
        super.responseError(what, error);
        // Only 10212 is retried here, sharing retryCount with responseSuccess. Failed write steps
        // show the hotline, and other codes get no handling here beyond super.
        if (what == 10212 && ++retryCount < 3) {
            new Thread(new DelayedSendRunnable(this, rechargeOrder.getOrderNo())).start();
        } else if (what >= 10207 && what <= 10209) {
            runOnUiThread(new ShowServiceHotlineRunnable(this));
        }
    }
}
