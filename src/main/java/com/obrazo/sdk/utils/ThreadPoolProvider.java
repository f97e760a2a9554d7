package com.obrazo.sdk.utils;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * The SDK's threads: each task on a thread of its own, since a coverage measurement makes its
 * thread a looper thread (a thread takes one looper only).
 */
public final class ThreadPoolProvider {
    public static final ThreadPoolProvider instance = new ThreadPoolProvider();

    public <T> Future<T> submit(Callable<T> task) {
        FutureTask<T> future = new FutureTask<>(task);
        new Thread(future, "ObraZoSDK").start();
        return future;
    }
}
