/*
 * Callback that CardTokenTask hands to RequestManager, whose refreshAccessToken returns the token
 * directly. Every method here ignores its arguments and does nothing.
 */
package com.privevia.gtkairrecharge.model.impl;

import com.privevia.gtkairrecharge.callback2.ResponseCallback;

class EmptyResponseListener implements ResponseCallback {

    final CardTokenTask owner;

    EmptyResponseListener(CardTokenTask owner) {
        this.owner = owner;
    }

    @Override
    public void responseSuccess(int callbackTag, String content) {

    }

    @Override
    public void responseHeader(int callbackTag, String content) {

    }

    @Override
    public void responseError(int callbackTag, String content) {

    }

    @Override
    public void responseCancel(int callbackTag) {

    }
}
