/*
 * Room stores each public field as a column of its own; boxed fields may be null, and id is
 * generated on insert.
 */
package com.pelmelix.m2sdk.business.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A location fix of the device (location_tbl). */
@Entity(tableName = "location_tbl")
public class M2Location {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public Long timestamp;
    public Double latitude, longitude;
    public Float accuracy;
    public String provider;
    public Integer isDataSharing;
}
