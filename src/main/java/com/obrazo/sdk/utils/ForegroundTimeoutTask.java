/*
 * Polled by a Timer so that a thread waiting on the latch can proceed. After it releases the latch
 * it cancels its own timer, so it runs no more. The comparison is strict: with startTime 1000, a
 * run at 4001 releases the latch and one at 4000 keeps waiting.
 */
package com.obrazo.sdk.utils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

public final class ForegroundTimeoutTask extends TimerTask {
    public final long startTime;
    public final Timer timer;
    public final CountDownLatch latch;

    public ForegroundTimeoutTask(CountDownLatch latch, Timer timer, long startTime) {
        this.latch = latch;
        this.timer = timer;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        // Releases the latch once preferences report ready or three seconds have passed
        if (PreferencesManager.getInstance().isReady() || System.currentTimeMillis() - this.startTime > 3000) {
            this.latch.countDown();
            this.timer.cancel();
        }
    }
}
