/*
 * Builds an HTTP DELETE for the url and, when params is not null, adds them to the address through
 * RequestManager.buildUrl. It then runs the request with executeRequest under its request code.
 */
package com.privevia.gtkairrecharge.network;

import java.util.Map;

import org.apache.http.client.methods.HttpDelete;

class DeleteRequestTask implements Runnable {
    final RequestManager owner;
    final Map params;
    final String url;
    final int requestCode;

    DeleteRequestTask(RequestManager owner, Map params, String url, int requestCode) {
        this.owner = owner;
        this.params = params;
        this.url = url;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        HttpDelete request = null;
        if (this.params != null) {
            request = new HttpDelete(this.owner.buildUrl(this.url, this.params));
        } else {
            request = new HttpDelete(this.url);
        }
        // The plain url, not the one with params added, is the url passed along to executeRequest.
        this.owner.executeRequest(this.requestCode, this.url, request);
    }
}
