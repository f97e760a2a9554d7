package com.obrazo.sdk.utils;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.obrazo.sdk.database.ConnectionTimeActive;
import com.obrazo.sdk.database.ConnectionType;
import com.obrazo.sdk.networking.beans.response.Settings;
import com.obrazo.sdk.workers.BaseMetricsWorker;

import java.util.Timer;
import java.util.concurrent.CountDownLatch;

/**
 * The SDK's entry. Started, it asks the server for its settings and, each time the app comes to the
 * foreground, checks whether measurements are due (TaskRunner). Stopped, it measures no more, ends
 * location updates and removes what it collected.
 */
public final class ForegroundObserver implements LifecycleEventObserver {
    private static ForegroundObserver instance;

    public final Context context;
    private long foregroundSince;

    private ForegroundObserver(Context context) {
        this.context = context;
    }

    /** Called on the main thread. */
    public static synchronized void start(Context context) {
        if (instance != null) return;
        Context app = context.getApplicationContext();
        PreferencesManager.getInstance().init(app);
        PreferencesManager.getInstance().put("collectionEnabled", true);
        Storage.open(app);
        BaseMetricsWorker.stopped = false;
        instance = new ForegroundObserver(app);
        Storage storage = Storage.getInstance();
        ThreadPoolProvider.instance.submit(() -> {
            Storage.awaitClosed();
            SettingsManager.getInstance().load(app, storage.database);
            return null;
        });
        androidx.lifecycle.w.i.f.addObserver(instance);
    }

    /** Called on the main thread. */
    public static synchronized void stop() {
        if (instance == null) return;
        androidx.lifecycle.w.i.f.removeObserver(instance);
        instance = null;
        BaseMetricsWorker.stopped = true;
        TrackingHelper.getInstance().stopLocationUpdates();
        PreferencesManager.getInstance().put("collectionEnabled", false);
        SettingsManager.getInstance().clear();
        Storage.close();
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) onStart();
        else if (event == Lifecycle.Event.ON_STOP) onStop();
    }

    private void onStart() {
        foregroundSince = System.currentTimeMillis();
        ThreadPoolProvider.instance.submit(() -> {
            // The settings may still be on their way: wait for them, 3 s at most.
            CountDownLatch latch = new CountDownLatch(1);
            Timer timer = new Timer();
            timer.schedule(new ForegroundTimeoutTask(latch, timer, System.currentTimeMillis()), 0, 100);
            latch.await();
            return new TaskRunner(0, this).call();
        });
    }

    private void onStop() {
        Storage storage = Storage.getInstance();
        ConnectionTimeActive active = new ConnectionTimeActive();
        active.duration = System.currentTimeMillis() - foregroundSince;
        active.connectionType = TrackingHelper.getInstance().getConnectionType(context);
        ThreadPoolProvider.instance.submit(() -> {
            if (storage != null) storage.database.insert(active);
            return new BackgroundLocationStopTask().call();
        });
    }

    /** Starts a coverage and a foreground measurement now (the settings' auto-start). */
    public void startMeasurements() {
        Settings settings = SettingsManager.getInstance().getSettings();
        Storage storage = Storage.getInstance();
        if (settings == null || storage == null) return;
        boolean wifi = TrackingHelper.getInstance().getConnectionType(context) == ConnectionType.WIFI;
        ThreadPoolProvider.instance.submit(new CoverageMeasurementTask(this, wifi, settings));
        ThreadPoolProvider.instance.submit(new ForegroundMeasurementTask(this, wifi, settings, storage, System.currentTimeMillis()));
    }
}
