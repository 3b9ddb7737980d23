/*
 * Runs a POST to the url with the optional name-value list as its body, then passes the request to
 * RequestManager.executeRequest under the request code.
 */
package com.privevia.gtkairrecharge.network;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;

class PostRequestTask implements Runnable {
    final RequestManager owner;
    final String url;
    final List params;
    final int requestCode;

    PostRequestTask(RequestManager owner, String url, List params, int requestCode) {
        this.owner = owner;
        this.url = url;
        this.params = params;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        HttpPost request = new HttpPost(this.url);
        if (this.params != null) {
            try {
                // The list is form-encoded in UTF-8. If encoding failed, the exception is printed
                // and the POST is still sent, without a body.
                request.setEntity(new UrlEncodedFormEntity(this.params, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        this.owner.executeRequest(this.requestCode, this.url, request);
    }
}
