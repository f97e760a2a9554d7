package com.pelmelix.m2sdk.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.pelmelix.m2sdk.business.models.M2Location;
import com.pelmelix.m2sdk.business.models.MNSI;
import com.pelmelix.m2sdk.database.daos.BadSignalsDao;
import com.pelmelix.m2sdk.database.daos.CounterDao;
import com.pelmelix.m2sdk.database.daos.CrashDao;
import com.pelmelix.m2sdk.database.daos.LocationDao;
import com.pelmelix.m2sdk.database.daos.MNSIDao;
import com.pelmelix.m2sdk.database.daos.NDTDao;
import com.pelmelix.m2sdk.database.daos.NoSignalMNSIDao;
import com.pelmelix.m2sdk.database.daos.WifiDao;

/** The SDK's database "sdk-db"; the migrations of di/modules bring older versions to this one. */
@Database(entities = {MNSI.class, M2Location.class, WifiConnectivity.class, NetworkDiagnostics.class, NoNetworkSignal.class,
        CounterInt.class, CounterLong.class}, version = 72, exportSchema = false)
public abstract class SDKDatabase extends RoomDatabase {
    public abstract CounterDao counterDao();

    public abstract LocationDao locationLogDao();

    public abstract WifiDao wifiConnectivityDao();

    public abstract MNSIDao mobileSignalNetworkDao();

    public abstract NDTDao networkDiagnosticsDao();

    public abstract NoSignalMNSIDao noNetworkSignalDao();

    public abstract BadSignalsDao badSignalsDao();

    public abstract CrashDao crashDao();
}
