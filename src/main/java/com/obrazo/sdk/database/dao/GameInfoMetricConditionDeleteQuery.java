/*
 * Supplies SQL deleting gameinfometric rows that match a game name, server URL and load flag,
 * bound in that placeholder order.
 */
package com.obrazo.sdk.database.dao;

public final class GameInfoMetricConditionDeleteQuery extends androidx.room.z {
  public GameInfoMetricConditionDeleteQuery(androidx.room.r database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String query = "DELETE FROM gameinfometric WHERE gameName = ? AND serverUrl = ? AND isUnderAdditionalLoad = ?";
    return query;
  }
}
