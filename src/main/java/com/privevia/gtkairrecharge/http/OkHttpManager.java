/*
 * Holds one shared OkHttpClient and sends requests on it asynchronously. init must run before any
 * request: it creates and configures the client. Results from executeRequest or post arrive on
 * OkHttp's thread via DirectCallback. Results from postOnActivity arrive on the Activity's UI
 * thread via ActivityCallback.
 */
package com.privevia.gtkairrecharge.http;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.privevia.gtkairrecharge.http.base.Buildable;
import com.privevia.gtkairrecharge.callback.HttpCallback;
import com.privevia.gtkairrecharge.interceptor.LoggingInterceptor;

import java.io.File;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class OkHttpManager {

    private Context context;
    private com.squareup.okhttp.Cache cache;
    private static OkHttpManager instance;
    protected static OkHttpClient client;
    /**
     * 1024 * 1024 * 10 = 10,485,760 bytes. It is read only when the cache is first created, so
     * changing it after init has no effect.
     */
    public static long cacheSize = 1024 * 1024 * 10; // 10M缓存
    private static final Logger logger = Logger.getLogger("log");

    public static OkHttpManager getInstance() {
        if(instance == null) {
            instance = new OkHttpManager();
        }
        return instance;
    }

    public void init(Context context) {
        // Order matters: addInterceptors creates the client that the later steps configure, and
        // setupCache needs the context that is set first.
        setContext(context);
        addInterceptors();
        setupCache();
        setTimeouts();
        // If SSL setup fails, the exception is only printed, and the client keeps its default TLS
        // settings.
        try {
            setupSsl();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        Log.d("MyOkHttpClient", "init success");
    }

    private void setContext(Context context) {
        this.context = context;
    }

    // 将拦截器加入OkHttp客户端
    protected void addInterceptors() {
        if (client == null) {
            client = new OkHttpClient();
        }
        client.interceptors().add(new LoggingInterceptor());
    }

    protected void setupCache() {
        if (cache == null) {
            cache = createCache(context);
        }
        client.setCache(cache);
    }

    protected com.squareup.okhttp.Cache createCache(Context context) {
        // getDir returns an app-private directory, creating it if needed, to hold the cache.
        File cacheFile = context.getDir("myHttpCache", Context.MODE_PRIVATE);
        Log.d("MyOkHttpClient", cacheFile.getPath());
        return new com.squareup.okhttp.Cache(cacheFile, cacheSize);
    }

    protected void setTimeouts() {
        client.setConnectTimeout(10, TimeUnit.SECONDS);

    }

    // 使用系统默认的证书与主机名校验
    private void setupSsl() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext sc = SSLContext.getInstance("SSL");
        sc.init(null, new TrustManager[]{new SystemTrustManager(this)}, new SecureRandom());
        client.setSslSocketFactory(sc.getSocketFactory());
        client.setHostnameVerifier(new SystemHostnameVerifier(this));
    }

    // 包装获取页面时的callback
    public void executeRequest(Buildable<Request> builder, int requestId, HttpCallback callback) {
        // Each request gets its own DirectCallback carrying the request id, so one callback shared
        // by several requests can tell their results apart.
        client.newCall((builder.build())).enqueue(new DirectCallback(this, callback, requestId));
    }

    public static void post(Buildable<Request> builder, int requestId, HttpCallback callback) {
        instance.executeRequest(builder, requestId, callback);
    }

    public static void postOnActivity(Activity activity, Buildable<Request> builder, HttpCallback callback) {
        // Callers that give no request id get 0.
        postOnActivity(activity, builder, 0, callback);
    }

    public static void postOnActivity(Activity activity, Buildable<Request> builder, int requestId, HttpCallback callback) {
        client.newCall(builder.build()).enqueue(new ActivityCallback(callback, activity,requestId));
    }

    public static void cancelByTag(String tag) {
        // Cancels the calls whose request was built with this tag.
        client.cancel(tag);
    }
}
