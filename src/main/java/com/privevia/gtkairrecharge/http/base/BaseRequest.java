/*
 * Holds the parts of an HTTP request for subclasses to turn into a sendable object through build.
 * These are the url, method, params, headers, files keyed by field and then by file name, and an
 * optional body.
 */
package com.privevia.gtkairrecharge.http.base;

import com.privevia.gtkairrecharge.net.api.ServerConfig;

import java.io.File;
import java.util.Map;

/**
 * 描述        组装请求的请求数据
 */
public abstract class BaseRequest<T> implements Buildable<T> {
    protected String url;
    protected String method;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    protected Map<String, Map<String, File>> files;
    protected boolean skipDefaultHeaders = false;
    protected String body;

    public BaseRequest(String url, String method, Map<String, String> params,
                       Map<String, String> headers, Map<String, Map<String, File>> files) {
        // The url is passed through ServerConfig.rewrite before it is stored.
        this.url = ServerConfig.rewrite(url);
        this.method = method;
        this.params = params;
        this.headers = headers;
        this.files = files;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
