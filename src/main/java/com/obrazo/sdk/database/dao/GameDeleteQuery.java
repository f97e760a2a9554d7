/*
 * Supplies fixed SQL that deletes every stored row of the game table.
 */
package com.obrazo.sdk.database.dao;

public final class GameDeleteQuery extends androidx.room.z {
  public GameDeleteQuery(androidx.room.r database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String query = "DELETE FROM game";
    return query;
  }
}
