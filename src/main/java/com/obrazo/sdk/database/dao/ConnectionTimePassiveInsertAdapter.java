/*
 * Inserts or replaces a ConnectionTimePassive row. bind fills the placeholders in the order
 * createQuery lists the columns: id, connectionType, duration. Reordering that column list means
 * reordering the bind calls too.
 */
package com.obrazo.sdk.database.dao;

import com.obrazo.sdk.database.ConnectionTimePassive;
import com.obrazo.sdk.database.ConnectionType;
import com.obrazo.sdk.database.SDKRoomDatabase;

public final class ConnectionTimePassiveInsertAdapter extends androidx.room.j {
  public final ConnectionTimePassiveDAO_Impl daoImpl;

  public ConnectionTimePassiveInsertAdapter(ConnectionTimePassiveDAO_Impl daoImpl,
      SDKRoomDatabase database) {
    super(database);
    this.daoImpl = daoImpl;
  }

  @Override
  public String createQuery() {
    // nullif turns an id of 0 into NULL, letting the database assign a new id instead of writing a
    // row with id 0.
    return "INSERT OR REPLACE INTO `ConnectionTimePassive` (`id`,`connectionType`,`duration`) VALUES (nullif(?, 0),?,?)";
  }

  @Override
  public void bind(androidx.sqlite.db.f statement, Object item) {
    ConnectionTimePassive entity = (ConnectionTimePassive) item;
    statement.k(1, entity.id);
    // The connection type is stored as its string value.
    final String connectionTypeValue;
    daoImpl.connectionTypeConverter.getClass();
    final ConnectionType connectionType = entity.connectionType;
    if (connectionType == null) {
      connectionTypeValue = null;
    } else {
      connectionTypeValue = connectionType.value;
    }
    // Both a missing type and a type whose value is null end in the null branch for column 2.
    if (connectionTypeValue == null) {
      statement.s(2);
    } else {
      statement.d(2, connectionTypeValue);
    }
    statement.k(3, entity.duration);
  }
}
