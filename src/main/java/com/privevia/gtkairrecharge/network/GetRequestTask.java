/*
 * Runs a plain GET: buildUrl merges the params map into the url, and executeRequest sends the
 * request and reports the result by request code.
 */
package com.privevia.gtkairrecharge.network;

import java.util.Map;

import org.apache.http.client.methods.HttpGet;

class GetRequestTask implements Runnable {
    final RequestManager owner;
    final String url;
    final Map params;
    final int requestCode;

    GetRequestTask(RequestManager owner, String url, Map params, int requestCode) {
        this.owner = owner;
        this.url = url;
        this.params = params;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        // Unlike the DELETE task, this passes params to buildUrl even when they are null.
        HttpGet request = new HttpGet(this.owner.buildUrl(this.url, this.params));
        this.owner.executeRequest(this.requestCode, this.url, request);
    }
}
