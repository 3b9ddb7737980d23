/*
 * Sends each OBU issue and activation request as a multipart form POST to a path under one base
 * address and turns the JSON reply into a callback on the main thread. Each public method names a
 * path and a reply type and hands off to post, which turns the request object's top-level
 * primitive fields into form parts, adds any photos, attaches the access token from
 * HRObuInstallSDK as a bearer header and enqueues the call on a shared OkHttp client. All reply
 * paths go through deliver.
 */
package com.privevia.rechargesdk.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.privevia.gtkairrecharge.net.api.ServerConfig;
import com.privevia.log.LogUtil;
import com.privevia.rechargesdk.listener.LogicCallback;
import com.privevia.rechargesdk.manager.HRObuInstallSDK;
import com.privevia.rechargesdk.model.ObuIssueInstitutions;
import com.privevia.rechargesdk.model.ObuResp;
import com.privevia.rechargesdk.model.ObuRespActivationMac;
import com.privevia.rechargesdk.model.ObuRespIssue;
import com.privevia.rechargesdk.model.ObuRespSystemInfo;
import com.privevia.rechargesdk.model.ObuRespVehicleInfo;
import com.privevia.rechargesdk.model.PicList;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OBU二次发行与激活服务的接口。每个请求把请求对象的字段（及照片）提交给服务，带上
 * setSpecialParameter 给出的 access_token；应答 code "00" 交给 onSuccess，其它交给 onFail
 * （服务的说明，无应答时为网络错误 999）。回调在主线程执行。
 * 服务地址默认为应用的服务器地址；setUrl 给出的地址也指向它（只取路径）。
 */
public class IssueUrlConfig {
    private static final MediaType JPEG = MediaType.parse("image/jpeg");
    private static final Gson gson = new Gson();
    /**
     * One client shared by all requests: 15 s to connect, 30 s to read.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    private static final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Set by setUrl; while null, base falls back to the server address plus /obu-issue.
     */
    private static String url;

    private IssueUrlConfig() {
    }

    public static void setUrl(String web) {
        // The given address goes through ServerConfig.rewrite before use; null restores the
        // default.
        url = web == null ? null : ServerConfig.rewrite(web);
    }

    private static String base() {
        String base = url != null ? url : ServerConfig.address() + "/obu-issue";
        // A trailing slash is ensured so that paths append cleanly: "x/obu-issue" plus
        // "issue/check" becomes "x/obu-issue/issue/check".
        return base.endsWith("/") ? base : base + "/";
    }

    public static void getObuActivationMac(Object req, PicList picList, LogicCallback<ObuRespActivationMac> callback) {
        post("activation/mac", req, picList, ObuRespActivationMac.class, callback);
    }

    public static void obuActivationConfirm(Object req, LogicCallback<ObuResp> callback) {
        post("activation/confirm", req, null, ObuResp.class, callback);
    }

    public static void uploadPic(Object req, PicList picList, LogicCallback<ObuResp> callback) {
        post("issue/picture", req, picList, ObuResp.class, callback);
    }

    public static void checkObuIssue(Object req, LogicCallback<ObuRespIssue> callback) {
        post("issue/check", req, null, ObuRespIssue.class, callback);
    }

    public static void sendVerificationCode(Object req, String phone, LogicCallback<ObuResp> callback) {
        // The request becomes a JSON tree so the phone can be added as one more field; post then
        // uses this tree as it is.
        JsonObject fields = gson.toJsonTree(req).getAsJsonObject();
        fields.addProperty("phone", phone);
        post("issue/sms", fields, null, ObuResp.class, callback);
    }

    public static void getWritingVehicleInfo(Object req, LogicCallback<ObuRespVehicleInfo> callback) {
        post("issue/vehicle", req, null, ObuRespVehicleInfo.class, callback);
    }

    public static void getWritingSystemInfo(Object req, LogicCallback<ObuRespSystemInfo> callback) {
        post("issue/system", req, null, ObuRespSystemInfo.class, callback);
    }

    public static void confirmObuTwoIssue(ObuIssueInstitutions institutions, Object req, LogicCallback<ObuResp> callback) {
        JsonObject fields = gson.toJsonTree(req).getAsJsonObject();
        // Institution fields are copied over the request's fields, so a key present in both takes
        // the institution's value.
        for (Map.Entry<String, com.google.gson.JsonElement> e : gson.toJsonTree(institutions).getAsJsonObject().entrySet()) {
            fields.add(e.getKey(), e.getValue());
        }
        post("issue/confirm", fields, null, ObuResp.class, callback);
    }

    private static <T extends ObuResp> void post(String path, Object req, PicList picList, final Class<T> type,
                                                 final LogicCallback<T> callback) {
        // Gson throws here if the request does not serialise to a JSON object, null included.
        JsonObject fields = req instanceof JsonObject ? (JsonObject) req : gson.toJsonTree(req).getAsJsonObject();
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, com.google.gson.JsonElement> e : fields.entrySet()) {
            // Only primitive values become form parts; nested objects, arrays and JSON nulls are
            // left out.
            if (e.getValue().isJsonPrimitive()) {
                body.addFormDataPart(e.getKey(), e.getValue().getAsString());
            }
        }
        if (picList != null) {
            body.addFormDataPart("picType", String.valueOf(picList.getType()));
            addFiles(body, "obuPic", picList.getObuPicPaths());
            addFiles(body, "vehiclePic", picList.getVehiclePicPaths());
            addFiles(body, "drivingLicensePic", picList.getDrivingLicensePaths());
        }
        // An empty trailing field means the form always has at least one part, which OkHttp
        // requires to build a multipart body.
        body.addFormDataPart("_", "");
        Request.Builder request = new Request.Builder().url(base() + path).post(body.build());
        Map<String, String> special = HRObuInstallSDK.INSTANCE.getSpecialParameter();
        String token = special.get("access_token");
        if (token != null && !token.isEmpty()) {
            request.header("Authorization", "Bearer " + token);
        }
        LogUtil.i("IssueUrlConfig", path + " " + fields);
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection failures such as a timeout report code 999 with the exception's
                // message.
                deliver(callback, null, 999, "网络错误：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                try {
                    // Reading the body can fail after the headers have arrived; that is reported
                    // the same way as a network error.
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    deliver(callback, null, 999, "网络错误：" + e.getMessage());
                    return;
                }
                T answer = null;
                try {
                    // A non-2xx status skips parsing; an empty body gives null, and a body Gson
                    // cannot read is logged and also leaves answer null.
                    answer = response.isSuccessful() ? gson.fromJson(text, type) : null;
                } catch (RuntimeException e) {
                    LogUtil.e("IssueUrlConfig", "应答无法解析：" + text);
                }
                // Three outcomes: no usable reply gives 999 with the HTTP status, code "00" gives
                // onSuccess, and any other code gives 999 with the server's msg.
                if (answer == null) {
                    deliver(callback, null, 999, "服务器异常(" + response.code() + ")");
                } else if ("00".equals(answer.getCode())) {
                    deliver(callback, answer, 0, null);
                } else {
                    deliver(callback, null, 999, answer.getMsg());
                }
            }
        });
    }

    private static void addFiles(MultipartBody.Builder body, String name, java.util.List<String> paths) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            File file = new File(path);
            // Each path becomes a JPEG part named after its file; OkHttp reads the file content
            // when the request is sent, not here.
            body.addFormDataPart(name, file.getName(), RequestBody.create(JPEG, file));
        }
    }

    private static <T> void deliver(final LogicCallback<T> callback, final T answer, final int code, final String msg) {
        main.post(new Runnable() {
            @Override
            public void run() {
                // A null answer is always treated as failure, so every success must carry a parsed
                // reply.
                if (answer != null) {
                    callback.onSuccess(answer);
                } else {
                    callback.onFail(code, msg);
                }
            }
        });
    }
}
