package com.obrazo.sdk.database.dao;

public final class ConnectionTimePassiveDeleteQuery extends androidx.room.z {
  public ConnectionTimePassiveDeleteQuery(androidx.room.r database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // Clears every row in connectiontimepassive; there is no WHERE clause.
    final String query = "DELETE FROM connectiontimepassive";
    return query;
  }
}
