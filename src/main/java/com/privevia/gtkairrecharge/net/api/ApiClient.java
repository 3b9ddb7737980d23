/*
 * Each endpoint method builds an ordered map of string form fields and hands it to post, or to
 * upload for multipart calls. Both paths end in enqueue. enqueue resolves the expected bean type
 * from the callback's class and, when the call has a request id, registers it in the shared
 * running map. When the call finishes, enqueue unregisters it and sorts the answer into success,
 * error or failure. getInstance rebuilds the whole client, running map included, whenever the
 * configured base URL changes. The running map is touched both by callers and by completion
 * callbacks, so every access holds its lock.
 */
package com.privevia.gtkairrecharge.net.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.privevia.gtkairrecharge.bean.BtBoxInfo;
import com.privevia.gtkairrecharge.bean.CreditBean;
import com.privevia.gtkairrecharge.bean.DeviceInfo;
import com.privevia.gtkairrecharge.bean.MonthBillInfo;
import com.privevia.gtkairrecharge.bean.OrderInfo;
import com.privevia.gtkairrecharge.bean.PlateInfo;
import com.privevia.gtkairrecharge.bean.RechargeBean;
import com.privevia.gtkairrecharge.bean.TransferCmd;
import com.privevia.gtkairrecharge.bean.TransferInfo;
import com.privevia.gtkairrecharge.bean.UnLockInfo;
import com.privevia.gtkairrecharge.bean.YearBillInfo;
import com.privevia.gtkairrecharge.constant.AttachType;
import com.privevia.gtkairrecharge.http.bean.AddressBean;
import com.privevia.gtkairrecharge.http.bean.BalanceBean;
import com.privevia.gtkairrecharge.http.bean.BindCardResult;
import com.privevia.gtkairrecharge.http.bean.BindCardVerify;
import com.privevia.gtkairrecharge.http.bean.BoxInfo;
import com.privevia.gtkairrecharge.http.bean.BoxOrderBean;
import com.privevia.gtkairrecharge.http.bean.CardInfo;
import com.privevia.gtkairrecharge.http.bean.CardList;
import com.privevia.gtkairrecharge.http.bean.Cert;
import com.privevia.gtkairrecharge.http.bean.EtcRechargeCardInfo;
import com.privevia.gtkairrecharge.http.bean.ExtendCard;
import com.privevia.gtkairrecharge.http.bean.LoadOrder;
import com.privevia.gtkairrecharge.http.bean.LoadResp;
import com.privevia.gtkairrecharge.http.bean.LockCardBean;
import com.privevia.gtkairrecharge.http.bean.Login;
import com.privevia.gtkairrecharge.http.bean.MessagePage;
import com.privevia.gtkairrecharge.http.bean.News;
import com.privevia.gtkairrecharge.http.bean.ObuInfo;
import com.privevia.gtkairrecharge.http.bean.RateResult;
import com.privevia.gtkairrecharge.http.bean.UpdateBean;
import com.privevia.gtkairrecharge.http.bean.UpdatePortrait;
import com.privevia.gtkairrecharge.http.bean.User;
import com.privevia.gtkairrecharge.http.model.BaseModel;
import com.privevia.gtkairrecharge.http.model.DataList;
import com.privevia.gtkairrecharge.http.model.DataListModel;
import com.privevia.gtkairrecharge.http.model.DataObjectModel;
import com.privevia.gtkairrecharge.util.PreferenceUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's client of the server interface (Retrofit over OkHttp). Every call posts its
 * parameters, parses the JSON answer into the bean that the screen's callback names as its type
 * argument, and reports it to that HttpCallback on the main thread: respCode "00" is a success,
 * any other answer goes to the error hooks with its respCode and msg, and a missing answer to the
 * failure hooks. Calls carry the access token that the last login stored. Calls made with a
 * request id can be cancelled with {@link #cancelRequest(int)}.
 */
public class ApiClient {
    /**
     * Compared as text with the answer's respCode; only an exact "00" counts as success.
     */
    public static final String SUCCESS = "00";

    /**
     * Request ids used as keys in running. Only calls made with one of these ids can be cancelled,
     * and all calls sharing an id are cancelled together.
     */
    private static final int REQ_CARD_LIST = 16;
    private static final int REQ_MESSAGES = 60;
    private static final int REQ_YEAR_BILL = 83;
    private static final int REQ_MONTH_BILL = 84;
    /**
     * Marks a call that is never registered in running, so cancelRequest cannot reach it.
     */
    private static final int REQ_NONE = 0;

    /**
     * Replaced by getInstance when the base URL changes, and guarded by that method's class lock.
     */
    private static ApiClient instance;

    private final String baseUrl;
    private final ApiService service;
    private final Gson gson = new Gson();
    /**
     * Maps a request id to its calls still in flight. enqueue adds entries, forget removes them
     * one call at a time, and cancelRequest drops a whole list; lists emptied by forget stay in
     * the map.
     */
    private final Map<Integer, List<Call<?>>> running = new HashMap<>();

    private ApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
        // A call that exceeds the 15 s connect or 30 s read timeout ends in onFailure and reaches
        // the callback as a failure with code -1.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // LoginActivity keeps the token of the login answer under "x5"; logout empties it.
                    String token = PreferenceUtil.getString("x5", "");
                    // The token is read on every request, so a new login or a logout applies to
                    // the next call without rebuilding the client. With no token, the request goes
                    // out without an Authorization header.
                    if (token != null && !token.isEmpty()) {
                        request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        // The callback executor posts each result to the main looper, which is why every
        // HttpCallback runs on the main thread.
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build()
                .create(ApiService.class);
    }

    /**
     * Synchronized so that concurrent first calls build only one client. The base URL is read on
     * every call; when it differs, a new client with its own empty running map replaces the old
     * one, so cancelRequest reaches only calls made through the current instance.
     */
    public static synchronized ApiClient getInstance() {
        String baseUrl = ServerConfig.apiBaseUrl();
        if (instance == null || !instance.baseUrl.equals(baseUrl)) {
            instance = new ApiClient(baseUrl);
        }
        return instance;
    }

    /** Cancels the running calls that were made with this request id. */
    public void cancelRequest(int requestId) {
        // The list is taken out under the lock and cancelled outside it. Each cancelled call then
        // ends in onFailure, where isCanceled suppresses delivery and forget finds nothing left to
        // remove.
        List<Call<?>> calls;
        synchronized (running) {
            calls = running.remove(requestId);
        }
        if (calls != null) {
            for (Call<?> call : calls) {
                call.cancel();
            }
        }
    }

    // ---- account -------------------------------------------------------------------------

    public void login(String clientId, String clientSecret, String grantType, String scope, String username,
                      String password, String code, HttpCallback<Login> callback) {
        // Each argument becomes a form field; a null one, such as an absent code, is sent as an
        // empty string.
        post(REQ_NONE, "oauth/token", fields("client_id", clientId, "client_secret", clientSecret,
                "grant_type", grantType, "scope", scope, "username", username, "password", password, "code", code), callback);
    }

    public void fetchUserInfo(String unionId, HttpCallback<BaseModel> callback) {
        post(REQ_NONE, "user/bindDevice", fields("unionId", unionId), callback);
    }

    public void checkLogin(String alias, HttpCallback<BaseModel> callback) {
        post(REQ_NONE, "user/checkLogin", fields("alias", alias), callback);
    }

    public void getUserInfo(HttpCallback<User> callback) {
        post(REQ_NONE, "user/info", fields(), callback);
    }

    public void logout(HttpCallback<BaseModel> callback) {
        post(REQ_NONE, "user/logout", fields(), callback);
    }

    public void sendVerifyCode(String phone, HttpCallback<BaseModel> callback) {
        // The three SMS senders post to the same path and differ only in the type field:
        // "register" here, "reset" in getVerifyCode and "card" in sendSmsCode.
        post(REQ_NONE, "sms/send", fields("phone", phone, "type", "register"), callback);
    }

    public void getVerifyCode(String phone, HttpCallback<BaseModel> callback) {
        post(REQ_NONE, "sms/send", fields("phone", phone, "type", "reset"), callback);
    }

    public void sendSmsCode(String phone, HttpCallback<BaseModel> callback) {
        post(REQ_NONE, "sms/send", fields("phone", phone, "type", "card"), callback);
    }

    public void register(String phone, String code, String password, HttpCallback<BaseModel> callback) {
        post(REQ_NONE, "user/register", fields("phone", phone, "code", code, "password", password), callback);
    }

    public void resetPassword(String phone, String password, String code, HttpCallback<BaseModel> callback) {
        post(REQ_NONE, "user/resetPassword", fields("phone", phone, "password", password, "code", code), callback);
    }

    public void updatePassword(String phone, String oldPassword, String newPassword, HttpCallback<BaseModel> callback) {
        post(REQ_NONE, "user/updatePassword", fields("phone", phone, "oldPassword", oldPassword,
                "newPassword", newPassword), callback);
    }

    public void uploadPortrait(MultipartBody.Part portrait, HttpCallback<UpdatePortrait> callback) {
        // upload sends the portrait as the only file part; if portrait is null it is dropped and
        // the call goes out with no file.
        upload(REQ_NONE, "user/portrait", fields(), Collections.singletonList(portrait), callback);
    }

    public void uploadFeedback(String content, List<MultipartBody.Part> pictures, HttpCallback<BaseModel> callback) {
        upload(REQ_NONE, "feedback/upload", fields("content", content), pictures, callback);
    }

    public void getMessageList(int pageNum, int type, HttpCallback<MessagePage> callback) {
        // Registered under REQ_MESSAGES so that a pending page load can be cancelled. The ints are
        // sent as decimal text.
        post(REQ_MESSAGES, "message/list", fields("pageNum", String.valueOf(pageNum), "type", String.valueOf(type)), callback);
    }

    public void getNews(String page, String pageSize, HttpCallback<DataListModel<News>> callback) {
        post(REQ_NONE, "news/list", fields("page", page, "pageSize", pageSize), callback);
    }

    /** The latest client version, answered without a respCode. */
    public void checkUpdate(HttpCallback<UpdateBean> callback) {
        post(REQ_NONE, "update/latest", fields("client", "android-client"), callback);
    }

    // ---- cards ---------------------------------------------------------------------------

    public void queryCardList(String type, HttpCallback<CardList> callback) {
        // Tracked under REQ_CARD_LIST for cancelRequest.
        post(REQ_CARD_LIST, "card/list", fields("type", type), callback);
    }

    public void queryEtcCards(HttpCallback<DataList<EtcRechargeCardInfo>> callback) {
        // The callback's type argument DataList<EtcRechargeCardInfo> is kept as a full
        // parameterized type, so Gson fills the list with EtcRechargeCardInfo objects.
        post(REQ_NONE, "card/etcCards", fields(), callback);
    }

    public void queryCardInfo(String cardNo, HttpCallback<CardInfo> callback) {
        post(REQ_NONE, "card/info", fields("cardNo", cardNo), callback);
    }

    public void queryBalance(String cardNo, HttpCallback<BalanceBean> callback) {
        post(REQ_NONE, "card/balance", fields("cardNo", cardNo), callback);
    }

    public void unbindCards(String cardNos, HttpCallback<BaseModel> callback) {
        post(REQ_NONE, "card/unbind", fields("cardNos", cardNos), callback);
    }

    public void getBindCardVerify(String cardNo, HttpCallback<BindCardVerify> callback) {
        post(REQ_NONE, "card/bindVerify", fields("cardNo", cardNo), callback);
    }

    public void bindCard(String cardNo, String phone, String code, HttpCallback<BindCardResult> callback) {
        post(REQ_NONE, "card/bind", fields("cardNo", cardNo, "phone", phone, "code", code), callback);
    }

    public void applyCert(String p10, String phone, String code, HttpCallback<Cert> callback) {
        post(REQ_NONE, "cert/apply", fields("p10", p10, "phone", phone, "code", code), callback);
    }

    public void lockCard(String params, List<MultipartBody.Part> pictures, HttpCallback<LockCardBean> callback) {
        // Multipart, like uploadPortrait: the params string becomes a text part next to the
        // pictures.
        upload(REQ_NONE, "card/lock", fields("params", params), pictures, callback);
    }

    public void confirmLockCard(String params, HttpCallback<BaseModel> callback) {
        post(REQ_NONE, "card/lockConfirm", fields("params", params), callback);
    }

    public void unLock(String params, HttpCallback<UnLockInfo> callback) {
        post(REQ_NONE, "card/unlock", fields("params", params), callback);
    }

    public void submitUnLockResult(String params, HttpCallback<BaseModel> callback) {
        post(REQ_NONE, "card/unlockResult", fields("params", params), callback);
    }

    public void getExtendInstructions(String areaId, String cardNo, String random, String startDate, String endDate,
                                      HttpCallback<ExtendCard> callback) {
        post(REQ_NONE, "card/extend", fields("areaId", areaId, "cardNo", cardNo, "random", random,
                "startDate", startDate, "endDate", endDate), callback);
    }

    public void updateExtendRechargeCard(String commands, HttpCallback<BaseModel> callback) {
        post(REQ_NONE, "card/extendResult", fields("commands", commands), callback);
    }

    public void uploadTradeRecords(String plate, String cardNo, String endTime, String records,
                                   HttpCallback<BaseModel> callback) {
        post(REQ_NONE, "card/tradeRecords", fields("plate", plate, "cardNo", cardNo, "endTime", endTime,
                "records", records), callback);
    }

    // ---- recharge, transfer, orders ------------------------------------------------------

    public void sendHandshake(AttachType type, String key, HttpCallback<LoadResp> callback) {
        // The AttachType goes out as its enum constant name, as in confirmOrder below.
        post(REQ_NONE, "load/handshake", fields("type", type.name(), "key", key), callback);
    }

    public void confirmOrder(AttachType type, String content, HttpCallback<LoadResp> callback) {
        // The content goes out under the same "key" field that the handshake uses for its key.
        post(REQ_NONE, "load/confirm", fields("type", type.name(), "key", content), callback);
    }

    public void queryLoadOrders(String cardNo, String state, String page, String pageSize,
                                HttpCallback<DataListModel<LoadOrder>> callback) {
        post(REQ_NONE, "load/orders", fields("cardNo", cardNo, "state", state, "page", page, "pageSize", pageSize), callback);
    }

    public void getTransferInstructions(String key, MultipartBody.Part picture, HttpCallback<TransferCmd> callback) {
        // The single picture is wrapped in a list; if it is null, the request goes out without a
        // file.
        upload(REQ_NONE, "transfer/instructions", fields("key", key), Collections.singletonList(picture), callback);
    }

    public void submitTransferResult(String key, HttpCallback<BaseModel> callback) {
        post(REQ_NONE, "transfer/result", fields("key", key), callback);
    }

    public void getTransferList(String page, String pageSize, String cardNo,
                                HttpCallback<DataListModel<TransferInfo>> callback) {
        post(REQ_NONE, "transfer/list", fields("page", page, "pageSize", pageSize, "cardNo", cardNo), callback);
    }

    public void queryRechargeRecords(String queryType, String startDate, String endDate, String page, String pageSize,
                                     int recordType, HttpCallback<DataListModel<RechargeBean>> callback) {
        // recordType is an int sent as decimal text; the string parameters are sent as given.
        post(REQ_NONE, "record/recharge", fields("queryType", queryType, "startDate", startDate, "endDate", endDate,
                "page", page, "pageSize", pageSize, "recordType", String.valueOf(recordType)), callback);
    }

    public void queryCreditRecords(String queryType, String startDate, String endDate, String page, String pageSize,
                                   HttpCallback<DataListModel<CreditBean>> callback) {
        post(REQ_NONE, "record/credit", fields("queryType", queryType, "startDate", startDate, "endDate", endDate,
                "page", page, "pageSize", pageSize), callback);
    }

    // ---- bills, rates, vehicles ----------------------------------------------------------

    public void queryYearBill(String year, String vehicleColor, String plate,
                              HttpCallback<DataObjectModel<YearBillInfo>> callback) {
        // Year and month bills are tracked under separate ids, so cancelling one id leaves a call
        // under the other running.
        post(REQ_YEAR_BILL, "bill/year", fields("year", year, "vehicleColor", vehicleColor, "plate", plate), callback);
    }

    public void getMonthBillDetail(String billSn, String plate, HttpCallback<DataList<MonthBillInfo>> callback) {
        post(REQ_MONTH_BILL, "bill/month", fields("billSn", billSn, "plate", plate), callback);
    }

    public void queryRate(String fromStation, String toStation, int vehicleClass, String vehicleType, String weight,
                          HttpCallback<DataList<RateResult>> callback) {
        post(REQ_NONE, "rate/query", fields("fromStation", fromStation, "toStation", toStation,
                "vehicleClass", String.valueOf(vehicleClass), "vehicleType", vehicleType, "weight", weight), callback);
    }

    public void queryPlateInfo(String type, String sign, String coefficient, String content,
                               HttpCallback<PlateInfo> callback) {
        post(REQ_NONE, "obu/plate", fields("type", type, "sign", sign, "coefficient", coefficient, "content", content), callback);
    }

    public void queryObuInfo(String coefficient, HttpCallback<ObuInfo> callback) {
        post(REQ_NONE, "obu/info", fields("coefficient", coefficient), callback);
    }

    // ---- devices -------------------------------------------------------------------------

    public void requestBindDevice(String faceNum, String physicalNum, String type, String name,
                                  HttpCallback<BaseModel> callback) {
        post(REQ_NONE, "device/bind", fields("deviceFaceNum", faceNum, "devicePhysicalNum", physicalNum,
                "deviceType", type, "deviceName", name), callback);
    }

    public void requestDeviceList(HttpCallback<DataListModel<DeviceInfo>> callback) {
        post(REQ_NONE, "device/list", fields(), callback);
    }

    public void requestUnbindDevice(String faceNum, String physicalNum, String type, HttpCallback<BaseModel> callback) {
        post(REQ_NONE, "device/unbind", fields("deviceFaceNum", faceNum, "devicePhysicalNum", physicalNum,
                "deviceType", type), callback);
    }

    // ---- shop ----------------------------------------------------------------------------

    public void getBoxList(String page, String pageSize, String pageIndex,
                           HttpCallback<DataListModel<BtBoxInfo>> callback) {
        post(REQ_NONE, "box/list", fields("page", page, "pageSize", pageSize, "pageIndex", pageIndex), callback);
    }

    public void getBoxInfo(String productId, String orderNo, HttpCallback<BoxInfo> callback) {
        post(REQ_NONE, "box/info", fields("productId", productId, "orderNo", orderNo), callback);
    }

    public void createBoxOrder(String boxId, String deliveryName, String deliveryAddr, String deliveryPhone,
                               String rentTime, String count, HttpCallback<BoxOrderBean> callback) {
        post(REQ_NONE, "box/order", fields("boxId", boxId, "deliveryName", deliveryName, "deliveryAddr", deliveryAddr,
                "deliveryPhone", deliveryPhone, "rentTime", rentTime, "count", count), callback);
    }

    public void getBoxOrderList(String page, String pageSize, HttpCallback<DataListModel<OrderInfo>> callback) {
        post(REQ_NONE, "box/orders", fields("page", page, "pageSize", pageSize), callback);
    }

    public void getDeliveryAddress(HttpCallback<DataObjectModel<AddressBean>> callback) {
        post(REQ_NONE, "address/get", fields(), callback);
    }

    public void saveDeliveryAddress(String name, String phone, String province, String city, String district,
                                    String address, HttpCallback<BaseModel> callback) {
        post(REQ_NONE, "address/save", fields("deliveryName", name, "deliveryPhone", phone, "province", province,
                "city", city, "district", district, "detailAddr", address), callback);
    }

    // ---- recharge with and without the card -----------------------------------------------

    public void queryAccountBalance(HttpCallback<BalanceBean> callback) {
        post(REQ_NONE, "recharge/balance", fields(), callback);
    }

    public void createRechargeOrder(String cardNo, int plateColor, String plate, int money, int payType, int type,
                                    HttpCallback<JsonObject> callback) {
        // Every number goes out as decimal text, so money 5000 is sent as "5000". A JsonObject
        // callback receives the answer object itself, because answerType yields JsonObject and
        // Gson maps it unchanged.
        post(REQ_NONE, "recharge/order", fields("cardNo", cardNo, "plateColor", String.valueOf(plateColor),
                "plate", plate, "money", String.valueOf(money), "payType", String.valueOf(payType),
                "type", String.valueOf(type)), callback);
    }

    public void queryPayResult(String tradeNo, int payType, HttpCallback<LoadResp> callback) {
        // payType goes out as decimal text, and the answer is parsed as LoadResp.
        post(REQ_NONE, "recharge/payResult", fields("tradeNo", tradeNo, "payType", String.valueOf(payType)), callback);
    }

    public void queryPendingLoads(String cardNo, HttpCallback<JsonObject> callback) {
        post(REQ_NONE, "recharge/pendingLoads", fields("cardNo", cardNo), callback);
    }

    public void initLoad(String cardNo, String billno, long money, long balance, String counter, String random,
                         String terminal, String mac1, HttpCallback<JsonObject> callback) {
        // money and balance are longs sent as decimal text; null strings among counter, random,
        // terminal or mac1 go out empty.
        post(REQ_NONE, "recharge/loadInit", fields("cardNo", cardNo, "billno", billno, "money", String.valueOf(money),
                "balance", String.valueOf(balance), "counter", counter, "random", random, "terminal", terminal,
                "mac1", mac1), callback);
    }

    public void submitLoadResult(String billno, String response, long balance, HttpCallback<BaseModel> callback) {
        // The balance goes out as decimal text next to the response string.
        post(REQ_NONE, "recharge/loadResult", fields("billno", billno, "response", response,
                "balance", String.valueOf(balance)), callback);
    }

    // ---- plumbing ------------------------------------------------------------------------

    private static Map<String, String> fields(String... pairs) {
        // LinkedHashMap keeps the pairs in argument order. Keys and values alternate. A trailing
        // key with no value is dropped, and a null value becomes "", so fields("a", null, "b")
        // yields {a=""}.
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
        }
        return map;
    }

    private <T> void post(int requestId, String path, Map<String, String> fields, HttpCallback<T> callback) {
        // service.post and service.upload both return Call<JsonObject>, so every endpoint shares
        // the single answer path in enqueue.
        enqueue(requestId, service.post(path, fields), callback);
    }

    private <T> void upload(int requestId, String path, Map<String, String> fields, List<MultipartBody.Part> files,
                            HttpCallback<T> callback) {
        Map<String, RequestBody> parts = new LinkedHashMap<>();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            // Values are never null here, because fields replaced nulls with empty strings. Each
            // value becomes a text/plain part under its key.
            parts.put(field.getKey(), RequestBody.create(MediaType.parse("text/plain"), field.getValue()));
        }
        List<MultipartBody.Part> list = new ArrayList<>();
        // A null list or null entries simply mean fewer file parts, not a failure.
        if (files != null) {
            for (MultipartBody.Part part : files) {
                if (part != null) {
                    list.add(part);
                }
            }
        }
        enqueue(requestId, service.upload(path, parts, list), callback);
    }

    private <T> void enqueue(final int requestId, Call<JsonObject> call, final HttpCallback<T> callback) {
        // Taken from the callback object's runtime class, so the endpoint method's own generic
        // signature plays no part.
        final Type type = answerType(callback);
        // Registration happens before call.enqueue, so a cancelRequest issued right after this
        // method returns finds the call.
        if (requestId != REQ_NONE) {
            synchronized (running) {
                List<Call<?>> calls = running.get(requestId);
                if (calls == null) {
                    calls = new ArrayList<>();
                    running.put(requestId, calls);
                }
                calls.add(call);
            }
        }
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Unregistered whatever the outcome, so a finished call is never cancelled later.
                forget(requestId, call);
                JsonObject json = response.body();
                // An HTTP error status or an empty body goes to deliverFailure with the status
                // code; a 502, for example, gives the server-error text ending in "(502)". This
                // check must come first, because Response.success below throws when the raw
                // response is not successful.
                if (!response.isSuccessful() || json == null) {
                    callback.deliverFailure(response.code(), "服务器异常(" + response.code() + ")");
                    return;
                }
                // The whole answer object, not a nested field, is parsed into the expected type.
                T bean = gson.fromJson(json, type);
                // The typed Response reuses the raw OkHttp response, so the status and headers
                // stay available to the callback.
                Response<T> typed = Response.success(bean, response.raw());
                // respCode is read as text. "00" goes to deliverSuccess. Any other value goes to
                // deliverError; a missing or null respCode is passed as "", and msg may then be
                // null.
                String code = text(json, "respCode");
                if (SUCCESS.equals(code)) {
                    callback.deliverSuccess(typed);
                } else {
                    callback.deliverError(typed, code == null ? "" : code, text(json, "msg"));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                forget(requestId, call);
                // A cancelled call also ends here and is not reported. Other failures, such as
                // timeouts or no network, are delivered with code -1 and the exception's message.
                if (!call.isCanceled()) {
                    callback.deliverFailure(-1, "网络连接失败: " + t.getMessage());
                }
            }
        });
    }

    /** The bean type a callback expects: the type argument its class gives HttpCallback. */
    private static Type answerType(HttpCallback<?> callback) {
        // Walks up from the callback's own class to the class directly below HttpCallback. For an
        // anonymous new HttpCallback<CardInfo>() {}, it stops at once.
        Class<?> cls = callback.getClass();
        while (cls.getSuperclass() != HttpCallback.class) {
            cls = cls.getSuperclass();
        }
        Type superType = cls.getGenericSuperclass();
        // A raw HttpCallback subclass yields no concrete argument, and so does one that passes on
        // its own type variable, as in class C<T> extends HttpCallback<T>. In both cases the
        // answer is parsed as BaseModel.
        if (superType instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
            if (!(argument instanceof TypeVariable)) {
                return argument;
            }
        }
        return BaseModel.class;
    }

    private void forget(int requestId, Call<?> call) {
        synchronized (running) {
            // Looks the list up again rather than keeping a reference, because cancelRequest may
            // have removed it. A REQ_NONE call finds no list, and nothing happens.
            List<Call<?>> calls = running.get(requestId);
            if (calls != null) {
                calls.remove(call);
            }
        }
    }

    private static String text(JsonObject json, String name) {
        JsonElement element = json.get(name);
        // Primitive values come back as text, so a numeric field reads as its digits. An absent
        // field or JSON null gives null.
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
