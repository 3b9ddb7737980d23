/*
 * Callbacks reporting a request's outcome, each tagged with the int request code that started it.
 */
package com.privevia.gtkairrecharge.callback2;

public interface ResponseCallback {
    void responseCancel(int requestCode);

    void responseError(int requestCode, String response);

    void responseHeader(int requestCode, String response);

    void responseSuccess(int requestCode, String response);
}
