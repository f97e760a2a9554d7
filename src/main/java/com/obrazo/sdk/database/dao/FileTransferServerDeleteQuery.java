/*
 * Supplies fixed SQL with no placeholders that deletes all rows of filetransferserver, whatever
 * their content.
 */
package com.obrazo.sdk.database.dao;

public final class FileTransferServerDeleteQuery extends androidx.room.z {
  public FileTransferServerDeleteQuery(androidx.room.r database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String query = "DELETE FROM filetransferserver";
    return query;
  }
}
