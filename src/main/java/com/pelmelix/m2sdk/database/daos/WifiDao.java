package com.pelmelix.m2sdk.database.daos;

import androidx.room.Dao;
import androidx.room.Query;

import com.pelmelix.m2sdk.database.WifiConnectivity;

import java.util.List;

@Dao
public interface WifiDao extends RecordDao<WifiConnectivity> {
    @Override
    @Query("SELECT * FROM wifi_tbl ORDER BY id LIMIT 500")
    List<WifiConnectivity> oldest();
}
