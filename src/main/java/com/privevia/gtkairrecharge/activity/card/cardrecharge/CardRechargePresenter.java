/*
 * Runs the card read and load as a chain that moves between threads. A Connected state calls
 * process, which sets busy and hands card I/O to a worker thread. Each server request is posted to
 * the main looper, and credit returns to a worker for the card write. busy blocks any new read
 * until the chain ends in an error, a step 2 or 3 page action, a confirmed upload or cancelUpload.
 * Before a card arrives, callers must call start and setRechargeFlags, and for a load also
 * setRechargeData.
 */
package com.privevia.gtkairrecharge.activity.card.cardrecharge;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.privevia.cards.ApduCommands;
import com.privevia.cards.CardInfo_GuoBiao;
import com.privevia.gtkairrecharge.http.model.BaseModel;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.log.LogUtil;
import com.privevia.rechargesdk.manager.BtDeviceManager;
import com.privevia.rechargesdk.manager.NfcDeviceManager;
import com.privevia.rechargesdk.utils.ThreadUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Response;

/**
 * Reads the card as soon as the reader (Bluetooth box or NFC) reports it. Before an amount is
 * chosen the card's data go to the amount page. Once the amount is paid the card is loaded:
 * INITIALIZE FOR LOAD on the card, the server issues the load order and its CREDIT FOR LOAD
 * instruction (MAC2), the card executes it, and the card's answer and new balance go back to the
 * server. A card taken away while it is written leaves the order open for the fix screen.
 */
public class CardRechargePresenter implements RechargePresenter {
    private static final String TAG = "CardRechargePresenter";
    /** Terminal number that goes into INITIALIZE FOR LOAD and the MACs. */
    static final String TERMINAL = "360100000001";
    private final Context context;
    private final RechargeView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by start and cleared by stop; no read begins while it is false.
     */
    private boolean active;
    private boolean readCard;
    private boolean writeCard;
    /**
     * True from process until the chain ends, so a second Connected state cannot start a parallel
     * read.
     */
    private boolean busy;
    private int codeWay = 1;
    private Bundle rechargeData;
    // The finished load, kept for a repeated upload.
    private String loadBillno;
    private String loadAnswer;
    /**
     * Result of the last written load; uploadResult, retryUpload and cancelUpload reuse it after a
     * failed upload.
     */
    private Bundle successData;

    public CardRechargePresenter(Context context, RechargeView view) {
        this.context = context;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        active = true;
    }

    @Override
    public void stop() {
        active = false;
    }

    @Override
    public void onBluetoothStateChanged(String state) {
        // Only the Bluetooth path tells the view about the connection; each source passes its own
        // way, 1 or 2, to process.
        if ("Connected".equals(state)) {
            view.onConnectionChanged(1, "", true, "");
            process(1);
        } else if ("ConnectError".equals(state)) {
            view.onConnectionChanged(2, "", false, "");
        }
    }

    @Override
    public void onNfcStateChanged(String state) {
        if ("Connected".equals(state)) {
            process(2);
        }
    }

    @Override
    public void setRechargeFlags(boolean readCard, boolean writeCard) {
        this.readCard = readCard;
        this.writeCard = writeCard;
    }

    @Override
    public void setRechargeData(Bundle data) {
        // A null Bundle leaves the previous order in place.
        if (data != null) {
            rechargeData = data;
        }
    }

    @Override
    public void setCodeWay(int codeWay) {
        this.codeWay = codeWay;
    }

    @Override
    public void retryUpload() {
        uploadResult();
    }

    @Override
    public void cancelUpload() {
        // The card holds the money already; the order stays open on the server for the fix job.
        busy = false;
        // Clearing writeCard makes the next card read report the card instead of loading it again.
        writeCard = false;
        view.onPageAction(1, successData);
    }

    private void process(final int way) {
        // All three must allow it: the screen is active, reading is armed and no chain is running.
        if (!active || !readCard || busy) {
            return;
        }
        // busy is set on the caller's thread before the worker starts, so a state change arriving
        // in between is already blocked.
        busy = true;
        ThreadUtil.execute(() -> readAndLoad(way));
    }

    private void readAndLoad(int way) {
        CardInfo_GuoBiao info = null;
        try {
            // A reader exception is logged and treated as no card.
            info = way == 2 ? NfcDeviceManager.instance().getCardInformation() : BtDeviceManager.instance().getCardInformation();
        } catch (Exception e) {
            LogUtil.e(TAG, "read card: " + e.getMessage());
        }
        // The number needs at least 20 characters; its first four are dropped, and the rest is
        // what the order's cardNo is compared with.
        if (info == null || info.getCardNo() == null || info.getCardNo().length() < 20) {
            fail("1", "读卡失败，请重新放置卡片");
            return;
        }
        final String cardNo = info.getCardNo().substring(4);
        String today = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        // Only an eight-digit end date is checked. Fixed-width yyyyMMdd strings compare in date
        // order, so a negative compareTo means the card ended before today; a missing or malformed
        // date passes.
        if (info.getEndTime() != null && info.getEndTime().matches("\\d{8}") && info.getEndTime().compareTo(today) < 0) {
            fail("3", "卡片已过期");
            return;
        }
        // Read-only mode: the card is reported instead of loaded, to the amount page (step 2), or
        // to the fix screen (step 3) when the server still holds an open load for it.
        if (!writeCard || rechargeData == null) {
            final Bundle card = new Bundle();
            card.putString("cardNo", cardNo);
            card.putString("vehPlate", info.getVehPlane());
            card.putInt("vehPlateColor", info.getVehPlaneColor());
            card.putLong("cardBalance", info.getBalance());
            // A load paid for without the card waits on the server: the fix screen writes it.
            mainHandler.post(() -> ApiClient.getInstance().queryPendingLoads(cardNo, new HttpCallback<JsonObject>() {
                @Override
                public void onSuccess(Response<JsonObject> response) {
                    busy = false;
                    JsonArray open = response.body().getAsJsonArray("object");
                    // Only the first open order is offered; any failure of this query also falls
                    // back to the amount page.
                    if (open == null || open.size() == 0) {
                        view.onPageAction(2, card);
                        return;
                    }
                    Bundle order = new Bundle();
                    order.putString("cardNo", cardNo);
                    order.putString("money", open.get(0).getAsJsonObject().get("outAmount").getAsString());
                    order.putString("billNo", open.get(0).getAsJsonObject().get("loadOrderNo").getAsString());
                    view.onPageAction(3, order);
                }

                @Override
                public void onError(Response<JsonObject> response, String code, String message) {
                    busy = false;
                    view.onPageAction(2, card);
                }

                @Override
                public void onError(int code, String message) {
                    busy = false;
                    view.onPageAction(2, card);
                }
            }));
            return;
        }
        // A different card stops the load before any command is sent to it.
        if (!cardNo.equals(rechargeData.getString("cardNo"))) {
            fail("1", "请放置需要充值的卡片");
            return;
        }
        mainHandler.post(view::showWaitDialog);
        final int money = rechargeData.getInt("rechargeMoney");
        // INITIALIZE FOR LOAD is only sent if selecting the application answered with status 9000.
        String selected = execute(way, ApduCommands.selectAppCommand());
        String init = selected != null && selected.endsWith("9000")
                ? execute(way, "805000020B01" + String.format("%08X", money) + TERMINAL + "10") : null;
        // The answer needs 32 hex data characters plus the 9000 status, hence at least 36.
        if (init == null || init.length() < 36 || !init.endsWith("9000")) {
            fail("1", "圈存初始化失败，请勿移动卡片");
            return;
        }
        // Fields by position: balance in characters 0–8 as hex (000003E8 is 1000 fen), counter
        // 8–12, random 16–24 and MAC1 24–32; characters 12–16 are not read.
        final long balance = Long.parseLong(init.substring(0, 8), 16);
        final String counter = init.substring(8, 12);
        final String random = init.substring(16, 24);
        final String mac1 = init.substring(24, 32);
        final String billno = rechargeData.getString("billno", "");
        mainHandler.post(() -> ApiClient.getInstance().initLoad(cardNo, billno, money, balance, counter, random,
                TERMINAL, mac1, new HttpCallback<JsonObject>() {
                    @Override
                    public void onSuccess(Response<JsonObject> response) {
                        final String instructions = response.body().get("instructions").getAsString();
                        final String orderNo = response.body().get("billno").getAsString();
                        // The card write leaves the main thread again because it blocks on the
                        // reader.
                        ThreadUtil.execute(() -> credit(way, cardNo, orderNo, instructions, money, balance));
                    }

                    @Override
                    public void onError(Response<JsonObject> response, String code, String message) {
                        // Nothing has been written to the card yet, so the chain simply ends with
                        // an error and the card can be tried again.
                        busy = false;
                        view.dismissTip();
                        view.showErrorDialog("1", message);
                    }

                    @Override
                    public void onError(int code, String message) {
                        busy = false;
                        view.dismissTip();
                        view.showErrorDialog("1", message);
                    }
                }));
    }

    private void credit(int way, String cardNo, String billno, String instructions, int money, long balance) {
        String answer = execute(way, instructions);
        if (answer == null || !answer.endsWith("9000")) {
            // The card left the reader (or refused the MAC) while it was written.
            final Bundle order = new Bundle();
            order.putString("cardNo", cardNo);
            order.putString("money", String.valueOf(money));
            order.putString("billNo", billno);
            // The open order goes to the view as step 3, under the same cardNo, money and billNo
            // keys the fix screen reads.
            mainHandler.post(() -> {
                busy = false;
                view.dismissTip();
                view.onPageAction(3, order);
            });
            return;
        }
        // The card is read again for its new balance. If that answer is missing, short or not
        // 9000, the initialization balance plus the amount is used instead, e.g. 1000 + 5000 =
        // 6000 fen.
        String read = execute(way, "805C000204");
        long cardBalance = read != null && read.length() >= 12 && read.endsWith("9000")
                ? Long.parseLong(read.substring(0, 8), 16) : balance + money;
        Bundle result = new Bundle();
        result.putString("cardNo", cardNo);
        result.putInt("rechargeMoney", money);
        result.putLong("cardBalance", cardBalance);
        // Bundle.getInt gives 0 when the order has no accountMoney, as with the fix screen's
        // order.
        result.putInt("accountMoney", rechargeData.getInt("accountMoney"));
        // Stored before the upload so that a failed upload can be repeated without writing the
        // card again.
        successData = result;
        loadBillno = billno;
        loadAnswer = answer;
        mainHandler.post(this::uploadResult);
    }

    private void uploadResult() {
        // Reads only the stored fields, so it must run after credit has set them.
        ApiClient.getInstance().submitLoadResult(loadBillno, loadAnswer, successData.getLong("cardBalance"),
                new HttpCallback<BaseModel>() {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        busy = false;
                        writeCard = false;
                        view.dismissTip();
                        view.onPageAction(1, successData);
                    }

                    @Override
                    public void onError(Response<BaseModel> response, String code, String message) {
                        // On failure busy and writeCard stay set, so card reads are ignored until
                        // retryUpload succeeds or cancelUpload runs; type "2" marks an upload
                        // error for the view.
                        view.dismissTip();
                        view.showErrorDialog("2", message);
                    }

                    @Override
                    public void onError(int code, String message) {
                        view.dismissTip();
                        view.showErrorDialog("2", message);
                    }
                });
    }

    private String execute(int way, String apdu) {
        try {
            // Any reader exception becomes null, which every caller treats as a failed step.
            return way == 2 ? NfcDeviceManager.instance().executeCommand(apdu) : BtDeviceManager.instance().executeCommand(apdu);
        } catch (Exception e) {
            LogUtil.e(TAG, "apdu " + apdu + ": " + e.getMessage());
            return null;
        }
    }

    private void fail(final String type, final String msg) {
        // Posted so that busy is cleared and the view is touched on the main thread, whatever
        // thread failed.
        mainHandler.post(() -> {
            busy = false;
            view.dismissTip();
            view.showErrorDialog(type, msg);
        });
    }
}
