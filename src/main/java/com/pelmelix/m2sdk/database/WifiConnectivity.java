package com.pelmelix.m2sdk.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** The Wi-Fi connection and its traffic since the previous sample (wifi_tbl). */
@Entity(tableName = "wifi_tbl")
public class WifiConnectivity {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public Long timestamp, tx, rx;
    public String ssid, bssid;
    public Integer rssi, frequency, linkSpeed, isDataSharing;
}
