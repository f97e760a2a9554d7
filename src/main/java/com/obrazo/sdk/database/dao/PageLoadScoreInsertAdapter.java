/*
 * Inserts a PageLoadScore row from its timestamp, score and coordinates. The entity's own id is
 * never read in bind, so each call adds a row with a database-assigned id rather than writing to
 * an existing id.
 */
package com.obrazo.sdk.database.dao;

import com.obrazo.sdk.database.PageLoadScore;

public final class PageLoadScoreInsertAdapter extends androidx.room.j {
  public PageLoadScoreInsertAdapter(androidx.room.r database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `PageLoadScore` (`id`,`timestamp`,`score`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?,?)";
  }

  @Override
  public void bind(androidx.sqlite.db.f statement, Object item) {
    PageLoadScore entity = (PageLoadScore) item;
    // The id is always bound as 0, so the database assigns one.
    statement.k(1, 0L);
    statement.k(2, entity.timestamp);
    statement.e(3, entity.score);
    statement.e(4, entity.latitude);
    statement.e(5, entity.longitude);
  }
}
