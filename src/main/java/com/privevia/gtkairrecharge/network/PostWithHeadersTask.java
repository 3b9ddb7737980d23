/*
 * Runs a POST to the url, optionally with a form-encoded body and extra headers, and hands it to
 * RequestManager.executeRequest under the request code. The recharge helpers use it through
 * postPairsWithHeadersAsync to send their bearer token.
 */
package com.privevia.gtkairrecharge.network;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;

class PostWithHeadersTask implements Runnable {
    final RequestManager owner;
    final String url;
    final List params;
    final Map headers;
    final int requestCode;

    PostWithHeadersTask(RequestManager owner, String url, List params, Map header, int requestCode) {
        this.owner = owner;
        this.url = url;
        this.params = params;
        this.headers = header;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        HttpPost request = new HttpPost(this.url);
        if (this.params != null) {
            try {
                // Encodes the name-value list as a UTF-8 form body. If encoding fails, only a
                // stack trace is printed and the request goes out without a body.
                request.setEntity(new UrlEncodedFormEntity(this.params, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (this.headers != null) {
            // Each entry becomes one header, and its key and value are cast to String. setHeader
            // overwrites an earlier header with the same name.
            for (String key : (Set<String>) this.headers.keySet()) {
                String value = (String) this.headers.get(key);
                request.setHeader(key, value);
            }
        }
        this.owner.executeRequest(this.requestCode, this.url, request);
    }
}
