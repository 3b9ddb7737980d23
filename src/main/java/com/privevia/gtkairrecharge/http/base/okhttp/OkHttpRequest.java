/*
 * Builds an OkHttp Request from the fields of BaseRequest. createRequest first rejects unknown
 * methods, then sets the url and body from params and files, then applies cache-control and custom
 * headers, and finally stores body as the request tag; build just delegates to it. The shorter
 * constructors fill missing arguments with GET and null maps.
 */
package com.privevia.gtkairrecharge.http.base.okhttp;

import android.text.TextUtils;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.CacheControl;
import com.privevia.gtkairrecharge.http.base.BaseRequest;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 描述          okHttp请求构建者
 */
public class OkHttpRequest extends BaseRequest {

    /**
     * Each instance has one builder, so every createRequest call writes the url, method, cache
     * control and headers onto it again, and addHeader appends repeats.
     */
    private Request.Builder requestBuilder = new Request.Builder();

    public OkHttpRequest(String url) {
        this(url, "GET");
    }

    public OkHttpRequest(String url, String method) {
        this(url, method, null);
    }

    public OkHttpRequest(String url, String method, Map<String, String> params) {
        this(url, method, params, null);
    }

    public OkHttpRequest(String url, String method, Map<String, String> params,
                         Map<String, String> headers) {
        this(url, method, params, headers, null);
    }

    public OkHttpRequest(String url, String method, Map params,
                         Map headers, Map files) {
        super(url, method, params, headers, files);
    }

    public Request createRequest() {
        // Method names are matched case-sensitively, so "get" is rejected with
        // IllegalArgumentException.
        if (!isValidMethod(method)) {
            throw new IllegalArgumentException("illegal method, method must in = {GET, POST, PUT, DELETE, PATCH}");
        }
        try {
            applyParamsAndFiles(method, url, params, files);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // If the query params fail to encode as UTF-8, createRequest returns null instead of a
            // request.
            return null;
        }

        applyHeaders(headers, skipDefaultHeaders);

        if (!TextUtils.isEmpty(body)) {
            // body is attached only as the request tag, not as the HTTP payload. An empty or null
            // body sets no tag.
            requestBuilder.tag((Object)body);
        }

        return requestBuilder.build();
    }

    @Override
    public Object build() {
        return createRequest();
    }

    protected boolean isValidMethod(String method) {
        if (method.equals("GET")
                || method.equals("POST")
                || method.equals("PATCH")
                || method.equals("PUT")
                || method.equals("DELETE")) {
            return true;
        } else {
            return false;
        }
    }

    private void applyParams(String method, String url, Map<String, String> params) throws UnsupportedEncodingException {
        // GET puts params into the query string. Any other method sends them as a form body, which
        // is empty when params are null or empty, or null for DELETE.
        if (method.equals("GET")) {
            String buildUrlWithPrams = RequestParams.buildUrlWithParams(url, params);
            requestBuilder.url(buildUrlWithPrams);
        } else {
            RequestBody buildFormBody = RequestParams.buildFormBody(params);
            if (buildFormBody == null && !method.equals("DELETE")) {
                buildFormBody = RequestBody.create(null, new byte[0]);
            }
            requestBuilder.url(url);
            requestBuilder.method(method, buildFormBody);
        }
    }

    private void applyParamsAndFiles(String method, String url, Map<String, String> params,
                                     Map<String, Map<String, File>> files) throws UnsupportedEncodingException {
        // Any non-empty files map switches to a multipart body sent with the given method,
        // whatever that method is. Otherwise the params go through applyParams.
        if (files == null || files.size() <= 0) {
            applyParams(method, url, params);
        } else {
            RequestBody buildMultipartBody = RequestParams.buildMultipartBody(params, files);
            requestBuilder.url(url);
            requestBuilder.method(method, buildMultipartBody);
        }
    }

    private void applyHeaders(Map<String, String> headers, boolean skipDefaultHeaders) {
        // Unless skipDefaultHeaders is set, every request carries Cache-Control: no-cache,
        // no-store.
        if (!skipDefaultHeaders) {
            CacheControl defaultHeaders = new CacheControl.Builder()
                    .noCache()
                    .noStore()
                    .build();
            requestBuilder.cacheControl(defaultHeaders);
        }

        if (headers != null && headers.size() > 0) {
            // addHeader keeps earlier values for the same name instead of replacing them.
            for (String key : headers.keySet()) {
                requestBuilder.addHeader(key, headers.get(key));
            }
        }
    }
}
