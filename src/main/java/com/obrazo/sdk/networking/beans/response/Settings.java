/*
 * Holds the parsed settings row. Its non-transient public fields are stored as columns, with
 * pageLoadUrls as JSON text. The accessor methods return the fields unchanged, so a null Integer
 * reaches the caller as null.
 */
package com.obrazo.sdk.networking.beans.response;

import com.obrazo.sdk.database.FileTransferServer;

import java.util.List;

/**
 * The measurement settings that the server answers (periodicities in minutes, delays in seconds).
 * The games, file-transfer servers and token come with them and are kept apart, not in this row.
 */
public class Settings {
    public long id;
    public boolean isForegroundListenerEnabled;
    /**
     * Integer rather than int, so it can be null; unboxing a null value throws
     * NullPointerException.
     */
    public Integer foregroundPeriodicity;
    public Integer wifiForegroundTimer;
    public int foregroundMeasurementPeriodicity;
    public boolean isMeasurementsAutoStartEnabled;
    public long measurementsAutoStartDelay;
    public boolean backgroundLocationEnabled;
    public boolean coverageMeasurement;
    public int wifiCoverageForegroundPeriodicity;
    public int coverageForegroundPeriodicity;
    /**
     * Stored as a JSON array in one TEXT column; the foreground task treats null as no pages.
     */
    public List<String> pageLoadUrls;
    /**
     * EntityInsertAdapter.columns skips transient fields, so these three have no column and come
     * back null from getAll.
     */
    public transient List<Game> games;
    public transient List<FileTransferServer> fileTransferServers;
    public transient String token;

    public boolean isForegroundListenerEnabled() {
        return isForegroundListenerEnabled;
    }

    public Integer foregroundPeriodicity() {
        return foregroundPeriodicity;
    }

    public Integer wifiForegroundTimer() {
        return wifiForegroundTimer;
    }

    public int foregroundMeasurementPeriodicity() {
        return foregroundMeasurementPeriodicity;
    }

    public boolean isMeasurementsAutoStartEnabled() {
        return isMeasurementsAutoStartEnabled;
    }

    public long measurementsAutoStartDelay() {
        return measurementsAutoStartDelay;
    }

    public boolean backgroundLocationEnabled() {
        return backgroundLocationEnabled;
    }

    public boolean coverageMeasurement() {
        return coverageMeasurement;
    }

    public int wifiCoverageForegroundPeriodicity() {
        return wifiCoverageForegroundPeriodicity;
    }

    public int coverageForegroundPeriodicity() {
        return coverageForegroundPeriodicity;
    }
}
