/*
 * Each field is an epoch time in milliseconds and is 0 until the matching measurement has run; the
 * foreground task sets them through Storage.updateTimestamps.
 */
package com.obrazo.sdk.database;

/**
 * When each kind of measurement last ran (epoch milliseconds); the table holds one row.
 */
public class Timestamps {
    public long id;
    public long lastForegroundMeasurement;
    public long lastWifiCoverageMeasurement;
    public long lastCoverageMeasurement;
    public long lastWifiMeasurement;
    public long lastCellularMeasurement;
}
