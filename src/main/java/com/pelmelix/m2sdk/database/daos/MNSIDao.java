package com.pelmelix.m2sdk.database.daos;

import androidx.room.Dao;
import androidx.room.Query;

import com.pelmelix.m2sdk.business.models.MNSI;

import java.util.List;

@Dao
public interface MNSIDao extends RecordDao<MNSI> {
    @Override
    @Query("SELECT * FROM mnsi_tbl ORDER BY id LIMIT 500")
    List<MNSI> oldest();
}
