/*
 * Runs a GET built from the url and params through buildUrl, copies each entry of the optional
 * header map onto the request, and hands it to executeRequest under the request code.
 */
package com.privevia.gtkairrecharge.network;

import java.util.Map;
import java.util.Set;

import org.apache.http.client.methods.HttpGet;

class GetWithHeadersTask implements Runnable {
    final RequestManager owner;
    final String url;
    final Map params;
    final Map headers;
    final int requestCode;

    GetWithHeadersTask(RequestManager owner, String url, Map params, Map headers, int requestCode) {
        this.owner = owner;
        this.url = url;
        this.params = params;
        this.headers = headers;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        HttpGet request = new HttpGet(this.owner.buildUrl(this.url, this.params));
        if (this.headers != null) {
            // Keys and values are cast to String, so the map must hold only strings. setHeader
            // replaces any earlier header with the same name.
            for (String key : (Set<String>) this.headers.keySet()) {
                String value = (String) this.headers.get(key);
                request.setHeader(key, value);
            }
        }
        this.owner.executeRequest(this.requestCode, this.url, request);
    }
}
