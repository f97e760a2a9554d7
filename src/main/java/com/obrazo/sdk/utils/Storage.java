package com.obrazo.sdk.utils;

import android.content.Context;
import android.util.Log;

import com.obrazo.sdk.database.SDKRoomDatabase;
import com.obrazo.sdk.database.Timestamps;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.function.Consumer;

/**
 * The SDK's store while it runs (null before its start and after its stop).
 */
public final class Storage {
    private static Storage instance;
    private static volatile Future<?> closing;

    public final SDKRoomDatabase database;

    private Storage(SDKRoomDatabase database) {
        this.database = database;
    }

    public static synchronized Storage getInstance() {
        return instance;
    }

    static synchronized void open(Context context) {
        instance = new Storage(SDKRoomDatabase.open(context));
    }

    /** The SDK's stop: what it collected is removed. */
    static synchronized void close() {
        Storage storage = instance;
        instance = null;
        closing = ThreadPoolProvider.instance.submit(() -> {
            storage.database.clearAllTables();
            storage.database.close();
            return null;
        });
    }

    /** Waits until the store of an earlier stop is emptied and closed (or failed to be). */
    public static void awaitClosed() throws InterruptedException {
        Future<?> pending = closing;
        try {
            if (pending != null) pending.get();
        } catch (ExecutionException e) {
            Log.w("ObraZoSDK", "The stopped store was not emptied", e);
        }
    }

    public Timestamps getTimestamps() {
        List<Timestamps> rows = database.getAll(Timestamps.class);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long getLastCellularMeasurementTime() {
        Timestamps timestamps = getTimestamps();
        return timestamps == null ? 0 : timestamps.lastCellularMeasurement;
    }

    public long getLastWifiMeasurementTime() {
        Timestamps timestamps = getTimestamps();
        return timestamps == null ? 0 : timestamps.lastWifiMeasurement;
    }

    /** Changes the stored times in one step (the table keeps one row). */
    public synchronized void updateTimestamps(Consumer<Timestamps> change) {
        Timestamps timestamps = getTimestamps();
        if (timestamps == null) timestamps = new Timestamps();
        change.accept(timestamps);
        database.insert(timestamps);
    }
}
