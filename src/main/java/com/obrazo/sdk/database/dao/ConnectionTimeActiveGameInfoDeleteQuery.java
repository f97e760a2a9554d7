/*
 * Supplies SQL that deletes all rows from one of three tables picked by kind: 0 gives
 * connectiontimeactive, 1 gives gameinfometric, and any other value, such as 2 or -1, gives
 * TrafficProfileMetric.
 */
package com.obrazo.sdk.database.dao;

public final class ConnectionTimeActiveGameInfoDeleteQuery extends androidx.room.z {
  // Selects which table the statement clears.
  public final int kind;

  public ConnectionTimeActiveGameInfoDeleteQuery(androidx.room.r database, int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public String createQuery() {
    switch (kind) {
      case 0: {
        final String query = "DELETE FROM connectiontimeactive";
        return query;
      }
      case 1: {
        final String query = "DELETE FROM gameinfometric";
        return query;
      }
      default: {
        final String query = "DELETE FROM TrafficProfileMetric";
        return query;
      }
    }
  }
}
