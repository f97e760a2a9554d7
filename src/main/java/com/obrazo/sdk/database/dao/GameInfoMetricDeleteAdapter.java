/*
 * Deletes one GameInfoMetric row by primary key; bind reads only the entity's id, so no other
 * field affects which row goes.
 */
package com.obrazo.sdk.database.dao;

import com.obrazo.sdk.networking.beans.request.GameInfoMetric;

public final class GameInfoMetricDeleteAdapter extends androidx.room.i {
  public GameInfoMetricDeleteAdapter(androidx.room.r database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `GameInfoMetric` WHERE `id` = ?";
  }

  @Override
  public void bind(androidx.sqlite.db.f statement, Object item) {
    statement.k(1, ((GameInfoMetric) item).id);
  }
}
