/*
 * Runs one of three jobs picked by taskId, with payload typed to match. Job 0 decides whether the
 * foreground observer should measure now. When collection, tracking or readiness is on, it checks
 * the time since the last Wi-Fi, cellular and foreground measurements against settings and submits
 * the coverage and foreground measurement tasks to the shared pool; otherwise it may schedule an
 * auto-start. Job 1 writes the preference manager's pending values. Any other id builds a remote
 * config result while holding the component's lock and returns it; the other jobs return null.
 */
package com.obrazo.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.obrazo.sdk.database.ConnectionType;
import com.obrazo.sdk.database.Timestamps;
import com.obrazo.sdk.networking.beans.response.Settings;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TaskRunner implements Callable {
    public final int taskId;
    /**
     * Must be a ForegroundObserver for 0, a PreferencesManager for 1 and the remote config
     * component otherwise; a wrong type throws ClassCastException out of call, since none of these
     * casts sits inside a try.
     */
    public final Object payload;

    public TaskRunner(int taskId, Object payload) {
        this.taskId = taskId;
        this.payload = payload;
    }

    @Override
    public final Object call() {
        com.google.firebase.remoteconfig.d_2 result;
        switch (taskId) {
            case 0 :
                ForegroundObserver foregroundObserver = (ForegroundObserver) payload;
                int wifiFlag = 0;
                try {
                    boolean collectionEnabled = PreferencesManager.getInstance().isCollectionEnabled();
                    boolean trackingEnabled = PreferencesManager.getInstance().isTrackingEnabled();
                    boolean ready = PreferencesManager.getInstance().isReady();
                    Context context = foregroundObserver.context;
                    // Any one of the three flags is enough to use the full measurement gating;
                    // only when all three are off does the auto-start branch run.
                    if (collectionEnabled || trackingEnabled || ready) {
                        Storage storage = Storage.getInstance();
                        if (storage != null) {
                            long currentTimeMillis = System.currentTimeMillis();
                            Settings settings = SettingsManager.getInstance().getSettings();
                            // A missing or disabled foreground listener setting stops here, before
                            // any timing checks.
                            if (settings == null || !settings.isForegroundListenerEnabled()) {
                                return null;
                            }
                            // wifiFlag stays 0 for every non-Wi-Fi connection type, which the
                            // checks below treat as cellular.
                            if (TrackingHelper.getInstance().getConnectionType(context) == ConnectionType.WIFI) {
                                wifiFlag = 1;
                            }
                            long lastCellular = storage.getLastCellularMeasurementTime();
                            long lastWifi = storage.getLastWifiMeasurementTime();
                            Timestamps timestamps = storage.getTimestamps();
                            if (timestamps == null) {
                                timestamps = new Timestamps();
                            }
                            long lastMeasurement = timestamps.lastForegroundMeasurement;
                            // These unwrap Integer values; a null one throws, and the catch turns
                            // that into a silent return.
                            int periodicity = settings.foregroundPeriodicity().intValue();
                            int wifiTimer = settings.wifiForegroundTimer().intValue();
                            // On Wi-Fi the wait is wifiTimer minutes since the last Wi-Fi
                            // measurement, and the long literal keeps the product in long
                            // arithmetic. Example: wifiTimer 30 with 12.5 minutes elapsed fails,
                            // and the log reports 30 - 12 = 18 minutes because integer division
                            // drops the partial minute.
                            if (wifiFlag == 0 || currentTimeMillis - lastWifi >= wifiTimer * 60000L) {
                                // On cellular the wait is periodicity minutes since the last
                                // cellular measurement; on Wi-Fi this check always passes.
                                if (wifiFlag != 0 || currentTimeMillis - lastCellular >= periodicity * 60000L) {
                                    // On either network, no new run starts within 5 minutes
                                    // (300000 ms) of the last foreground measurement.
                                    if (currentTimeMillis - lastMeasurement < 300000) {
                                        Log.d("ObraZoSDK", "Measurements skipped, next measurement in 5 minutes");
                                        return null;
                                    } else if (wifiFlag != 0 && currentTimeMillis - lastWifi < 60000) {
                                        Log.d("ObraZoSDK", "WiFi measurements skipped");
                                        return null;
                                    } else if (wifiFlag != 0 || currentTimeMillis - lastCellular >= 60000) {
                                        // Both tasks get the same wifi flag, settings and
                                        // timestamp; the coverage task is submitted first, and
                                        // this method waits for neither.
                                        ThreadPoolProvider.instance.submit(new CoverageMeasurementTask(foregroundObserver, wifiFlag != 0, settings));
                                        ThreadPoolProvider.instance.submit(new ForegroundMeasurementTask(foregroundObserver, wifiFlag != 0, settings, storage, currentTimeMillis));
                                        return null;
                                    } else {
                                        Log.d("ObraZoSDK", "Cellular measurements skipped");
                                        return null;
                                    }
                                } else {
                                    Log.d("ObraZoSDK", "Measurements skipped, next measurement in " + (((long) periodicity) - ((currentTimeMillis - lastCellular) / 60000)) + " minutes");
                                    return null;
                                }
                            } else {
                                Log.d("ObraZoSDK", "WiFi measurements skipped, next measurement in " + (((long) wifiTimer) - ((currentTimeMillis - lastWifi) / 60000)) + " minutes");
                                return null;
                            }
                        } else {
                            return null;
                        }
                    } else {
                        // With collection, tracking and readiness all off, measurements start only
                        // through auto-start. When auto-start is enabled it uses its own
                        // configured delay; otherwise foregroundMeasurementPeriodicity paces it,
                        // but only when that value is positive.
                        Settings autoStartSettings = SettingsManager.getInstance().getSettings();
                        if (autoStartSettings == null) {
                            return null;
                        }
                        int measurementPeriodicity = autoStartSettings.foregroundMeasurementPeriodicity();
                        if (autoStartSettings.isMeasurementsAutoStartEnabled()) {
                            ScheduledExecutorService autoStart = Executors.newSingleThreadScheduledExecutor();
                            autoStart.schedule(new com.bumptech.glide.load.engine.b_2(1, foregroundObserver), autoStartSettings.measurementsAutoStartDelay(), TimeUnit.SECONDS);
                            autoStart.shutdown(); // the scheduled start still runs, then its thread ends
                        } else if (measurementPeriodicity > 0) {
                            Storage autoStartStorage = Storage.getInstance();
                            if (autoStartStorage != null) {
                                boolean isWifi = TrackingHelper.getInstance().getConnectionType(context) == ConnectionType.WIFI;
                                long now = System.currentTimeMillis();
                                long lastCellularTime = autoStartStorage.getLastCellularMeasurementTime();
                                long lastWifiTime = autoStartStorage.getLastWifiMeasurementTime();
                                // A single periodicity in minutes gates both networks here: Wi-Fi
                                // is compared against the last Wi-Fi time and cellular against the
                                // last cellular time.
                                if (!isWifi || now - lastWifiTime >= measurementPeriodicity * 60000L) {
                                    if (!isWifi && now - lastCellularTime < measurementPeriodicity * 60000L) {
                                        Log.d("ObraZoSDK", "Cellular measurements skipped");
                                        return null;
                                    }
                                    // The counter is raised only when a start is actually
                                    // scheduled, five seconds from now.
                                    PreferencesManager.getInstance().autoMeasurementCount = PreferencesManager.getInstance().autoMeasurementCount + 1;
                                    ScheduledExecutorService autoStart = Executors.newSingleThreadScheduledExecutor();
                                    autoStart.schedule(new com.bumptech.glide.load.engine.b_2(1, foregroundObserver), 5, TimeUnit.SECONDS);
                                    autoStart.shutdown();
                                } else {
                                    Log.d("ObraZoSDK", "WiFi measurements skipped");
                                    return null;
                                }
                            } else {
                                return null;
                            }
                        }
                        return null;
                    }
                } catch (OutOfMemoryError | Exception unused) {
                    // Errors, including OutOfMemoryError, end job 0 quietly with null.
                    return null;
                }
            case 1:
                // The pending values are written through the manager's writer on this pool thread.
                PreferencesManager preferencesManager = (PreferencesManager) payload;
                preferencesManager.writer.write(preferencesManager.pendingValues);
                return null;
            default:
                com.google.firebase.remoteconfig.i remoteConfigComponent = (com.google.firebase.remoteconfig.i) payload;
                // Locking the component keeps concurrent builds from interleaving their cache and
                // preference setup.
                synchronized (remoteConfigComponent) {
                    com.google.firebase.remoteconfig.internal.e fetchCache = remoteConfigComponent.b("fetch");
                    com.google.firebase.remoteconfig.internal.e activateCache = remoteConfigComponent.b("activate");
                    com.google.firebase.remoteconfig.internal.e defaultsCache = remoteConfigComponent.b("defaults");
                    // The preferences file name embeds h.
                    SharedPreferences sharedPreferences = remoteConfigComponent.b.getSharedPreferences("frc_" + remoteConfigComponent.h + "_firebase_settings", Context.MODE_PRIVATE);
                    com.google.firebase.remoteconfig.internal.l preferencesStore = new com.google.firebase.remoteconfig.internal.l(sharedPreferences);
                    com.google.firebase.remoteconfig.internal.k registry = new com.google.firebase.remoteconfig.internal.k(remoteConfigComponent.c);
                    com.google.firebase.e app = remoteConfigComponent.d;
                    com.google.firebase.inject.b_2 analyticsProvider = remoteConfigComponent.g;
                    app.a();
                    // Only the app named "[DEFAULT]", Firebase's default app name, gets the holder
                    // and the extra registration on the registry.
                    androidx.work.impl.model.g analyticsHolder = app.b.equals("[DEFAULT]") ? new androidx.work.impl.model.g(analyticsProvider) : null;
                    if (analyticsHolder != null) {
                        registry.a(new androidx.privacysandbox.ads.adservices.java.internal.a_2());
                    }
                    // result is assigned inside the lock and returned after the lock is released.
                    result = remoteConfigComponent.a(remoteConfigComponent.d, remoteConfigComponent.e_3, remoteConfigComponent.f, remoteConfigComponent.c, fetchCache, activateCache, defaultsCache, remoteConfigComponent.c(fetchCache, preferencesStore), preferencesStore);
                }
                return result;
        }
    }
}
