/*
 * Supplies fixed, parameterless SQL that deletes every row of the settings table.
 */
package com.obrazo.sdk.database.dao;

public final class SettingsDeleteQuery extends androidx.room.z {
  public SettingsDeleteQuery(androidx.room.r database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String query = "DELETE FROM settings";
    return query;
  }
}
