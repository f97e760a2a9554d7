/*
 * Supplies SQL for one of two deletes picked by kind. 0 clears datausagemetric; any other value
 * removes pageloadscore rows whose timestamp is below a bound parameter, so callers must bind that
 * value.
 */
package com.obrazo.sdk.database.dao;

public final class DataUsageMetricPageLoadScoreDeleteQuery extends androidx.room.z {
  // Selects which statement is created.
  public final int kind;

  public DataUsageMetricPageLoadScoreDeleteQuery(androidx.room.r database, int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public String createQuery() {
    switch (kind) {
      case 0: {
        final String query = "DELETE FROM datausagemetric";
        return query;
      }
      default: {
        final String query = "DELETE from pageloadscore WHERE timestamp < ?";
        return query;
      }
    }
  }
}
