package com.obrazo.sdk.database.dao;

import com.obrazo.sdk.database.SDKRoomDatabase;

public final class ConnectionTimeActiveInsertAdapter extends androidx.room.j {
  public final ConnectionTimeActiveDAO_Impl daoImpl;

  public ConnectionTimeActiveInsertAdapter(ConnectionTimeActiveDAO_Impl daoImpl, SDKRoomDatabase database) {
    super(database);
    this.daoImpl = daoImpl;
  }

  @Override
  public String createQuery() {
    // nullif stores an id of 0 as NULL, and bind always sends 0, so each insert goes in without a
    // caller-supplied id.
    return "INSERT OR REPLACE INTO `ConnectionTimeActive` (`id`,`duration`,`connectionType`) VALUES (nullif(?, 0),?,?)";
  }

  @Override
  public void bind(androidx.sqlite.db.f statement, Object entity) {
    // The id and duration are always bound as 0 and the connection type as null.
    statement.k(1, 0L);
    statement.k(2, 0L);
    daoImpl.connectionTypeConverter.getClass();
    statement.s(3);
  }
}
