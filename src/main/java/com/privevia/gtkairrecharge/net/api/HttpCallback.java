package com.privevia.gtkairrecharge.net.api;

import network.HttpResponse;
import retrofit2.Response;

/**
 * Receives the outcome of one ApiClient call on the main thread. Screens override the hooks they
 * need; each hook comes in the spellings the screens use:
 * <ul>
 * <li>success (respCode "00"): onSuccess(Response), onSuccess(HttpResponse), doOnSuccess;</li>
 * <li>the server answered with another code: onError / onFailure / onFail / doOnError /
 * onResponseError, each with (response, code, message);</li>
 * <li>no usable answer (network error, HTTP error status): onError / onFailure / doOnFailure /
 * onNetworkError, each with (status, message).</li>
 * </ul>
 */
public abstract class HttpCallback<T> {

    public void onSuccess(Response<T> response) {
    }

    public void onSuccess(HttpResponse<T> response) {
    }

    public void doOnSuccess(HttpResponse<T> response) {
    }

    public void onError(Response<T> response, String code, String message) {
    }

    public void onError(HttpResponse<T> response, String code, String message) {
    }

    public void onFailure(Response<T> response, String code, String message) {
    }

    public void onFailure(HttpResponse<T> response, String code, String message) {
    }

    public void onFail(Response<T> response, String code, String message) {
    }

    public void doOnError(HttpResponse<T> response, String code, String message) {
    }

    public void onResponseError(HttpResponse<T> response, String code, String message) {
    }

    public void onError(int code, String message) {
    }

    public void onFailure(int code, String message) {
    }

    public void doOnFailure(int code, String message) {
    }

    public void onNetworkError(int code, String message) {
    }

    /** Called by the client when the server answered with the success code. */
    public final void deliverSuccess(Response<T> response) {
        HttpResponse<T> wrapped = new HttpResponse<>(response);
        onSuccess(response);
        onSuccess(wrapped);
        doOnSuccess(wrapped);
    }

    /** Called by the client when the server answered with another code. */
    public final void deliverError(Response<T> response, String code, String message) {
        HttpResponse<T> wrapped = new HttpResponse<>(response);
        onError(response, code, message);
        onError(wrapped, code, message);
        onFailure(response, code, message);
        onFailure(wrapped, code, message);
        onFail(response, code, message);
        doOnError(wrapped, code, message);
        onResponseError(wrapped, code, message);
    }

    /** Called by the client when no answer could be read. */
    public final void deliverFailure(int code, String message) {
        onError(code, message);
        onFailure(code, message);
        doOnFailure(code, message);
        onNetworkError(code, message);
    }
}
