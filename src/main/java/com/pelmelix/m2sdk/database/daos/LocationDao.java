package com.pelmelix.m2sdk.database.daos;

import androidx.room.Dao;
import androidx.room.Query;

import com.pelmelix.m2sdk.business.models.M2Location;

import java.util.List;

@Dao
public interface LocationDao extends RecordDao<M2Location> {
    @Override
    @Query("SELECT * FROM location_tbl ORDER BY id LIMIT 500")
    List<M2Location> oldest();
}
