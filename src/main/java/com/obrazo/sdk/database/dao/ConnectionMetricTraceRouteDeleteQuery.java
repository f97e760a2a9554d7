/*
 * Supplies the SQL for a statement that deletes every row of one table: kind 0 targets
 * connectionmetric, while every other kind value falls to the default and targets
 * traceroutemetric.
 */
package com.obrazo.sdk.database.dao;

public final class ConnectionMetricTraceRouteDeleteQuery extends androidx.room.z {
  // Selects which table the statement clears.
  public final int kind;

  public ConnectionMetricTraceRouteDeleteQuery(androidx.room.r database, int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public String createQuery() {
    switch (kind) {
      case 0: {
        final String query = "DELETE FROM connectionmetric";
        return query;
      }
      default: {
        final String query = "DELETE FROM traceroutemetric";
        return query;
      }
    }
  }
}
