package com.pelmelix.m2sdk.database;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A named counter of the SDK's monitoring stats. */
@Entity
public class CounterInt {
    @PrimaryKey
    @NonNull
    public String name = "";
    public int value, isDataSharing;
}
