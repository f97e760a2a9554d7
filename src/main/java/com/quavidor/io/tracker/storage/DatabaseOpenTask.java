package com.quavidor.io.tracker.storage;

import android.content.Context;

/** Opens the store's database, then stores the events that waited for it. */
public final class DatabaseOpenTask implements Runnable {
    private final EventStore store;
    private final Context context;

    public DatabaseOpenTask(EventStore store, Context context) {
        this.store = store;
        this.context = context;
    }

    @Override
    public void run() {
        store.helper = new EventStoreHelper(context);
        store.database = store.helper.getWritableDatabase();
        store.flushPending();
    }
}
