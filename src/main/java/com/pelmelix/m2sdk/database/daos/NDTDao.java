package com.pelmelix.m2sdk.database.daos;

import androidx.room.Dao;
import androidx.room.Query;

import com.pelmelix.m2sdk.database.NetworkDiagnostics;

import java.util.List;

@Dao
public interface NDTDao extends RecordDao<NetworkDiagnostics> {
    @Override
    @Query("SELECT * FROM diagnostics_tbl ORDER BY id LIMIT 500")
    List<NetworkDiagnostics> oldest();
}
