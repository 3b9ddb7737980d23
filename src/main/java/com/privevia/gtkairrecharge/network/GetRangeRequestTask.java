/*
 * Issues a GET whose address comes from buildUrl, adds a Range header in the items=start/end form,
 * and runs it through RequestManager.executeRequest under the request code.
 */
package com.privevia.gtkairrecharge.network;

import java.util.Map;

import org.apache.http.client.methods.HttpGet;

class GetRangeRequestTask implements Runnable {
    final RequestManager owner;
    final String url;
    final Map params;
    final int rangeStart;
    final int rangeEnd;
    final int requestCode;

    GetRangeRequestTask(RequestManager owner, String url, Map params, int rangeStart, int rangeEnd, int requestCode) {
        this.owner = owner;
        this.url = url;
        this.params = params;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        HttpGet request = new HttpGet(this.owner.buildUrl(this.url, this.params));
        // Example: rangeStart 0 and rangeEnd 19 give the header value items=0/19.
        request.setHeader("Range", "items=" + this.rangeStart + "/" + this.rangeEnd);
        this.owner.executeRequest(this.requestCode, this.url, request);
    }
}
