/*
 * Supplies the fixed, parameterless SQL that removes every row from the deviceinfometric table.
 */
package com.obrazo.sdk.database.dao;

public final class DeviceInfoMetricDeleteQuery extends androidx.room.z {
  public DeviceInfoMetricDeleteQuery(androidx.room.r database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String query = "DELETE FROM deviceinfometric";
    return query;
  }
}
