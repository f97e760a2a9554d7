package com.pelmelix.m2sdk.database;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/** One speed test (diagnostics_tbl): when it ran, how many bytes came down and at what rate. */
@Entity(tableName = "diagnostics_tbl", indices = {@Index(value = "startTest", unique = true)})
public class NetworkDiagnostics {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public Long startTest, endTest, downloadBytes;
    public Double downloadBitsPerSecond;
    public Integer isDataSharing;
}
