package com.pelmelix.m2sdk.database;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A named counter of the SDK's monitoring stats. */
@Entity
public class CounterLong {
    @PrimaryKey
    @NonNull
    public String name = "";
    public long value;
    public int isDataSharing;
}
