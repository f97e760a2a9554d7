/*
 * Supplies table-clearing SQL chosen by kind: 0 deletes all pageloadmetric rows, and any other
 * value, for example 1 or 7, deletes all wifiinfometric rows.
 */
package com.obrazo.sdk.database.dao;

public final class PageLoadMetricWifiInfoDeleteQuery extends androidx.room.z {
  // Selects which table the statement clears.
  public final int kind;

  public PageLoadMetricWifiInfoDeleteQuery(androidx.room.r database, int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public String createQuery() {
    switch (kind) {
      case 0: {
        final String query = "DELETE FROM pageloadmetric";
        return query;
      }
      default: {
        final String query = "DELETE FROM wifiinfometric";
        return query;
      }
    }
  }
}
