package com.privevia.rechargesdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 结果回调用的执行器：回调按提交顺序在主线程执行（调用方在回调里直接更新界面）
 */
public class ThreadPoolUtil {
    private static final ExecutorService EXECUTOR = new AbstractExecutorService() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }

        @Override
        public void shutdown() {
        }

        @Override
        public List<Runnable> shutdownNow() {
            return Collections.emptyList();
        }

        @Override
        public boolean isShutdown() {
            return false;
        }

        @Override
        public boolean isTerminated() {
            return false;
        }

        @Override
        public boolean awaitTermination(long timeout, TimeUnit unit) {
            return false;
        }
    };

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
