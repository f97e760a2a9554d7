package com.pelmelix.m2sdk.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A moment a subscription had no service (no_network_signal_tbl). */
@Entity(tableName = "no_network_signal_tbl")
public class NoNetworkSignal {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public Long timestamp;
    public Integer subscriptionId, serviceState, isDataSharing;
    public Double latitude, longitude;
    public Float barometric, indoorOutdoorWeight;
}
