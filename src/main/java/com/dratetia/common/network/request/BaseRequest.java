/*
 * Base of request objects; a subclass sends its request in execute.
 */
package com.dratetia.common.network.request;

/**
 * 请求抽象类
 */
public abstract class BaseRequest {
    public abstract void execute();
}
