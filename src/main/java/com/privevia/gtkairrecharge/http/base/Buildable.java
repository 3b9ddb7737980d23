/*
 * Contract for turning collected request data into a sendable object of type T.
 */
package com.privevia.gtkairrecharge.http.base;

/**
 * 描述        将请求数据封装为能被发送的okHttp可识别的请求对象
 */
public interface Buildable<T> {

    T build();
}
