package com.pelmelix.m2sdk.database.daos;

import androidx.room.Dao;
import androidx.room.Query;

import com.pelmelix.m2sdk.database.NoNetworkSignal;

import java.util.List;

@Dao
public interface NoSignalMNSIDao extends RecordDao<NoNetworkSignal> {
    @Override
    @Query("SELECT * FROM no_network_signal_tbl ORDER BY id LIMIT 500")
    List<NoNetworkSignal> oldest();
}
