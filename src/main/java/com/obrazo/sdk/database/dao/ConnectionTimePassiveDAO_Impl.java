/*
 * Supplies only a ConnectionTypeConverter, which SDKRoomDatabase_Impl's constructor passes
 * together with the database to ConnectionTimePassiveInsertAdapter.
 */
package com.obrazo.sdk.database.dao;

import com.obrazo.sdk.database.ConnectionTypeConverter;

/**
 * Access to the ConnectionTimePassive table: its insert adapter reads the type converter here.
 */
public final class ConnectionTimePassiveDAO_Impl {
    public final ConnectionTypeConverter connectionTypeConverter = new ConnectionTypeConverter();
}
