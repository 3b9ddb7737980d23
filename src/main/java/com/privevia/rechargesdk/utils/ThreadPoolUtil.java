/*
 * Executor that runs every submitted task on the main thread, in submission order, and never on
 * the caller's stack.
 */
package com.privevia.rechargesdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * 结果回调用的执行器：回调按提交顺序在主线程执行（调用方在回调里直接更新界面）
 */
public class ThreadPoolUtil {
    private static final Executor EXECUTOR = command -> new Handler(Looper.getMainLooper()).post(command);

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
