// Short name used by the app for RxAndroid's HandlerScheduler: a Scheduler that hands on to the
// served AndroidSchedulers.mainThread().
package io.reactivex.android.schedulers;

import io.reactivex.Scheduler;

public final class b_2 extends Scheduler {
    private final Scheduler delegate;

    public b_2(Scheduler delegate) {
        this.delegate = delegate;
    }

    @Override
    public Worker createWorker() {
        return delegate.createWorker();
    }
}
