package com.quavidor.io.tracker.emitter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The one thread on which the tracker opens its store, stores events and sends them, in order. */
public final class EmitterExecutor {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static ExecutorService getExecutor() {
        return executor;
    }
}
