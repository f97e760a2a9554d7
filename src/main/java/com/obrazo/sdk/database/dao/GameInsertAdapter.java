/*
 * Inserts or replaces a Game row, mapping fields to the five columns in the order createQuery
 * lists them. The fields are nullable text, a nullable Boolean and a JSON-encoded server list.
 */
package com.obrazo.sdk.database.dao;

import com.obrazo.sdk.networking.beans.response.Game;
import com.obrazo.sdk.networking.beans.response.Server;
import com.google.gson.Gson;

import java.util.List;

public final class GameInsertAdapter extends androidx.room.j {
  public GameInsertAdapter(androidx.room.r database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `Game` (`id`,`name`,`isHidden`,`subtitle`,`servers`) VALUES (nullif(?, 0),?,?,?,?)";
  }

  @Override
  public void bind(androidx.sqlite.db.f statement, Object item) {
    Game entity = (Game) item;
    statement.k(1, entity.id);
    if (entity.name == null) {
      statement.s(2);
    } else {
      statement.d(2, entity.name);
    }
    final Integer isHiddenValue;
    // isHidden is a Boolean object: null stays null, true becomes 1 and false becomes 0 before it
    // reaches column 3.
    if (entity.isHidden == null) {
      isHiddenValue = null;
    } else {
      isHiddenValue = entity.isHidden ? 1 : 0;
    }
    if (isHiddenValue == null) {
      statement.s(3);
    } else {
      statement.k(3, isHiddenValue);
    }
    if (entity.subtitle == null) {
      statement.s(4);
    } else {
      statement.d(4, entity.subtitle);
    }
    // The server list is stored as JSON.
    final String serversJson;
    final List<Server> servers = entity.servers;
    // A new Gson is made on each bind. Gson encodes a null list as the four-character text null,
    // so that case still reaches the non-null branch.
    serversJson = new Gson().toJson(servers);
    if (serversJson == null) {
      statement.s(5);
    } else {
      statement.d(5, serversJson);
    }
  }
}
