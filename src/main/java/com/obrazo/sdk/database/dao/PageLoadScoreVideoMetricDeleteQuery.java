/*
 * Supplies SQL that empties one table picked by kind: 0 clears pageloadscore, and every other
 * value, for example 1, clears videometric; no placeholders need binding.
 */
package com.obrazo.sdk.database.dao;

public final class PageLoadScoreVideoMetricDeleteQuery extends androidx.room.z {
  // Selects which table the statement clears.
  public final int kind;

  public PageLoadScoreVideoMetricDeleteQuery(androidx.room.r database, int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public String createQuery() {
    switch (kind) {
      case 0: {
        final String query = "DELETE FROM pageloadscore";
        return query;
      }
      default: {
        final String query = "DELETE FROM videometric";
        return query;
      }
    }
  }
}
