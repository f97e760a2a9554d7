package com.pelmelix.m2sdk.database.daos;

import androidx.room.Delete;
import androidx.room.Insert;

import java.util.List;

/** Stored records waiting to be sent: saved one by one, read oldest first, removed once sent. */
public interface RecordDao<T> {
    @Insert
    long insert(T record);

    List<T> oldest();

    @Delete
    void delete(List<T> records);
}
