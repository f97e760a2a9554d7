/*
 * All six counters are byte counts held as longs and stored as INTEGER columns next to
 * BaseMetric's.
 */
package com.obrazo.sdk.networking.beans.request;

/**
 * Bytes moved since the device started: mobile and all networks (TrafficStats), and Wi-Fi over the last day (NetworkStatsManager).
 */
public class DataUsageMetric extends BaseMetric {
    public long mobileRxBytes;
    public long mobileTxBytes;
    public long totalRxBytes;
    public long totalTxBytes;
    public long wifiRxBytes;
    public long wifiTxBytes;
}
