/*
 * Every public field is a column. The Boolean fields may be null and are then stored as NULL,
 * while unset ints and longs store 0. metricId and externalDeviceId are plain columns, and the
 * database enforces no link between them and other rows.
 */
package com.obrazo.sdk.networking.beans.request;

/**
 * The Wi-Fi access point the phone is connected to.
 */
public class WifiInfoMetric extends BaseMetric {
    public String bssid;
    public String ssid;
    public int level;
    public long age;
    public Boolean anonymize;
    public String sdkOrigin;
    public int frequency;
    public int linkSpeed;
    public int maxSupportedRxLinkSpeed;
    public int maxSupportedTxLinkSpeed;
    public String wifiStandard;
    public int networkId;
    public Boolean isConnected;
    public Boolean isRooted;
    public int rxLinkSpeed;
    public int txLinkSpeed;
    public int channelWidth;
    public long metricId;
    public String externalDeviceId;
    public String accessTypeRaw;
}
