package com.quavidor.io.tracker;

/** Told after each request that got a response. */
public interface Listener {
    void notifyReady();
}
