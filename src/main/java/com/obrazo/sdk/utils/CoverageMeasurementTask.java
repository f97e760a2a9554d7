/*
 * Runs one foreground coverage measurement on the calling thread. It gives the thread a Looper,
 * starts location tracking and refreshes telephony state. It then decides whether a measurement is
 * due from the Wi-Fi or cellular periodicity in settings and the matching last-measurement
 * timestamp. When one is due, a collect worker flagged as foreground runs with a fresh sequence id
 * and a send worker follows. Errors in these steps, including a null settings object, are
 * swallowed, and the thread then enters its message loop.
 */
package com.obrazo.sdk.utils;

import android.content.Context;
import android.os.Looper;

import com.obrazo.sdk.database.Timestamps;
import com.obrazo.sdk.networking.beans.response.Settings;
import com.obrazo.sdk.workers.BaseMetricsWorker;
import com.obrazo.sdk.workers.CollectCoverageMetricsWorker;
import com.obrazo.sdk.workers.SendCoverageMetricsWorker;

import java.util.UUID;
import java.util.concurrent.Callable;

public final class CoverageMeasurementTask implements Callable {
    public final ForegroundObserver observer;
    public final Settings settings;
    public final boolean wifi;

    public CoverageMeasurementTask(ForegroundObserver observer, boolean wifi, Settings settings) {
        this.observer = observer;
        this.wifi = wifi;
        this.settings = settings;
    }

    @Override
    public final Object call() {
        ForegroundObserver foregroundObserver = this.observer;
        Context context = foregroundObserver.context;
        // Looper.prepare throws if this thread already has a Looper; because it sits outside the
        // try, that error reaches the caller.
        Looper.prepare();
        try {
            TrackingHelper.getInstance().startTracking(context);
            TelephonyHelper.getInstance().refresh(context);
            // Coverage is measured only when enabled and its periodicity has elapsed
            boolean measurementDue = false;
            if (wifi) {
                if (settings.coverageMeasurement()) {
                    int wifiCoverageForegroundPeriodicity = settings.wifiCoverageForegroundPeriodicity();
                    Timestamps timestamps = Storage.getInstance().getTimestamps();
                    if (timestamps == null) {
                        timestamps = new Timestamps();
                    }
                    measurementDue = Utils.isPeriodElapsed(wifiCoverageForegroundPeriodicity, timestamps.lastWifiCoverageMeasurement);
                }
            } else if (settings.coverageMeasurement()) {
                int coverageForegroundPeriodicity = settings.coverageForegroundPeriodicity();
                Timestamps timestamps = Storage.getInstance().getTimestamps();
                if (timestamps == null) {
                    timestamps = new Timestamps();
                }
                measurementDue = Utils.isPeriodElapsed(coverageForegroundPeriodicity, timestamps.lastCoverageMeasurement);
            }
            if (measurementDue) {
                CollectCoverageMetricsWorker collectCoverageMetricsWorker = new CollectCoverageMetricsWorker();
                // The stopped flag is static and shared by all metrics workers, so it is cleared
                // before this run starts.
                BaseMetricsWorker.stopped = false;
                collectCoverageMetricsWorker.isBackground = false;
                collectCoverageMetricsWorker.isForeground = true;
                // A random UUID joined with the device id is hashed, so each measurement run gets
                // its own sequence id.
                collectCoverageMetricsWorker.measurementSequenceId = Utils.hash(UUID.randomUUID() + PreferencesManager.getInstance().getDeviceId(context));
                collectCoverageMetricsWorker.execute(context);
                new SendCoverageMetricsWorker().execute(context);
            }
        } catch (OutOfMemoryError | Exception unused) {
        }
        // Looper.loop blocks until the looper quits, so call normally does not return here and
        // keeps its pool thread occupied.
        Looper.loop();
        return null;
    }
}
