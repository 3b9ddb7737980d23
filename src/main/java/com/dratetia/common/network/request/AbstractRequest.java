package com.dratetia.common.network.request;

import com.loopj.android.http.RequestParams;

import com.dratetia.common.network.response.callback.IRequestCallback;

/**
 * 网络请求类型抽象类
 * @param <T>  自定义需返回的响应模型类
 */
public abstract class AbstractRequest<T> extends BaseRequest {

    // 获取网络链接Url
    protected abstract String getUrl();

    // 获取网络请求的参数
    protected abstract RequestParams getParams();

    // 获取响应的内容回调接口
    protected abstract IRequestCallback<T> getCallback();

    // 获取网络请求类型
    protected abstract int getMethod();

    // 获取响应的模型类
    protected abstract T getClazz();
}
