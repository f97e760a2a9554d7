/*
 * Inserts or replaces a FileTransferServer row from an entity's id and url. An id of 0 becomes
 * NULL through nullif, so the database picks a new id, and a null url takes the separate null
 * branch.
 */
package com.obrazo.sdk.database.dao;

import com.obrazo.sdk.database.FileTransferServer;

public final class FileTransferServerInsertAdapter extends androidx.room.j {
  public FileTransferServerInsertAdapter(androidx.room.r database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `FileTransferServer` (`id`,`url`) VALUES (nullif(?, 0),?)";
  }

  @Override
  public void bind(androidx.sqlite.db.f statement, Object item) {
    FileTransferServer entity = (FileTransferServer) item;
    statement.k(1, entity.id);
    if (entity.url == null) {
      statement.s(2);
    } else {
      statement.d(2, entity.url);
    }
  }
}
