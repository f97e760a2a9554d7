/*
 * Supplies the SQL for a statement that empties a whole table: kind 0 clears cellinfometric, and
 * any other kind, negative values included, clears timestamps.
 */
package com.obrazo.sdk.database.dao;

public final class CellInfoMetricTimestampsDeleteQuery extends androidx.room.z {
  // Selects which table the statement clears.
  public final int kind;

  public CellInfoMetricTimestampsDeleteQuery(androidx.room.r database, int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public String createQuery() {
    switch (kind) {
      case 0: {
        final String query = "DELETE FROM cellinfometric";
        return query;
      }
      default: {
        final String query = "DELETE FROM timestamps";
        return query;
      }
    }
  }
}
