/*
 * Writes a ConnectionTimeActive entity with INSERT OR REPLACE: createQuery gives the three-column
 * insert, and bind fills its placeholders from the entity in column order (id, duration,
 * connectionType).
 */
package com.obrazo.sdk.database.dao;

import com.obrazo.sdk.database.ConnectionTimeActive;
import com.obrazo.sdk.database.SDKRoomDatabase;

public final class ConnectionTimeActiveInsertAdapter extends androidx.room.j {
  public final ConnectionTimeActiveDAO_Impl daoImpl;

  public ConnectionTimeActiveInsertAdapter(ConnectionTimeActiveDAO_Impl daoImpl, SDKRoomDatabase database) {
    super(database);
    this.daoImpl = daoImpl;
  }

  @Override
  public String createQuery() {
    // nullif stores an id of 0 as NULL, so a new entity gets a fresh id.
    return "INSERT OR REPLACE INTO `ConnectionTimeActive` (`id`,`duration`,`connectionType`) VALUES (nullif(?, 0),?,?)";
  }

  @Override
  public void bind(androidx.sqlite.db.f statement, Object entity) {
    ConnectionTimeActive item = (ConnectionTimeActive) entity;
    statement.k(1, item.id);
    statement.k(2, item.duration);
    daoImpl.connectionTypeConverter.getClass();
    // A null connection type takes a separate call from a present one; for a present type, its
    // value field is what reaches the connectionType column.
    if (item.connectionType == null) {
      statement.s(3);
    } else {
      statement.d(3, item.connectionType.value);
    }
  }
}
